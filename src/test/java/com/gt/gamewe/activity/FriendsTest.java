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
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.table.TableUser;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * Created inside the test, so tearDown stops it only if the constructor ran.
	 */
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
		// The id that signUp stored; it serves as the other side of every friendship packet below.
		int ann = AppConfig.userId;
		for (int i = 1; i <= 21; i++) {
			int pal = sdk.register("pal" + i);
			// Type 15 with flag 1 is sent once from each side, so each pair ends as friends.
			sdk.post(15, PacketEncoder.buildAddDelFriend(pal, ann, "", (byte) 1));
			sdk.post(15, PacketEncoder.buildAddDelFriend(ann, pal, "", (byte) 1));
			if (i == 21) {
				// Only the last pal records a visit, which that friend's page later lists under
				// Games viewed.
				sdk.post(18, PacketEncoder.buildUploadVisitGame(pal, "1003"));
			}
		}
		int bob = sdk.register("bob");
		// A one-way add leaves bob as a pending request, not a friend.
		sdk.post(15, PacketEncoder.buildAddDelFriend(bob, ann, "", (byte) 1));
		// Drops the static user, so init(false) starts again from the stored account.
		sdk.restart();
		Activity game = sdk.init(false);
		GWSDK.openSw();
		Activity home = SdkDriver.next(SdkDriver.next(game));

		SdkDriver.click(home, "Friends");
		MyFriends friends = (MyFriends) SdkDriver.next(home);
		// The adapter is set only when the reply arrives, so the test waits before counting.
		assertTrue(SdkDriver.waitFor(() -> friends.tabAdapters[0] != null));
		// 21 friends at 20 a page: the first page holds 20, starting with pal1.
		assertEquals(20, friends.tabAdapters[0].getCount());
		assertEquals("pal1", names(friends.tabLists[0]).get(0));
		assertTrue(SdkDriver.texts(SdkDriver.root(friends)).contains("Next page"));
		SdkDriver.click(friends, "Next page");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(friends)).contains("Previous page")));
		// The second page holds the single leftover friend.
		assertEquals("[pal21]", names(friends.tabLists[0]).toString());
		assertFalse(SdkDriver.texts(SdkDriver.root(friends)).contains("Next page"));

		// a friend's home page: that user's games, and the friend removed
		SdkDriver.click(friends, "pal21");
		Activity pal = SdkDriver.next(friends);
		List<String> shown = SdkDriver.texts(SdkDriver.root(pal));
		assertTrue(shown.toString(), shown.contains("pal21") && shown.contains("Friend's home") && shown.contains("Remove friend"));
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(pal)).contains("Rocket Tower")));
		assertTrue(SdkDriver.texts(SdkDriver.root(pal)).contains("Games viewed"));
		SdkDriver.click(pal, "Rocket Tower");
		Activity info = SdkDriver.next(pal);
		assertEquals("Rocket Tower", ((GameInfo) info).currentGame.name);
		// The friend's page must be started again for the remove reply to update it.
		back(info, pal);
		SdkDriver.click(pal, "Remove friend");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(pal)).contains("Add friend")));
		assertEquals(20, friendCount(sdk, ann));

		// a request: its sender's home page adds him
		back(pal, friends);
		SdkDriver.click(friends, "Friend requests");
		assertTrue(SdkDriver.waitFor(() -> friends.tabAdapters[1] != null));
		assertEquals("[bob]", names(friends.tabLists[1]).toString());
		// Switching to the requests tab hides the friends grid.
		assertEquals(View.GONE, friends.tabLists[0].getVisibility());
		SdkDriver.click(friends, "bob");
		Activity requester = SdkDriver.next(friends);
		SdkDriver.click(requester, "Add friend");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(requester)).contains("Remove friend")));
		// Accepting the request brings the count back to 21 after the earlier removal.
		assertEquals(21, friendCount(sdk, ann));
		// No error dialog is left showing after the add.
		assertNull(SdkDriver.dialog());

		// search by name, reached from the shortcuts and AddFriendType
		back(requester, friends);
		SdkDriver.click(friends, "Shortcuts");
		Activity type = SdkDriver.next(friends);
		SdkDriver.click(type, "Search players");
		SearchFriends search = (SearchFriends) SdkDriver.next(type);
		search.searchBox.setText("pal");
		// Takes the first ImageButton in layout order as the button that starts the search.
		first(SdkDriver.root(search), ImageButton.class).performClick();
		assertTrue(SdkDriver.waitFor(() -> search.resultAdapter != null));
		// All 21 pal accounts match: 20 on page 1, and pal21 alone on page 2.
		assertEquals(20, search.resultAdapter.getCount());
		assertTrue(SdkDriver.texts(SdkDriver.root(search)).contains("Next page"));
		SdkDriver.click(search, "Next page");
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(search)).contains("Previous page")));
		assertEquals("[pal21]", names(search.resultListView).toString());
	}

	/** The back key on top: it finishes and below starts again, so the SDK's replies reach below. */
	static void back(Activity top, Activity below) {
		top.finish();
		Instrumentation instrumentation = new Instrumentation();
		// Restart, start and resume, in this order, replay what the framework does when the
		// activity below comes back on top.
		instrumentation.callActivityOnRestart(below);
		instrumentation.callActivityOnStart(below);
		instrumentation.callActivityOnResume(below);
		// Lets work posted to the main looper run after the resume.
		SdkDriver.settle(100);
	}

	private static int friendCount(SdkDriver sdk, int user) throws Exception {
		// Only the reply's total is read, so the count is right even past one page of 20.
		return PacketEncoder.parseUserList(sdk.post(9, PacketEncoder.buildUserList(user, user, "-1", (byte) 1, 1, 20))).total;
	}

	private static List<String> names(GridView grid) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Reads names from the adapter's items, including rows that are not laid out.
			out.add(((TableUser) grid.getAdapter().getItem(i)).name);
		}
		return out;
	}

	/**
	 * Depth-first search that returns the first view of the given type, or null.
	 */
	private static View first(View v, Class type) {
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
