/*
 * Three tables indexed by command id 0 to 29 drive every conversion, filled once in the static
 * block. REQUESTS holds one type letter per value of a request body, REPLIES the token layout of a
 * reply body, and REPLY_CLASSES the class a reply is read into. body and readBody walk a request
 * layout; read and write walk a reply layout and move each value to or from a public field of the
 * reply object by reflection. encode and parse frame packets around those bodies, and the named
 * helpers at the end only fix the command id and argument order.
 */
package com.gt.socialwe.protocol;

import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.AutoRegResponse;
import com.gt.socialwe.protocol.response.DownRecResponse;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/**
 * The packet codec: frames packets both ways, builds request bodies and reads
 * reply bodies.
 * 
 * A request or a reply carries: byte count, then per packet short type, short
 * length, body. Bodies are written with DataOutputStream; their layouts,
 * indexed by command id, are below. Types: I int, B byte, S short, U UTF,
 * Y byte[] (int length, then the bytes), U5 five UTFs. In a reply a token is
 * field:type (no field name: read and dropped); "!field:U" is read only when
 * the int before it is below 0, and ends the body; "[ ... ]" repeats its
 * fields, each a list, as many times as the int before it says.
 */
public final class PacketEncoder {

	/** request body layouts */
	public static final String[] REQUESTS = new String[30];

	/** reply body layouts */
	private static final String[] REPLIES = new String[30];

	/** reply classes */
	private static final Class[] REPLY_CLASSES = new Class[30];

	/**
	 * Shared by commands 9, 11 and 21, so each of their classes needs all these public fields. The
	 * repeat count is count, the int just before "[", not total, and each round holds one user's
	 * 19 values in the order listed. If result is negative, errorMessage is read and the body ends
	 * there.
	 */
	private static final String USERS = "result:I !errorMessage:U total:I count:I [ userIds:I icons:U iconSizes:I names:U emails:U signs:U types:B levels:I exps:I expMaxes:I sexes:B ages:B values:U confirms:I gameIds:I gameTypes:I haveGames:B unreadMsgs:B userTypes:B ]";

