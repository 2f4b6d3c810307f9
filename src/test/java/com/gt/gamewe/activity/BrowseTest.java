package com.gt.gamewe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.gt.gamewe.SdkDriver;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.table.TableGame;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing the SDK's screens from GWSDK.openSw against the SdkServer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Set before each test and stopped after it, so no server or SDK static state carries over
	 * between tests.
	 */
	private SdkDriver sdk;

	@Before
	public void setUp() throws Exception {
		sdk = new SdkDriver();
	}

	@After
	public void tearDown() {
		// Stopping lets replies still on their way finish writing the stores before the SDK is
		// destroyed.
		sdk.stop();
	}

	/** openSw as a signed-in user: GAMEwe goes on to the home page. */
	private HomePage home() {
		// signUp leaves a stored account. openSw then starts GAMEwe, which starts HomePage, hence
		// the two nested next() calls.
		sdk.signUp("ann@example.com");
		GWSDK.openSw();
		return (HomePage) SdkDriver.next(SdkDriver.next(sdk.host));
	}

	@Test
	public void openSwTakesAGuestToTheGameCenterAndAUserToTheHomePage() {
		// With no stored account and no auto sign-up, the user stays a guest.
		Activity game = sdk.init(false);
		GWSDK.openSw();
		Activity gamewe = SdkDriver.next(game);
		assertTrue(gamewe instanceof GAMEwe);
		assertTrue(SdkDriver.next(gamewe) instanceof GameCenter);

		// restart forgets the guest's static state but keeps the stores, so home() can sign up
		// within the same test.
		sdk.restart();
		HomePage home = home();
		List<String> page1 = SdkDriver.texts(SdkDriver.root(home));
		// the profile panel, then the newest 5 of the 7 hotspots
		assertTrue(page1.containsAll(List.of("ann", "Level 1", "Ballance Ball", "Meet your friends", "Rocket Road is out", "Next page")));
		// With 5 hotspots a page, the 7 hotspots leave the oldest 2 for page 2, and this welcome
		// hotspot is one of them.
		assertFalse(page1.contains("Welcome to GAMEwe"));
		SdkDriver.click(SdkDriver.root(home), "Next page");
		List<String> page2 = SdkDriver.texts(SdkDriver.root(home));
		assertTrue(page2.containsAll(List.of("Previous page", "Ballance Ball levels", "Welcome to GAMEwe")));
		// Page 2 is the last page, so it offers only the way back.
		assertFalse(page2.contains("Meet your friends") || page2.contains("Next page"));
	}

	@Test
	public void theGameCenterPagesItsTabsAndOpensATypesGamesAndAGamesInfo() {
		HomePage home = home();
		SdkDriver.clickMenu(SdkDriver.root(home), 2);
		GameCenter center = (GameCenter) SdkDriver.next(home);
		// hot: 20 of 22 games a page, the recommended first
		assertEquals(20, center.tabAdapters[0].getCount());
		SdkDriver.click(SdkDriver.root(center), "Next page");
		List<String> hot2 = SdkDriver.texts(SdkDriver.root(center));
		assertTrue(hot2.containsAll(List.of("Previous page", "Frost Road", "Frost Tower")));
		// The second page holds the remaining 22 - 20 = 2 games in the same adapter.
		assertEquals(2, center.tabAdapters[0].getCount());
		// new: the newest first
		SdkDriver.click(SdkDriver.root(center), "New");
		// The adapter at index 2 holds what the New tab loaded, with the newest game first.
		assertEquals("Frost Runner", ((TableGame) center.tabAdapters[2].getItem(0)).name);
		SdkDriver.click(SdkDriver.root(center), "Types");
		assertTrue(SdkDriver.texts(SdkDriver.root(center)).containsAll(List.of("Action", "Puzzle", "Sports")));

		SdkDriver.click(SdkDriver.root(center), "Puzzle");
		// A type opens MyGame filtered to that type, so Rocket Road, an action game, is absent.
		MyGame puzzles = (MyGame) SdkDriver.next(center);
		List<String> games = SdkDriver.texts(SdkDriver.root(puzzles));
		assertTrue(games.containsAll(List.of("Ballance Ball", "Rocket Tower", "Frost Tower")));
		assertFalse(games.contains("Rocket Road"));

		SdkDriver.click(SdkDriver.root(puzzles), "Ballance Ball");
		GameInfo info = (GameInfo) SdkDriver.next(puzzles);
		// the game is installed here: its header and the players who played it
		assertTrue(SdkDriver.texts(SdkDriver.root(info)).containsAll(List.of("Ballance Ball", "Seed Games", "Players", "ann")));
	}

	@Test
	public void aHotspotOpensItsArticleWhoseButtonOpensTheGamesInfo() {
		HomePage home = home();
		// A text click needs a click listener on the text, on an ancestor, or on an adapter item;
		// otherwise press throws AssertionError listing the texts shown.
		SdkDriver.click(SdkDriver.root(home), "Rocket Road is out");
		Hotspot article = (Hotspot) SdkDriver.next(home);
		assertTrue(SdkDriver.texts(SdkDriver.root(article)).containsAll(
				List.of("Rocket Road is out", "News about Rocket Road.", "Play Rocket Road today.", "Play Rocket Road")));

		SdkDriver.click(SdkDriver.root(article), "Play Rocket Road");
		GameInfo info = (GameInfo) SdkDriver.next(article);
		// a game not installed: download, details and the facts table
		assertTrue(SdkDriver.texts(SdkDriver.root(info)).containsAll(
				List.of("Rocket Road", "Download", "Action game by Seed Games.", "Type", "Action")));
	}

	@Test
	public void aTabReachedWithoutARequestStaysCurrentWhenPaged() {
		HomePage home = home();
		SdkDriver.clickMenu(SdkDriver.root(home), 2);
		GameCenter center = (GameCenter) SdkDriver.next(home);
		// New loads with a request, Hot comes back without one; Hot's pages stay Hot's
		SdkDriver.click(SdkDriver.root(center), "New");
		SdkDriver.click(SdkDriver.root(center), "Hot");
		SdkDriver.click(SdkDriver.root(center), "Next page");
		// Index 0 is Hot. Paging must act on the tab shown, not on the tab last loaded by a
		// request.
		assertEquals(0, center.currentTab);
		SdkDriver.click(SdkDriver.root(center), "Previous page");
		// Paging back restores Hot's full first page of 20.
		assertEquals(20, center.tabAdapters[0].getCount());
	}

	@Test
	public void aGamesInfoShowsWhileItsPicturesAreOnTheirWay() throws Exception {
		HomePage home = home();
		SdkDriver.click(SdkDriver.root(home), "Rocket Road is out");
		Hotspot article = (Hotspot) SdkDriver.next(home);
		SdkDriver.click(SdkDriver.root(article), "Play Rocket Road");
		// Takes the Intent without building the activity, so GameInfo can be built below while the
		// lock is held.
		Intent intent = shadowOf(article).getNextStartedActivity();
		GameInfo info;
		// the stand-in busy with another device's request, as a slow network keeps the pictures
		synchronized (sdk.server) {
			new Thread(() -> {
				try {
					sdk.register("bob");
				} catch (Exception e) {
				}
			}).start();
			// Gives the register request time to reach the server before GameInfo starts.
			Thread.sleep(500);
			long start = System.currentTimeMillis();
			info = Robolectric.buildActivity(GameInfo.class, intent).setup().get();
			// setup must return within 4 s even though none of GameInfo's picture requests can be
			// answered yet.
			assertTrue(System.currentTimeMillis() - start < 4000);
		}
		// Once the lock is released the pictures arrive; waitFor runs the main looper until the
		// gallery's first item has a bitmap.
		assertTrue(SdkDriver.waitFor(() -> pictureShown(SdkDriver.root(info))));
	}

	/** Whether a gallery under v shows its first picture. */
	private static boolean pictureShown(View v) {
		if (v instanceof Gallery) {
			// Builds item 0 afresh from the adapter, expecting an ImageView that holds a
			// BitmapDrawable.
			ImageView picture = (ImageView) ((Gallery) v).getAdapter().getView(0, null, (Gallery) v);
			return ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
		}
		// Searches depth-first through children and returns true at the first gallery whose
		// picture is shown.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (pictureShown(((ViewGroup) v).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}
}
