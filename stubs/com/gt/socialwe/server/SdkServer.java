/*
 * Stand-in for the SDK's server (the GAMEwe server that GWSDK and NetClient talk to), which
 * cannot be had. Plain Java on the JDK's HTTP server, bound to 127.0.0.1 on a free port.
 * A POST to any path carries packets in the SDK's own framing (PacketEncoder); each request is
 * read with the SDK's request layouts and answered with its reply class, written with the SDK's
 * reply layouts, from what it was sent and what this server holds in memory: accounts, friends,
 * visited games, scores and done achievements, over a seed catalogue of games, game types,
 * leaderboards, achievements and hotspot articles. A GET under /swimage/image/ gives a
 * placeholder PNG (one solid shape, its colour made from the name) or an uploaded avatar.
 * Command 29 answers with this server's own host:port.
 */
package com.gt.socialwe.server;

import com.gt.socialwe.DeviceId;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.ForgotResponse;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.GameTypeResponse;
import com.gt.socialwe.protocol.response.GetAchieveResponse;
import com.gt.socialwe.protocol.response.GetLeaderItemsResponse;
import com.gt.socialwe.protocol.response.GetServerResponse;
import com.gt.socialwe.protocol.response.GetUAResponse;
import com.gt.socialwe.protocol.response.HotspotsListResponse;
import com.gt.socialwe.protocol.response.HotspotsResponse;
import com.gt.socialwe.protocol.response.LBSortResponse;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.PasswordResponse;
import com.gt.socialwe.protocol.response.ProfileResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.SearchSWUserResponse;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.protocol.response.UploadAchieveResponse;
import com.gt.socialwe.protocol.response.UploadAvatorResponse;
import com.gt.socialwe.protocol.response.UploadMyGameResponse;
import com.gt.socialwe.protocol.response.UploadScoreResponse;
import com.gt.socialwe.protocol.response.UploadVisitGameResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.gt.socialwe.protocol.response.UserListResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class SdkServer implements HttpHandler {

	/** Seed catalogue: the host game first, then names made from two word lists. */
	private static final String[] TYPE_NAMES = { "Action", "Puzzle", "Sports" };
	private static final String[] FIRST = { "Rocket", "Crystal", "Shadow", "Turbo", "Pixel", "Jungle", "Frost" };
	private static final String[] SECOND = { "Road", "Tower", "Runner" };
	private static final int URL_VERSION = 1;
	private static final int[] COLOURS = { 0xe53935, 0xfb8c00, 0xfdd835, 0x7cb342, 0x2e7d32, 0x00897b,
			0x00acc1, 0x039be5, 0x3949ab, 0x8e24aa, 0xd81b60, 0x6d4c41 };

	private HttpServer http;
	private String address;

	private final List types = new ArrayList();
	private final Map games = new LinkedHashMap();
	private final List hotspots = new ArrayList();
	private final Map users = new LinkedHashMap();
	private final Map avatars = new HashMap();
	private int nextUserId = 1001;

	static final class GameType {
		int id;
		String name;
	}

	static final class Game {
		String id, name, packageName, vendor, key, secret, detail, updateTime;
		int type, plays;
		byte rating;
		boolean recommended;
		List boards = new ArrayList();
		List achieves = new ArrayList();
	}

	static final class Board {
		String id, name, intro;
		boolean higherBetter;
		/** best score per user id */
		Map best = new HashMap();
		Map texts = new HashMap();
	}

	static final class Achieve {
		String id, title, description;
		int points;
	}

	static final class Hotspot {
		int id;
		String title, time, body, gameId;
		String[] texts = new String[5];
		String[] images = new String[5];
	}

	static final class User {
		int id, exp;
		String name, password, email, sign = "", icon;
		/** 1 male, 2 female (EditProfile shows label sex - 1), as the default avatar swuhf.png */
		byte sex = 2, age = 18;
		Set games = new LinkedHashSet();
		Set friends = new LinkedHashSet();
		/** ids of users who asked this user to be friends */
		Set requests = new LinkedHashSet();
		Set achieves = new HashSet();

		int level() {
			return 1 + exp / 100;
		}

		int expMax() {
			return level() * 100;
		}
	}

	public SdkServer() {
		for (int i = 0; i < TYPE_NAMES.length; i++) {
			GameType t = new GameType();
			t.id = i + 1;
			t.name = TYPE_NAMES[i];
			types.add(t);
		}
		Game host = addGame("Ballance Ball", "com.gt.game.ballanceball", 2);
		host.key = "ballanceball";
		host.secret = "ballanceball-secret";
		addBoard(host, "1", "High score", "Points in one run", true);
		addBoard(host, "2", "Best time", "Seconds for the first level", false);
		addAchieve(host, "1", "First roll", "Finish the first level", 10);
		addAchieve(host, "2", "Steady hand", "Finish a level without falling", 20);
		addAchieve(host, "3", "Ball master", "Finish every level", 50);
		for (int n = 1; n <= 20; n++) {
			addAchieve(host, String.valueOf(3 + n), "Level " + n, "Finish level " + n, 5);
		}
		for (int i = 0; i < FIRST.length * SECOND.length; i++) {
			String name = FIRST[i / SECOND.length] + " " + SECOND[i % SECOND.length];
			Game g = addGame(name, "com.example." + name.toLowerCase().replace(' ', '.'), i % TYPE_NAMES.length + 1);
			g.key = g.packageName;
			g.secret = g.key + "-secret";
			addBoard(g, "1", "High score", "Points in one run", true);
			addAchieve(g, "1", "First steps", "Play one round", 10);
		}
		String[] titles = { "Welcome to GAMEwe", "Ballance Ball levels", "Rocket Road is out",
				"Crystal Tower tips", "Weekend leaderboard", "Frost Runner update", "Meet your friends" };
		String[] about = { "1001", "1001", "1002", "1005", "1001", "1022", "1001" };
		for (int i = 0; i < titles.length; i++) {
			Hotspot h = new Hotspot();
			h.id = i + 1;
			h.title = titles[i];
			h.time = "GAMEwe 2011-05-" + (10 + i);
			h.gameId = about[i];
			h.body = "News about " + ((Game) games.get(h.gameId)).name + ".";
			h.texts[0] = h.title + ": read on.";
			h.images[0] = "news" + h.id + ".png";
			h.texts[1] = "Play " + ((Game) games.get(h.gameId)).name + " today.";
			hotspots.add(h);
		}
	}

	private Game addGame(String name, String packageName, int type) {
		Game g = new Game();
		g.id = String.valueOf(1001 + games.size());
		g.name = name;
		g.packageName = packageName;
		g.type = type;
		g.vendor = "Seed Games";
		g.rating = (byte) (1 + games.size() % 5);
		g.recommended = games.size() % 3 == 0;
		g.updateTime = "2011-05-" + (10 + games.size() % 20);
		g.detail = TYPE_NAMES[type - 1] + " game by " + g.vendor + ".";
		games.put(g.id, g);
		return g;
	}

	private static void addBoard(Game g, String id, String name, String intro, boolean higherBetter) {
		Board b = new Board();
		b.id = id;
		b.name = name;
		b.intro = intro;
		b.higherBetter = higherBetter;
		g.boards.add(b);
	}

	private static void addAchieve(Game g, String id, String title, String description, int points) {
		Achieve a = new Achieve();
		a.id = id;
		a.title = title;
		a.description = description;
		a.points = points;
		g.achieves.add(a);
	}

	/** Starts the server on 127.0.0.1 and a free port. */
	public static SdkServer start() throws IOException {
		SdkServer server = new SdkServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server);
		server.http.start();
		server.address = "127.0.0.1:" + server.http.getAddress().getPort();
		return server;
	}

	/** @return host:port of this server */
	public String getAddress() {
		return address;
	}

	public void stop() {
		http.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] out;
		if (path.startsWith("/swimage/image/")) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			out = image(name);
		} else {
			Vector requests = PacketEncoder.parse(DeviceId.readStream(exchange.getRequestBody()));
			Vector replies = new Vector();
			for (int i = 0; i < requests.size(); i++) {
				Packet request = (Packet) requests.elementAt(i);
				int type = request.getType();
				Object reply;
				synchronized (this) {
					try {
						reply = answer(type, request.getData());
					} catch (IOException e) {
						reply = null;
					}
				}
				if (reply != null) {
					replies.add(new Packet((short) type, PacketEncoder.write(type, reply)));
				}
			}
			out = PacketEncoder.encode(replies);
		}
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private Object answer(int type, byte[] data) throws IOException {
		if (type == 3) {
			// logout: the request names no user, this server keeps no login state; 0 is done
			GetUAResponse r = new GetUAResponse();
			r.result = "0";
			return r;
		}
		if (type <= 0 || type >= PacketEncoder.REQUESTS.length || PacketEncoder.REQUESTS[type] == null) {
			return null;
		}
		Object[] v = PacketEncoder.readBody(type, data);
		switch (type) {
		case 1:
			return login((String) v[0], (String) v[1]);
		case 2:
			return register((String) v[0], (String) v[1], (String) v[2]);
		case 4:
			return uploadAvatar(i(v[0]), (byte[]) v[3]);
		case 5:
			return profile(i(v[0]), i(v[1]), i(v[2]), (String) v[3], (String) v[4]);
		case 6:
			return gameList(i(v[1]), (String) v[2], i(v[3]), i(v[4]), i(v[5]), i(v[6]));
		case 7:
			return achievements(i(v[1]), (String) v[2], i(v[4]), i(v[5]));
		case 8:
			return leaderboards((String) v[2], i(v[4]), i(v[5]));
		case 9:
			return userList(i(v[1]), (String) v[2], i(v[3]), i(v[4]), i(v[5]));
		case 11:
			return topPlayers(i(v[0]), (String) v[2], i(v[3]), (String) v[4], i(v[6]), i(v[7]));
		case 12:
			return forgot((String) v[0]);
		case 13:
			return uploadScore(i(v[0]), (String) v[1], (String) v[2], i(v[3]), (String) v[4]);
		case 14:
			return uploadAchieve(i(v[0]), (String) v[1], (String) v[2]);
		case 15:
			return friend(i(v[0]), i(v[1]), i(v[3]));
		case 16:
			return password(i(v[0]), (String) v[1], (String) v[2]);
		case 18:
			return visit(i(v[0]), (String) v[1]);
		case 19:
			User u = (User) users.get(Integer.valueOf(i(v[0])));
			if (u != null && games.containsKey(v[1])) {
				u.games.add(v[1]);
			}
			return new UploadMyGameResponse();
		case 20:
			return gameTypes(i(v[1]), i(v[2]));
		case 21:
			return search(i(v[0]), (String) v[1], i(v[2]), i(v[3]));
		case 22:
			return gameInfo((String) v[0], (String) v[1]);
		case 23:
			return sorts(i(v[0]), (String) v[2]);
		case 24:
			return urls((String) v[0]);
		case 25:
			return hotspotList(i(v[2]), i(v[3]));
		case 26:
			return hotspot(i(v[2]));
		case 29:
			GetServerResponse s = new GetServerResponse();
			s.serverUrl = address;
			return s;
		}
		return null;
	}

	private static int i(Object o) {
		return ((Number) o).intValue();
	}

	// Accounts

	private User findUser(String nameOrEmail) {
		for (Object o : users.values()) {
			User u = (User) o;
			if (u.name.equalsIgnoreCase(nameOrEmail) || u.email.length() > 0 && u.email.equalsIgnoreCase(nameOrEmail)) {
				return u;
			}
		}
		return null;
	}

	private void fill(LoginResponse r, User u) {
		r.userId = u.id;
		r.icon = u.icon;
		r.name = u.name;
		r.email = u.email;
		r.sign = u.sign;
		r.level = u.level();
		r.exp = u.exp;
		r.expMax = u.expMax();
		r.sex = u.sex;
		r.age = u.age;
		r.swgold = u.exp;
		r.iconSize = image(u.icon).length;
	}

	private LoginResponse login(String name, String password) {
		LoginResponse r = new LoginResponse();
		User u = findUser(name);
		if (u == null) {
			r.userId = -1;
			r.icon = "No account is called " + name + ".";
		} else if (!u.password.equals(password)) {
			r.userId = -1;
			r.icon = "Wrong password for " + u.name + ".";
		} else {
			fill(r, u);
		}
		return r;
	}

	private User newUser(String name, String password, String email) {
		User u = new User();
		u.id = nextUserId++;
		u.name = name;
		u.password = password;
		u.email = email;
		u.icon = "swuhf.png";
		users.put(Integer.valueOf(u.id), u);
		return u;
	}

	private RegisterResponse register(String email, String password, String name) {
		RegisterResponse r = new RegisterResponse();
		r.userId = -1;
		if (name.trim().length() == 0 || password.length() == 0) {
			r.icon = "A name and a password are needed.";
		} else if (findUser(name) != null) {
			r.icon = "The name " + name + " is taken.";
		} else if (email.length() > 0 && findUser(email) != null) {
			r.icon = "The e-mail " + email + " is already registered.";
		} else {
			fill(r, newUser(name, password, email));
		}
		return r;
	}

	private ProfileResponse profile(int userId, int sex, int age, String name, String sign) {
		ProfileResponse r = new ProfileResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		User other = findUser(name);
		r.userId = -1;
		if (u == null) {
			r.icon = "No such user.";
		} else if (name.trim().length() == 0) {
			r.icon = "A name is needed.";
		} else if (other != null && other != u) {
			r.icon = "The name " + name + " is taken.";
		} else {
			u.sex = (byte) sex;
			u.age = (byte) age;
			u.name = name;
			u.sign = sign;
			r.userId = u.id;
			r.icon = u.icon;
			r.name = u.name;
			r.email = u.email;
			r.sign = u.sign;
			r.level = u.level();
			r.exp = u.exp;
			r.expMax = u.expMax();
			r.sex = u.sex;
			r.age = u.age;
			r.swgold = u.exp;
		}
		return r;
	}

	private UploadAvatorResponse uploadAvatar(int userId, byte[] image) {
		UploadAvatorResponse r = new UploadAvatorResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		if (u == null) {
			r.result = "No such user.";
		} else if (image.length == 0) {
			r.result = "The picture is empty.";
		} else {
			u.icon = "uh" + u.id + ".png";
			avatars.put(u.icon, image);
			r.result = String.valueOf(image.length);
		}
		return r;
	}

	private PasswordResponse password(int userId, String old, String password) {
		PasswordResponse r = new PasswordResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		r.result = -1;
		if (u == null) {
			r.message = "No such user.";
		} else if (!u.password.equals(old)) {
			r.message = "The old password is wrong.";
		} else if (password.length() == 0) {
			r.message = "The new password is empty.";
		} else {
			u.password = password;
			r.result = 0;
			r.message = "Password changed.";
			r.userId = u.id;
			r.icon = u.icon;
			r.name = u.name;
			r.email = u.email;
			r.sign = u.sign;
			r.level = u.level();
			r.exp = u.exp;
			r.expMax = u.expMax();
			r.sex = u.sex;
			r.age = u.age;
		}
		return r;
	}

	private ForgotResponse forgot(String nameOrEmail) {
		ForgotResponse r = new ForgotResponse();
		User u = findUser(nameOrEmail);
		if (u == null) {
			r.message = "No account uses " + nameOrEmail + ".";
		} else if (u.email.length() == 0) {
			r.message = u.name + " has no e-mail to send the password to.";
		} else {
			r.message = "The password of " + u.name + " has been sent to " + u.email + ".";
		}
		return r;
	}

	// Friends and players

	private UploadVisitGameResponse visit(int userId, String gameId) {
		UploadVisitGameResponse r = new UploadVisitGameResponse();
		Game g = (Game) games.get(gameId);
		if (g == null) {
			r.result = -1;
			r.errorMessage = "No such game.";
			return r;
		}
		g.plays++;
		User u = (User) users.get(Integer.valueOf(userId));
		if (u != null) {
			u.games.add(gameId);
		}
		return r;
	}

	private AddDelFriendResponse friend(int userId, int friendId, int action) {
		AddDelFriendResponse r = new AddDelFriendResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		User f = (User) users.get(Integer.valueOf(friendId));
		r.result = -1;
		if (u == null || f == null) {
			r.message = "No such user.";
		} else if (action == 1 && u.friends.contains(Integer.valueOf(f.id))) {
			r.message = f.name + " is already your friend.";
		} else if (action == 1 && u.requests.remove(Integer.valueOf(f.id))) {
			u.friends.add(Integer.valueOf(f.id));
			f.friends.add(Integer.valueOf(u.id));
			r.result = 0;
			r.message = f.name + " is now your friend.";
		} else if (action == 1) {
			f.requests.add(Integer.valueOf(u.id));
			r.result = 0;
			r.message = "A friend request was sent to " + f.name + ".";
		} else {
			u.friends.remove(Integer.valueOf(f.id));
			f.friends.remove(Integer.valueOf(u.id));
			u.requests.remove(Integer.valueOf(f.id));
			f.requests.remove(Integer.valueOf(u.id));
			r.result = 0;
			r.message = f.name + " is no longer your friend.";
		}
		return r;
	}

	/** Kind 1: the target's friends, kind 2: requests to the target; a game id as key: its players. */
	private UserListResponse userList(int targetId, String key, int kind, int page, int rows) {
		UserListResponse r = new UserListResponse();
		User target = (User) users.get(Integer.valueOf(targetId));
		List list = new ArrayList();
		if (games.containsKey(key)) {
			for (Object o : users.values()) {
				if (((User) o).games.contains(key)) {
					list.add(o);
				}
			}
		} else if (target == null) {
			r.result = -1;
			r.errorMessage = "No such user.";
			return r;
		} else {
			for (Object id : kind == 2 ? target.requests : target.friends) {
				list.add(users.get(id));
			}
		}
		addUsers(r, list, page, rows, target, null);
		return r;
	}

	private SearchSWUserResponse search(int userId, String key, int page, int rows) {
		SearchSWUserResponse r = new SearchSWUserResponse();
		User me = (User) users.get(Integer.valueOf(userId));
		List list = new ArrayList();
		String k = key.trim().toLowerCase();
		for (Object o : users.values()) {
			User u = (User) o;
			if (u != me && (u.name.toLowerCase().contains(k) || u.email.toLowerCase().contains(k))) {
				list.add(u);
			}
		}
		if (k.length() == 0) {
			r.result = -1;
			r.errorMessage = "Enter a name or an e-mail to search for.";
			return r;
		}
		addUsers(r, list, page, rows, me, null);
		return r;
	}

	/**
	 * Sort -1 lists the lowest scores first, 1 the highest (ItemLeaderboards' tabs); the byte after
	 * the board id is the board's own order (Key_LeaderItemSort), which the board here already has.
	 */
	private TopPlayersResponse topPlayers(int userId, String gameId, int sort, String boardId, int page, int rows) {
		TopPlayersResponse r = new TopPlayersResponse();
		final Board b = board(gameId, boardId);
		if (b == null) {
			r.result = -1;
			r.errorMessage = "No such leaderboard.";
			return r;
		}
		User me = (User) users.get(Integer.valueOf(userId));
		List list = new ArrayList();
		for (Object id : b.best.keySet()) {
			list.add(users.get(id));
		}
		final int sign = sort == -1 ? 1 : -1;
		Collections.sort(list, new Comparator() {
			public int compare(Object a, Object c) {
				return sign * Integer.compare(((Integer) b.best.get(Integer.valueOf(((User) a).id))).intValue(),
						((Integer) b.best.get(Integer.valueOf(((User) c).id))).intValue());
			}
		});
		addUsers(r, list, page, rows, me, b);
		return r;
	}

	/**
	 * Fills a user list reply. MyFriends and SearchFriends feed confirms, gameIds, gameTypes,
	 * haveGames and unreadMsgs to TableUser's level, exp, expmax, sex and age.
	 */
	private void addUsers(UserListResponse r, List all, int page, int rows, User viewer, Board board) {
		List list = page(all, page, rows);
		r.total = all.size();
		r.count = list.size();
		for (int n = 0; n < list.size(); n++) {
			User u = (User) list.get(n);
			Integer id = Integer.valueOf(u.id);
			r.userIds.add(id);
			r.icons.add(u.icon);
			r.iconSizes.add(Integer.valueOf(image(u.icon).length));
			r.names.add(u.name);
			r.emails.add(u.email);
			byte relation = 0;
			if (viewer != null && viewer.friends.contains(id)) {
				relation = 1;
			} else if (viewer != null && (viewer.requests.contains(id) || u.requests.contains(Integer.valueOf(viewer.id)))) {
				relation = 2;
			}
			r.signs.add(u.sign);
			r.types.add(Byte.valueOf(relation));
			r.levels.add(Integer.valueOf(u.level()));
			r.exps.add(Integer.valueOf(u.exp));
			r.expMaxes.add(Integer.valueOf(u.expMax()));
			r.sexes.add(Byte.valueOf(u.sex));
			r.ages.add(Byte.valueOf(u.age));
			r.values.add(board == null ? "" : (String) board.texts.get(id));
			r.confirms.add(Integer.valueOf(u.level()));
			r.gameIds.add(Integer.valueOf(u.exp));
			r.gameTypes.add(Integer.valueOf(u.expMax()));
			r.haveGames.add(Byte.valueOf(u.sex));
			r.unreadMsgs.add(Byte.valueOf(u.age));
			r.userTypes.add(Byte.valueOf(relation));
		}
	}

	private static List page(List all, int page, int rows) {
		if (rows <= 0) {
			return all;
		}
		int from = (Math.max(page, 1) - 1) * rows;
		return all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()));
	}

	// Games

	/**
	 * Key: a game id gives that game. Type 0: the games of type "order" (all when 0), type 1: the
	 * games the target user visited or played, type 2: the newest games, type 3: the hot games.
	 */
	private GameListResponse gameList(int targetId, String key, int type, int order, int page, int rows) {
		GameListResponse r = new GameListResponse();
		List all = new ArrayList();
		if (games.containsKey(key)) {
			all.add(games.get(key));
		} else if (type == 1) {
			User u = (User) users.get(Integer.valueOf(targetId));
			if (u == null) {
				r.result = -1;
				r.errorMessage = "No such user.";
				return r;
			}
			for (Object id : u.games) {
				all.add(games.get(id));
			}
		} else {
			for (Object o : games.values()) {
				if (type != 0 || order <= 0 || ((Game) o).type == order) {
					all.add(o);
				}
			}
			if (type == 2) {
				Collections.reverse(all);
			} else if (type == 3) {
				Collections.sort(all, new Comparator() {
					public int compare(Object a, Object b) {
						Game x = (Game) a, y = (Game) b;
						if (x.recommended != y.recommended) {
							return x.recommended ? -1 : 1;
						}
						return y.plays - x.plays;
					}
				});
			}
		}
		List list = page(all, page, rows);
		r.total = all.size();
		r.count = list.size();
		for (int n = 0; n < list.size(); n++) {
			Game g = (Game) list.get(n);
			String icon = "game" + g.id + ".png";
			r.ids.add(g.id);
			r.urls.add("http://" + address + "/download/" + g.packageName + ".apk");
			r.packageNames.add(g.packageName);
			r.icons.add(icon);
			r.iconSizes.add(Integer.valueOf(image(icon).length));
			r.vendors.add(g.vendor);
			r.names.add(g.name);
			r.hotFlags.add(Byte.valueOf((byte) (g.recommended ? 1 : 0)));
			r.ratings.add(Byte.valueOf(g.rating));
			r.versions.add(Byte.valueOf((byte) 1));
			r.summaries.add(TYPE_NAMES[g.type - 1] + ", played " + g.plays + " times");
			r.details.add(g.detail);
			r.owners.add(g.vendor);
			r.monetaries.add("free");
			r.prices.add("0");
			r.picUrls.add("shot" + g.id + "a.png<gw>1<gw>shot" + g.id + "b.png<gw>2");
			r.infos.add("Type<gw>" + TYPE_NAMES[g.type - 1] + "<gw>Updated<gw>" + g.updateTime + "<gw>Downloads<gw>0");
		}
		return r;
	}

	/** The type's id goes in counts: GameCenter makes it the ListItem score that MyGame asks by. */
	private GameTypeResponse gameTypes(int page, int rows) {
		GameTypeResponse r = new GameTypeResponse();
		List list = page(types, page, rows);
		r.total = types.size();
		r.count = list.size();
		for (int n = 0; n < list.size(); n++) {
			GameType t = (GameType) list.get(n);
			String icon = "type" + t.id + ".png";
			r.ids.add(icon);
			r.names.add(t.name);
			r.counts.add(Integer.valueOf(t.id));
			r.icons.add(icon);
			r.iconSizes.add(Integer.valueOf(image(icon).length));
		}
		return r;
	}

	private GameInfoResponse gameInfo(String key, String secret) {
		GameInfoResponse r = new GameInfoResponse();
		Game g = findByKey(key);
		r.result = -1;
		if (g == null) {
			r.message = "Unknown app key " + key + ".";
		} else if (!g.secret.equals(secret)) {
			r.message = "The app secret does not match the app key.";
		} else {
			String download = "http://" + address + "/download/" + g.packageName + ".apk";
			r.result = 0;
			r.gameId = g.id;
			r.name = g.name;
			r.packageName = g.packageName;
			r.version = "1.0";
			r.vendor = g.vendor;
			r.owner = g.vendor;
			r.url = download;
			r.category = TYPE_NAMES[g.type - 1];
			r.size = "0";
			r.description = g.detail;
			r.rating = g.rating;
			r.recommended = 1;
			r.playable = (byte) (g.recommended ? 1 : 0);
			r.company = g.vendor;
			r.intro = g.detail;
			r.icon = "game" + g.id + ".png";
			r.playCount = String.valueOf(g.plays);
			r.downloadCount = "0";
			r.downloadUrl = download;
			r.type = g.rating;
			r.status = 1;
			r.useLeaderboard = (byte) (g.boards.isEmpty() ? 0 : 1);
		}
		return r;
	}

	private UrlResponse urls(String gameId) {
		UrlResponse r = new UrlResponse();
		if (!games.containsKey(gameId)) {
			r.version = -1;
			r.message = "Unknown game " + gameId + ".";
			return r;
		}
		r.version = URL_VERSION;
		r.adCount = 1;
		r.adTypes.add(Byte.valueOf((byte) 2));
		r.iconUrls.add("http://" + address + "/swimage/image/swad.png");
		r.avatarUrls.add("http://" + address + "/swimage/image/swlogo.png");
		return r;
	}

	private Game findByKey(String key) {
		for (Object o : games.values()) {
			if (((Game) o).key.equals(key)) {
				return (Game) o;
			}
		}
		return null;
	}

	private Game game(String gameId) {
		return (Game) games.get(gameId);
	}

	private Board board(String gameId, String boardId) {
		Game g = game(gameId);
		for (int n = 0; g != null && n < g.boards.size(); n++) {
			if (((Board) g.boards.get(n)).id.equals(boardId)) {
				return (Board) g.boards.get(n);
			}
		}
		return null;
	}

	// Leaderboards and achievements

	/** Scores are each board's sort: 1 highest first, -1 lowest first (ItemLeaderboards' tabs). */
	private GetLeaderItemsResponse leaderboards(String gameId, int page, int rows) {
		GetLeaderItemsResponse r = new GetLeaderItemsResponse();
		Game g = game(gameId);
		if (g == null) {
			r.result = -1;
			r.errorMessage = "No such game.";
			return r;
		}
		List list = page(g.boards, page, rows);
		r.total = g.boards.size();
		r.count = list.size();
		for (int n = 0; n < list.size(); n++) {
			Board b = (Board) list.get(n);
			String icon = "lb" + g.id + "_" + b.id + ".png";
			r.leaderIds.add(b.id);
			r.icons.add(icon);
			r.iconSizes.add(Integer.valueOf(image(icon).length));
			r.names.add(b.name);
			r.scores.add(Byte.valueOf((byte) (b.higherBetter ? 1 : -1)));
		}
		return r;
	}

	/**
	 * Orders as LbsStore reads them: 1 keeps the highest score, 0 the lowest. The score is the
	 * user's best, which LbsStore.submitRecord must beat: with none yet, the worst there is.
	 */
	private LBSortResponse sorts(int userId, String gameId) {
		LBSortResponse r = new LBSortResponse();
		Game g = game(gameId);
		if (g == null) {
			r.count = -1;
			return r;
		}
		r.count = g.boards.size();
		for (int n = 0; n < g.boards.size(); n++) {
			Board b = (Board) g.boards.get(n);
			Integer best = (Integer) b.best.get(Integer.valueOf(userId));
			r.sortIds.add(b.id);
			r.sortNames.add(b.name);
			r.sortIntros.add(b.intro);
			r.scores.add(best != null ? best : Integer.valueOf(b.higherBetter ? 0 : Integer.MAX_VALUE));
			r.orders.add(Byte.valueOf((byte) (b.higherBetter ? 1 : 0)));
		}
		return r;
	}

	private GetAchieveResponse achievements(int targetId, String gameId, int page, int rows) {
		GetAchieveResponse r = new GetAchieveResponse();
		Game g = game(gameId);
		if (g == null) {
			r.result = -1;
			r.errorMessage = "No such game.";
			return r;
		}
		User u = (User) users.get(Integer.valueOf(targetId));
		List list = page(g.achieves, page, rows);
		r.total = g.achieves.size();
		r.count = list.size();
		for (int n = 0; n < g.achieves.size(); n++) {
			Achieve a = (Achieve) g.achieves.get(n);
			r.totalPoints += a.points;
			if (u != null && u.achieves.contains(g.id + "/" + a.id)) {
				r.doneIds.add(a.id);
			}
		}
		for (int n = 0; n < list.size(); n++) {
			Achieve a = (Achieve) list.get(n);
			String icon = "ach" + g.id + "_" + a.id + ".png";
			r.achieveIds.add(a.id);
			r.icons.add(icon);
			r.iconSizes.add(Integer.valueOf(image(icon).length));
			r.titles.add(a.title);
			r.descriptions.add(a.description);
			r.points.add(Integer.valueOf(a.points));
		}
		return r;
	}

	private UploadScoreResponse uploadScore(int userId, String gameId, String boardId, int score, String text) {
		UploadScoreResponse r = new UploadScoreResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		Board b = board(gameId, boardId);
		r.result = -1;
		if (u == null) {
			r.message = "No such user.";
		} else if (b == null) {
			r.message = "No such leaderboard.";
		} else {
			Integer id = Integer.valueOf(u.id);
			Integer best = (Integer) b.best.get(id);
			u.games.add(game(gameId).id);
			r.result = 0;
			if (best == null || (b.higherBetter ? score > best.intValue() : score < best.intValue())) {
				b.best.put(id, Integer.valueOf(score));
				b.texts.put(id, text);
				r.message = "New best on " + b.name + ": " + text;
			} else {
				r.message = "Your best on " + b.name + " stays " + b.texts.get(id);
			}
		}
		return r;
	}

	private UploadAchieveResponse uploadAchieve(int userId, String gameId, String achieveId) {
		UploadAchieveResponse r = new UploadAchieveResponse();
		User u = (User) users.get(Integer.valueOf(userId));
		Game g = game(gameId);
		Achieve a = null;
		for (int n = 0; g != null && n < g.achieves.size(); n++) {
			if (((Achieve) g.achieves.get(n)).id.equals(achieveId)) {
				a = (Achieve) g.achieves.get(n);
			}
		}
		if (u == null || a == null) {
			r.userId = -1;
			return r;
		}
		if (u.achieves.add(g.id + "/" + a.id)) {
			u.exp += a.points;
		}
		u.games.add(g.id);
		r.userId = u.id;
		r.level = u.level();
		r.exp = u.exp;
		r.expMax = u.expMax();
		return r;
	}

	// Hotspots

	private HotspotsListResponse hotspotList(int page, int rows) {
		HotspotsListResponse r = new HotspotsListResponse();
		List all = new ArrayList(hotspots);
		Collections.reverse(all);
		List list = page(all, page, rows);
		r.total = all.size();
		r.count = list.size();
		for (int n = 0; n < list.size(); n++) {
			Hotspot h = (Hotspot) list.get(n);
			r.ids.add(Integer.valueOf(h.id));
			r.titles.add(h.title);
		}
		return r;
	}

	private HotspotsResponse hotspot(int id) {
		HotspotsResponse r = new HotspotsResponse();
		if (id < 1 || id > hotspots.size()) {
			r.result = -1;
			return r;
		}
		Hotspot h = (Hotspot) hotspots.get(id - 1);
		Game g = (Game) games.get(h.gameId);
		r.title = h.title;
		r.userTime = h.time;
		r.body = h.body;
		r.texts = h.texts;
		r.images = h.images;
		r.linkUrl = "http://" + address + "/news/" + h.id;
		r.linkText = h.title;
		r.buttonText = "Play " + g.name;
		r.buttonUrl = "http://" + address + "/download/" + g.packageName + ".apk";
		r.gameListId = g.id;
		return r;
	}

	// Images

	/** An uploaded avatar, or a placeholder: one solid shape whose colour and form come from the name. */
	byte[] image(String name) {
		byte[] uploaded = (byte[]) avatars.get(name);
		if (uploaded != null) {
			return uploaded;
		}
		int hash = name.hashCode() & 0x7fffffff;
		int size = 48;
		int rgb = COLOURS[hash % COLOURS.length];
		if (name.endsWith("d.png")) {
			rgb = rgb >> 1 & 0x7f7f7f;
		}
		int shape = hash / COLOURS.length % 3;
		byte[] raw = new byte[size * (1 + size * 4)];
		for (int y = 0; y < size; y++) {
			int row = y * (1 + size * 4);
			for (int x = 0; x < size; x++) {
				int dx = Math.abs(2 * x + 1 - size), dy = Math.abs(2 * y + 1 - size);
				boolean in = shape == 0 || shape == 1 && dx * dx + dy * dy <= size * size || shape == 2 && dx + dy <= size;
				int p = row + 1 + x * 4;
				raw[p] = (byte) (rgb >> 16);
				raw[p + 1] = (byte) (rgb >> 8);
				raw[p + 2] = (byte) rgb;
				raw[p + 3] = (byte) (in ? 255 : 0);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 6, 0, 0, 0 });
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		byte[] t = type.getBytes();
		crc.update(t);
		crc.update(data);
		writeInt(out, data.length);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