	static {
		// Each letter is one value, written in order with no separators. For id 4, "IUSY" with
		// format "png" and a 100-byte image gives 4 + 5 + 2 + 4 + 100 = 115 bytes, because the UTF
		// carries a 2-byte length and Y a 4-byte one. Ids 0, 3, 10, 17 and 27 get no layout.
		REQUESTS[1] = "UU";			// name, password
		REQUESTS[2] = "UUU";		// email, password, name
		REQUESTS[4] = "IUSY";		// user id, image format, image length, image
		REQUESTS[5] = "IBBUU";		// user id, sex, age, name, sign
		REQUESTS[6] = "IIUIIII";	// user id, target id, key, type, order, page, rows
		REQUESTS[7] = "IIUIII";		// user id, target id, game id, kind, page, rows
		REQUESTS[8] = "IIUIII";		// user id, target id, game id, kind, page, rows
		REQUESTS[9] = "IIUBII";		// user id, target id, key, kind, page, rows
		REQUESTS[11] = "IIUBUBII";	// user id, target id, game id, sort, leaderboard id, board order, page, rows
		REQUESTS[12] = "U";			// name
		REQUESTS[13] = "IUUIU";		// user id, game id, leaderboard id, score, text
		REQUESTS[14] = "IUU";		// user id, game id, achievement id
		REQUESTS[15] = "IIUB";		// user id, friend id, name, add or delete
		REQUESTS[16] = "IUU";		// user id, old password, new password
		REQUESTS[18] = "IU";		// user id, game id
		REQUESTS[19] = "IU";		// user id, game id
		REQUESTS[20] = "III";		// user id, page, rows
		REQUESTS[21] = "IUII";		// user id, key, page, rows
		REQUESTS[22] = "UU";		// app key, app secret
		REQUESTS[23] = "IIU";		// user id, leaderboard type, game id
		REQUESTS[24] = "UIUI";		// game id, app version, channel, user id
		REQUESTS[25] = "IUII";		// user id, key, page, rows
		REQUESTS[26] = "IUI";		// user id, key, hotspot id
		REQUESTS[28] = "UBUIBU";	// game id, type, key, version, kind, data
		REQUESTS[29] = "UU";		// game id, channel

		// Login replies carry no result int, so no "!" field can fire and every field is read in
		// turn.
		reply(1, LoginResponse.class, "userId:I icon:U name:U email:U sign:U level:I exp:I expMax:I sex:B age:B swgold:I iconSize:I");
		// Reuses the layout stored by the line above, so this line must stay after reply(1, ...).
		// RegisterResponse needs the same fields as LoginResponse.
		reply(2, RegisterResponse.class, REPLIES[1]);
		reply(3, GetUAResponse.class, "result:U");
		reply(4, UploadAvatorResponse.class, "result:U");
		reply(5, ProfileResponse.class, "userId:I icon:U name:U email:U sign:U level:I exp:I expMax:I sex:B age:B swgold:I");
		reply(6, GameListResponse.class, "result:I !errorMessage:U total:I count:I [ ids:U urls:U packageNames:U icons:U iconSizes:I vendors:U names:U hotFlags:B ratings:B versions:B summaries:U details:U owners:U monetaries:U prices:U picUrls:U infos:U ]");
		reply(7, GetAchieveResponse.class, "result:I !errorMessage:U total:I totalPoints:I count:I [ achieveIds:U icons:U iconSizes:I titles:U descriptions:U points:I ] :I [ doneIds:U ]");
		reply(8, GetLeaderItemsResponse.class, "result:I !errorMessage:U total:I count:I [ leaderIds:U icons:U iconSizes:I names:U scores:B ]");
		reply(9, UserListResponse.class, USERS);
		reply(11, TopPlayersResponse.class, USERS);
		reply(12, ForgotResponse.class, "message:U");
		reply(13, UploadScoreResponse.class, "result:I message:U");
		reply(14, UploadAchieveResponse.class, "userId:I level:I exp:I expMax:I");
		reply(15, AddDelFriendResponse.class, "result:I !message:U");
		reply(16, PasswordResponse.class, "result:I message:U userId:I icon:U name:U email:U sign:U level:I exp:I expMax:I sex:B age:B");
		reply(18, UploadVisitGameResponse.class, "result:I !errorMessage:U");
		// Reads an int into no field; only if it is negative is a UTF read and dropped. The reply
		// object keeps its defaults either way.
		reply(19, UploadMyGameResponse.class, ":I !:U");
		reply(20, GameTypeResponse.class, "result:I !errorMessage:U total:I count:I [ ids:U names:U counts:I icons:U iconSizes:I ]");
		reply(21, SearchSWUserResponse.class, USERS);
		// The two nameless :U tokens each read a string and drop it, so the later fields stay
		// aligned.
		reply(22, GameInfoResponse.class, "result:I !message:U gameId:U name:U packageName:U version:U vendor:U owner:U url:U category:U size:U description:U :U rating:B recommended:B playable:B company:U intro:U icon:U playCount:U downloadCount:U :U downloadUrl:U type:B status:B useLeaderboard:B");
		// A negative count reads and drops one UTF and ends the body; otherwise count rounds of
		// five values follow.
		reply(23, LBSortResponse.class, "count:I !:U [ sortIds:U sortNames:U sortIntros:U scores:I orders:B ]");
		// After version, the nameless int gives the number of adIds, and adCount, a named field,
		// gives the rounds of the second block. A negative version reads message and stops.
		reply(24, UrlResponse.class, "version:I !message:U :I [ adIds:I ] adCount:I [ adTypes:B iconUrls:U avatarUrls:U ]");
		reply(25, HotspotsListResponse.class, "result:I !:U total:I count:I [ ids:I titles:U ]");
		// texts and images are U5 values, each read as five UTFs into a new String[5].
		reply(26, HotspotsResponse.class, "result:I !:U title:U userTime:U body:U texts:U5 images:U5 linkUrl:U linkText:U buttonText:U buttonUrl:U gameListId:U");
		reply(27, AutoRegResponse.class, "userId:I name:U email:U sign:U password:U level:I exp:I expMax:I swgold:I");
		// The one int is read into no field, so the object keeps its defaults.
		reply(28, DownRecResponse.class, ":I");
		reply(29, GetServerResponse.class, "serverUrl:U");
	}

