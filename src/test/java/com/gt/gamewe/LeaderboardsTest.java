/*
 * Fills the "High score" board with 21 players and signs up a user who beats them all. It checks
 * the board list, the item board's ascending and descending order, and its paging. After a restart
 * it opens a second board directly, first online and then with no active network. Offline, the
 * locally stored result appears under the local player name, with no sort tabs.
 */
package com.gt.gamewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.gt.gamewe.activity.GameLeaderboards;
import com.gt.gamewe.activity.ItemLeaderboards;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.storage.LbsStore;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Leaderboards from GWSDK's calls against the SdkServer stand-in: submit, the list, an item's tabs and pages, offline. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {

	private SdkDriver sdk;

	@After
	public void tearDown() {
		sdk.stop();
	}

	@Test
	public void scoresShowOnTheItemBoardsTabsAndPages() throws Exception {
		sdk = new SdkDriver();
		// 21 other players on "High score", 10 to 210 points
		for (int i = 1; i <= 21; i++) {
			// register returns the new player's id, which the uploaded score packet carries.
			int id = sdk.register("p" + i);
			// Player i scores i * 10, so p1 has 10 points and p21 has 210.
			sdk.post(13, PacketEncoder.buildUploadScore(id, SdkDriver.GAME_ID, "1", i * 10, i * 10 + " points"));
		}
		sdk.signUp("ann@example.com");
		Activity game = sdk.host;
		assertTrue(SdkDriver.waitFor(() -> !GWSDK.Loading));

		assertTrue(GWSDK.submitGAMEwe(2, new String[] { "1", "500", "500 points", "true" }));
		assertTrue(SdkDriver.waitFor(() -> "New best on High score: 500 points".equals(ShadowToast.getTextOfLatestToast())));
		// After the upload, no pending score is left in LbsStore.
		assertFalse(LbsStore.load());

		// null opens the list of all boards, two hops from the game.
		GWSDK.openLeadvoards(null);
		Activity list = SdkDriver.next(SdkDriver.next(game));
		assertTrue(list instanceof GameLeaderboards);
		List<String> texts = SdkDriver.texts(SdkDriver.root(list));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("High score", "Best time")));
		SdkDriver.click(SdkDriver.root(list), "High score");
		Activity item = SdkDriver.next(list);
		assertTrue(item instanceof ItemLeaderboards);
		// lowest first: 20 of 22 a page, then the rest
		texts = SdkDriver.texts(SdkDriver.root(item));
		// There are 22 scores at 20 a page, so page one holds ranks 1 to 20, from p1 at 10 points
		// to p20. The user's 500 therefore waits for page two.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(AppConfig.ascendingText[0], AppConfig.descendingText[0], "p1", "10 points", "20.", "p20", AppConfig.nextPageTexts[0])));
		assertFalse(texts.contains("500 points"));
		SdkDriver.click(SdkDriver.root(item), AppConfig.nextPageTexts[0]);
		texts = SdkDriver.texts(SdkDriver.root(item));
		// Page two holds rank 21, p21 at 210 points, and rank 22, the signed-up user with 500.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("21.", "p21", "22.", "500 points", AppConfig.prevPageTexts[0])));
		SdkDriver.click(SdkDriver.root(item), AppConfig.prevPageTexts[0]);
		assertTrue(SdkDriver.texts(SdkDriver.root(item)).contains("p20"));
		// highest first: the submitted score leads
		SdkDriver.click(SdkDriver.root(item), AppConfig.descendingText[0]);
		texts = SdkDriver.texts(SdkDriver.root(item));
		// Takes five texts from the first rank label: the rank, the name and the score, then rank
		// 2 and p21.
		assertEquals(Arrays.asList("1.", "ann", "500 points", "2.", "p21"), texts.subList(texts.indexOf("1."), texts.indexOf("1.") + 5));

		// the next start knows the boards (23): one opens directly; offline it shows what is stored here
		sdk.restart();
		game = sdk.init(false);
		assertTrue(GWSDK.submitGAMEwe(2, new String[] { "2", "42", "42 s", "false" }));
		// A board key opens that item board directly, two hops from the game.
		GWSDK.openLeadvoards("2");
		item = SdkDriver.next(SdkDriver.next(game));
		texts = SdkDriver.texts(SdkDriver.root(item));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Best time", "1.", "ann", "42 s")));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertTrue(GWSDK.submitGAMEwe(2, new String[] { "2", "35", "35 s", "false" }));
		GWSDK.openLeadvoards("2");
		item = SdkDriver.next(SdkDriver.next(game));
		texts = SdkDriver.texts(SdkDriver.root(item));
		// With no active network the board shows the locally stored 35 s under localPlayerName,
		// with no ascending tab.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Best time", "1.", AppConfig.localPlayerName[0], "35 s")));
		assertFalse(texts.contains(AppConfig.ascendingText[0]));
	}
}
