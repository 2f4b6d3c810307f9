package com.gt.gamewe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.gt.gamewe.SdkDriver;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.table.TableUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends through the SDK's screens against the stand-in: ann has 21 friends and a request from
 * bob; the other accounts are made with the SDK's own packet builders.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	private SdkDriver sdk;

	@After
	public void tearDown() {
		if (sdk != null) {
			sdk.stop();
		}
	}

	@Test
	public void friendsAndRequestsPageSearchAddAndRemove() throws Exception {
		sdk = new SdkDriver();
		sdk.signUp("ann@example.com");
		int ann = AppConfig.userId;
		for (int i = 1; i <= 21; i++) {
			int pal = register(sdk, "pal" + i);
			post(sdk, 15, PacketEncoder.buildGameStatus(pal, ann, "", (byte) 1));
			post(sdk, 15, PacketEncoder.buildGameStatus(ann, pal, "", (byte) 1));
			if (i == 21) {
				post(sdk, 18, PacketEncoder.buildGameQuery(pal, "1003"));
			}
		}
		int bob = register(sdk, "bob");
		post(sdk, 15, PacketEncoder.buildGameStatus(bob, ann, "", (byte) 1));
		sdk.restart();
		Activity game = sdk.init(false);
		GWSDK.openSw();
		Activity home = SdkDriver.next(SdkDriver.next(game));

		click(home, "Friends");
		MyFriends friends = (MyFriends) SdkDriver.next(home);
		assertTrue(SdkDriver.waitFor(() -> friends.tabAdapters[0] != null));
		assertEquals(20, friends.tabAdapters[0].getCount());
		assertEquals("pal1", names(friends.tabLists[0]).get(0));
		assertTrue(SdkDriver.texts(SdkDriver.root(friends)).contains("Next page"));
		click(friends, "Next page");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(friends)).contains("Previous page")));
		assertEquals("[pal21]", names(friends.tabLists[0]).toString());
		assertFalse(SdkDriver.texts(SdkDriver.root(friends)).contains("Next page"));

		// a friend's home page: that user's games, and the friend removed
		click(friends, "pal21");
		Activity pal = SdkDriver.next(friends);
		List<String> shown = SdkDriver.texts(SdkDriver.root(pal));
		assertTrue(shown.toString(), shown.contains("pal21") && shown.contains("Friend's home") && shown.contains("Remove friend"));
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(pal)).contains("Rocket Tower")));
		assertTrue(SdkDriver.texts(SdkDriver.root(pal)).contains("Games viewed"));
		click(pal, "Rocket Tower");
		Activity info = SdkDriver.next(pal);
		assertEquals("Rocket Tower", ((GameInfo) info).currentGame.name);
		back(info, pal);
		click(pal, "Remove friend");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(pal)).contains("Add friend")));
		assertEquals(20, friendCount(sdk, ann));

		// a request: its sender's home page adds him
		back(pal, friends);
		click(friends, "Friend requests");
		assertTrue(SdkDriver.waitFor(() -> friends.tabAdapters[1] != null));
		assertEquals("[bob]", names(friends.tabLists[1]).toString());
		assertEquals(View.GONE, friends.tabLists[0].getVisibility());
		click(friends, "bob");
		Activity requester = SdkDriver.next(friends);
		click(requester, "Add friend");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(requester)).contains("Remove friend")));
		assertEquals(21, friendCount(sdk, ann));
		assertNull(SdkDriver.dialog());

		// search by name, reached from the shortcuts and AddFriendType
		back(requester, friends);
		click(friends, "Shortcuts");
		Activity type = SdkDriver.next(friends);
		click(type, "Search players");
		SearchFriends search = (SearchFriends) SdkDriver.next(type);
		search.searchBox.setText("pal");
		first(SdkDriver.root(search), ImageButton.class).performClick();
		assertTrue(SdkDriver.waitFor(() -> search.resultAdapter != null));
		assertEquals(20, search.resultAdapter.getCount());
		assertTrue(SdkDriver.texts(SdkDriver.root(search)).contains("Next page"));
		click(search, "Next page");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(search)).contains("Previous page")));
		assertEquals("[pal21]", names(search.resultListView).toString());
	}

	private static void click(Activity activity, String text) {
		SdkDriver.click(SdkDriver.root(activity), text);
	}

	/** The back key on top: it finishes and below starts again, so the SDK's replies reach below. */
	static void back(Activity top, Activity below) {
		top.finish();
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnRestart(below);
		instrumentation.callActivityOnStart(below);
		instrumentation.callActivityOnResume(below);
		SdkDriver.settle(100);
	}

	static int register(SdkDriver sdk, String name) throws Exception {
		return PacketEncoder.parseRegister(post(sdk, 2, PacketEncoder.buildRegister(name + "@example.com", "secret", name))).userId;
	}

	private static int friendCount(SdkDriver sdk, int user) throws Exception {
		return PacketEncoder.parseUserList(post(sdk, 9, PacketEncoder.buildGameScore(user, user, "-1", (byte) 1, 1, 20))).total;
	}

	/** Sends one packet to the stand-in as the SDK frames it; returns the reply's body. */
	static byte[] post(SdkDriver sdk, int type, byte[] body) throws Exception {
		Vector packets = new Vector();
		packets.add(new Packet((short) type, body));
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + sdk.server.getAddress() + "/gamewe/game.do").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(PacketEncoder.encode(packets));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		for (int n; (n = in.read()) != -1;) {
			reply.write(n);
		}
		return ((Packet) PacketEncoder.parse(reply.toByteArray()).elementAt(0)).getData();
	}

	private static List<String> names(GridView grid) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			out.add(((TableUser) grid.getAdapter().getItem(i)).name);
		}
		return out;
	}

	static View first(View v, Class type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = first(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