	/**
	 * Stores the class and the layout at the same index, which read and write rely on.
	 */
	private static void reply(int type, Class cls, String layout) {
		REPLY_CLASSES[type] = cls;
		REPLIES[type] = layout;
	}

	/**
	 * Frames packets into one message.
	 */
	public static byte[] encode(Vector packets) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		try {
			// The count is one byte, then each packet gives its type, length and body. One packet
			// of type 3 with no body encodes as 01 00 03 00 00, five bytes.
			out.writeByte(packets.size());
			for (int i = 0; i < packets.size(); i++) {
				Packet packet = (Packet) packets.elementAt(i);
				byte[] body = packet.getData();
				out.writeShort(packet.getType());
				// A null body writes length 0 and nothing else, so parse gives it back as an empty
				// array, not null.
				out.writeShort(body == null ? 0 : body.length);
				if (body != null) {
					out.write(body);
				}
			}
		} catch (IOException e) {
		}
		return bos.toByteArray();
	}

	/**
	 * Splits a message into its packets; a broken message gives the packets
	 * read before the break.
	 */
	public static Vector parse(byte[] data) {
		Vector packets = new Vector();
		// null yields an empty Vector rather than an exception.
		if (data == null) {
			return packets;
		}
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			int count = in.readByte();
			for (int i = 0; i < count; i++) {
				short type = in.readShort();
				// The length is read unsigned, 0 to 65535.
				byte[] body = new byte[in.readUnsignedShort()];
				// A body cut short throws here, before add, so that packet is dropped and the
				// earlier ones are kept.
				in.readFully(body);
				packets.add(new Packet(type, body));
			}
		} catch (IOException e) {
		}
		return packets;
	}

	/**
	 * Writes a request body of the given command from its values.
	 */
	public static byte[] body(int type, Object... values) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		// Ids with no layout leave this null, and the resulting NullPointerException is not caught
		// here, because only IOException is.
		String layout = REQUESTS[type];
		try {
			for (int i = 0; i < layout.length(); i++) {
				// Values are matched to letters by position. Fewer values than letters throws
				// ArrayIndexOutOfBoundsException, extra values are ignored, and a null value is
				// written as the type's default from value.
				writeValue(out, String.valueOf(layout.charAt(i)), values[i]);
			}
		} catch (IOException e) {
		}
		return bos.toByteArray();
	}

	/**
	 * Reads the values of a request body of the given command.
	 */
	public static Object[] readBody(int type, byte[] data) throws IOException {
		// null data counts as an empty body.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data));
		String layout = REQUESTS[type];
		Object[] values = new Object[layout.length()];
		for (int i = 0; i < values.length; i++) {
			// A body shorter than the layout throws EOFException to the caller. Values come back
			// as Integer, Byte, Short, String or byte[].
			values[i] = readValue(in, String.valueOf(layout.charAt(i)));
		}
		return values;
	}

	/**
	 * Reads a reply body of the given command into its reply class; fields
	 * past a short body keep their defaults.
	 */
	public static Object read(int type, byte[] data) {
		Object reply;
		try {
			// Needs a public no-argument constructor. For ids with no reply class (0, 10, 17) the
			// null entry throws here, and null is returned.
			reply = REPLY_CLASSES[type].newInstance();
		} catch (Exception e) {
			return null;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data));
		// Tokens are split on single spaces, so a layout must use exactly one space between
		// tokens.
		String[] tokens = REPLIES[type].split(" ");
		// last holds the latest int read; because it starts at 0, a block before any int reads no
		// rounds.
		int last = 0;
		try {
			for (int i = 0; i < tokens.length; i++) {
				String token = tokens[i];
				if (token.equals("[")) {
					int end = i;
					// Finds the next "]", so blocks cannot nest.
					while (!tokens[end].equals("]")) {
						end++;
					}
					for (int n = 0; n < last; n++) {
						for (int j = i + 1; j < end; j++) {
							// Each round reads one value per field in the listed order and appends
							// it, so every list field must already hold a List.
							Object value = readValue(in, typeOf(tokens[j]));
							((List) field(reply, tokens[j]).get(reply)).add(value);
						}
					}
					// Jumps to "]", and the loop's increment steps past it.
					i = end;
				} else if (token.startsWith("!")) {
					// When last is 0 or more, the "!" token reads nothing. When last is negative,
					// one value is read into its field and the whole body ends.
					if (last < 0) {
						set(reply, token.substring(1), readValue(in, typeOf(token)));
						break;
					}
				} else {
					Object value = readValue(in, typeOf(token));
					// Only ints update last; a byte or short never sets a count.
					if (value instanceof Integer) {
						last = ((Integer) value).intValue();
					}
					set(reply, token, value);
				}
			}
		} catch (Exception e) {
		}
		// Any failure, such as EOF on a short body or a missing field, stops reading, and the
		// fields set before it keep their values.
		return reply;
	}

	/**
	 * Writes a reply body of the given command from its reply object; an int
	 * without a field before a list gives the length of the list.
	 */
	public static byte[] write(int type, Object reply) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		String[] tokens = REPLIES[type].split(" ");
		int last = 0;
		try {
			for (int i = 0; i < tokens.length; i++) {
				String token = tokens[i];
				if (token.equals("[")) {
					int end = i;
					while (!tokens[end].equals("]")) {
						end++;
					}
					// Writes element n of every list in the block before element n+1, mirroring
					// read. A list shorter than last throws, which ends the body with the bytes
					// written so far.
					for (int n = 0; n < last; n++) {
						for (int j = i + 1; j < end; j++) {
							writeValue(out, typeOf(tokens[j]), ((List) field(reply, tokens[j]).get(reply)).get(n));
						}
					}
					i = end;
				} else if (token.startsWith("!")) {
					// Mirrors read: the "!" value is written only after a negative int, and
					// writing stops there.
					if (last < 0) {
						writeValue(out, typeOf(token), get(reply, token.substring(1)));
						break;
					}
				} else {
					Object value = get(reply, token);
					// A nameless int right before a block is taken from the size of the block's
					// first list; for command 24 with three adIds it writes 3. Named counts such
					// as count are written as stored and not checked against their lists.
					if (value == null && token.startsWith(":I") && i + 1 < tokens.length && tokens[i + 1].equals("[")) {
						value = Integer.valueOf(((List) field(reply, tokens[i + 2]).get(reply)).size());
					}
					writeValue(out, typeOf(token), value);
					if (typeOf(token).equals("I")) {
						// A null int counts as 0 through value.
						last = ((Number) value(value, "I")).intValue();
					}
				}
			}
		} catch (Exception e) {
		}
		return bos.toByteArray();
	}

	private static String typeOf(String token) {
		// "count:I" gives "I", "!:U" gives "U" and "texts:U5" gives "U5".
		return token.substring(token.indexOf(':') + 1);
	}

	private static Field field(Object reply, String token) throws NoSuchFieldException {
		String name = token.substring(0, token.indexOf(':'));
		// getField finds public fields only, inherited ones included; a leading "!" is dropped.
		return reply.getClass().getField(name.startsWith("!") ? name.substring(1) : name);
	}

	private static void set(Object reply, String token, Object value) throws Exception {
		// A nameless token has no field, so its value is discarded.
		if (!token.startsWith(":")) {
			field(reply, token).set(reply, value);
		}
	}

	private static Object get(Object reply, String token) throws Exception {
		// Nameless tokens yield null, which writeValue then turns into the type's default.
		return token.startsWith(":") ? null : field(reply, token).get(reply);
	}

	/**
	 * Defaults for a missing value are "" for U, an empty array for Y, five nulls for U5 (written
	 * as empty strings), and 0 for I, B and S.
	 */
	private static Object value(Object value, String type) {
		if (value != null) {
			return value;
		}
		if (type.equals("U")) {
			return "";
		}
		if (type.equals("Y")) {
			return new byte[0];
		}
		if (type.equals("U5")) {
			return new String[5];
		}
		return Integer.valueOf(0);
	}

	private static void writeValue(DataOutputStream out, String type, Object value) throws IOException {
		value = value(value, type);
		if (type.equals("I")) {
			out.writeInt(((Number) value).intValue());
		} else if (type.equals("B")) {
			out.writeByte(((Number) value).intValue());
		} else if (type.equals("S")) {
			out.writeShort(((Number) value).intValue());
		} else if (type.equals("U")) {
			out.writeUTF(value.toString());
		} else if (type.equals("Y")) {
			// Y carries its own int length before the bytes.
			out.writeInt(((byte[]) value).length);
			out.write((byte[]) value);
		} else {
			// Any type not matched above, which is U5 in the layouts, writes each string of the
			// array, with a null string written as "".
			String[] texts = (String[]) value;
			for (int i = 0; i < texts.length; i++) {
				out.writeUTF(texts[i] == null ? "" : texts[i]);
			}
		}
	}

	private static Object readValue(DataInputStream in, String type) throws IOException {
		if (type.equals("I")) {
			return Integer.valueOf(in.readInt());
		} else if (type.equals("B")) {
			return Byte.valueOf(in.readByte());
		} else if (type.equals("S")) {
			return Short.valueOf(in.readShort());
		} else if (type.equals("U")) {
			return in.readUTF();
		} else if (type.equals("Y")) {
			// A negative length throws NegativeArraySizeException, which is not an IOException.
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			return bytes;
		}
		// Any other type reads exactly five UTFs.
		String[] texts = new String[5];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = in.readUTF();
		}
		return texts;
	}

	/**
	 * Each helper passes its arguments to body in the order of REQUESTS at its id.
	 */
	public static byte[] buildLogin(String name, String password) {
		return body(1, name, password);
	}

	public static byte[] buildRegister(String email, String password, String name) {
		// Email comes first, matching REQUESTS[2], while login puts the name first.
		return body(2, email, password, name);
	}

	public static byte[] buildUploadAvatar(int userId, String name, short length, byte[] image) {
		// length goes out as the short before the image, and the image is then written with its
		// own int length as well.
		return body(4, userId, name, length, image);
	}

	public static byte[] buildProfile(int userId, byte sex, byte age, String name, String sign) {
		return body(5, userId, sex, age, name, sign);
	}

	public static byte[] buildGameList(int userId, int targetId, String key, int type, int order, int page, int rows) {
		return body(6, userId, targetId, key, type, order, page, rows);
	}

	public static byte[] buildGetAchieve(int userId, int targetId, String gameId, int kind, int page, int rows) {
		return body(7, userId, targetId, gameId, kind, page, rows);
	}

	public static byte[] buildLeaderItems(int userId, int targetId, String gameId, int kind, int page, int rows) {
		return body(8, userId, targetId, gameId, kind, page, rows);
	}

	public static byte[] buildUserList(int userId, int targetId, String key, byte kind, int page, int rows) {
		return body(9, userId, targetId, key, kind, page, rows);
	}

	public static byte[] buildTopPlayers(int userId, int targetId, String gameId, byte sort, String leaderId, byte order, int page, int rows) {
		return body(11, userId, targetId, gameId, sort, leaderId, order, page, rows);
	}

	public static byte[] buildForgotPassword(String name) {
		return body(12, name);
	}

	public static byte[] buildUploadScore(int userId, String gameId, String leaderId, int score, String text) {
		return body(13, userId, gameId, leaderId, score, text);
	}

	public static byte[] buildUploadAchieve(int userId, String gameId, String achieveId) {
		return body(14, userId, gameId, achieveId);
	}

	public static byte[] buildAddDelFriend(int userId, int friendId, String name, byte action) {
		return body(15, userId, friendId, name, action);
	}

	public static byte[] buildPassword(int userId, String password, String newPassword) {
		return body(16, userId, password, newPassword);
	}

	public static byte[] buildUploadVisitGame(int userId, String gameId) {
		return body(18, userId, gameId);
	}

	public static byte[] buildUploadMyGame(int userId, String gameId) {
		return body(19, userId, gameId);
	}

	public static byte[] buildGameType(int userId, int page, int rows) {
		return body(20, userId, page, rows);
	}

	public static byte[] buildSearchSWUser(int userId, String key, int page, int rows) {
		return body(21, userId, key, page, rows);
	}

	public static byte[] buildGameInfo(String appKey, String appSecret) {
		return body(22, appKey, appSecret);
	}

	public static byte[] lbsortBody(int userId, int leaderType, String gameId) {
		return body(23, userId, leaderType, gameId);
	}

	public static byte[] urlBody(String gameId, int appVersion, String channel, int userId) {
		return body(24, gameId, appVersion, channel, userId);
	}

	public static byte[] buildHotspotsList(int userId, String key, int page, int rows) {
		return body(25, userId, key, page, rows);
	}

	public static byte[] buildHotspots(int userId, String key, int hotspotId) {
		return body(26, userId, key, hotspotId);
	}

	public static byte[] buildDownRec(String gameId, byte type, String key, int version, byte kind, String data) {
		return body(28, gameId, type, key, version, kind, data);
	}

	public static byte[] getServerBody(String gameId, String channel) {
		return body(29, gameId, channel);
	}

	/**
	 * Each helper casts the result of read for its id, so it gives null whenever read does.
	 */
	public static LoginResponse parseLogin(byte[] data) {
		return (LoginResponse) read(1, data);
	}

	public static RegisterResponse parseRegister(byte[] data) {
		return (RegisterResponse) read(2, data);
	}

	public static GetUAResponse parseGetUA(byte[] data) {
		return (GetUAResponse) read(3, data);
	}

	public static UploadAvatorResponse parseUploadAvator(byte[] data) {
		return (UploadAvatorResponse) read(4, data);
	}

	public static ProfileResponse parseProfile(byte[] data) {
		return (ProfileResponse) read(5, data);
	}

	public static GameListResponse parseGameList(byte[] data) {
		return (GameListResponse) read(6, data);
	}

	public static GetAchieveResponse parseGetAchieve(byte[] data) {
		return (GetAchieveResponse) read(7, data);
	}

	public static GetLeaderItemsResponse parseLeaderItems(byte[] data) {
		return (GetLeaderItemsResponse) read(8, data);
	}

	public static UserListResponse parseUserList(byte[] data) {
		return (UserListResponse) read(9, data);
	}

	public static TopPlayersResponse parseTopPlayers(byte[] data) {
		return (TopPlayersResponse) read(11, data);
	}

	public static ForgotResponse parseForgot(byte[] data) {
		return (ForgotResponse) read(12, data);
	}

	public static UploadScoreResponse parseUploadScore(byte[] data) {
		return (UploadScoreResponse) read(13, data);
	}

	public static UploadAchieveResponse parseUploadAchieve(byte[] data) {
		return (UploadAchieveResponse) read(14, data);
	}

	public static AddDelFriendResponse parseAddDelFriend(byte[] data) {
		return (AddDelFriendResponse) read(15, data);
	}

	public static PasswordResponse parsePassword(byte[] data) {
		return (PasswordResponse) read(16, data);
	}

	public static UploadVisitGameResponse parseUploadVisitGame(byte[] data) {
		return (UploadVisitGameResponse) read(18, data);
	}

	public static UploadMyGameResponse parseUploadMyGame(byte[] data) {
		return (UploadMyGameResponse) read(19, data);
	}

	public static GameTypeResponse parseGameType(byte[] data) {
		return (GameTypeResponse) read(20, data);
	}

	public static SearchSWUserResponse parseSearchSWUser(byte[] data) {
		return (SearchSWUserResponse) read(21, data);
	}

	public static GameInfoResponse parseGameInfo(byte[] data) {
		return (GameInfoResponse) read(22, data);
	}

	public static LBSortResponse parseLBSort(byte[] data) {
		return (LBSortResponse) read(23, data);
	}

	public static UrlResponse parseUrl(byte[] data) {
		return (UrlResponse) read(24, data);
	}

	public static HotspotsListResponse parseHotspotsList(byte[] data) {
		return (HotspotsListResponse) read(25, data);
	}

	public static HotspotsResponse parseHotspots(byte[] data) {
		return (HotspotsResponse) read(26, data);
	}

	public static AutoRegResponse parseAutoReg(byte[] data) {
		return (AutoRegResponse) read(27, data);
	}

	public static DownRecResponse parseDownRec(byte[] data) {
		return (DownRecResponse) read(28, data);
	}

	public static GetServerResponse parseGetServer(byte[] data) {
		return (GetServerResponse) read(29, data);
	}
}
