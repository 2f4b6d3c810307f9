/*
 * Signs up a user and submits achievement "1". It checks that the record is stored until the
 * upload's reply and removed after it. It then checks that the achievements screen marks the
 * achievement done, across two pages.
 */
package com.gt.gamewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.storage.AchieveStore;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Achievements from GWSDK's calls against the SdkServer stand-in: submit, then GameAchieve. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	private SdkDriver sdk;

	@After
	public void tearDown() {
		sdk.stop();
	}

	@Test
	public void submittedAchievementIsUploadedAndShownDoneWithPaging() throws Exception {
		sdk = new SdkDriver();
		sdk.signUp("ann@example.com");
		Activity game = sdk.host;
		// Submissions are tried only after the SDK has finished loading.
		assertTrue(SdkDriver.waitFor(() -> !GWSDK.Loading));

		// A submission with an empty subkey is rejected with false.
		assertFalse(GWSDK.submitGAMEwe(1, new String[] { "", "true" }));
		synchronized (AppConfig.requests) {
			// the reply waits for this lock: the record is stored before it goes out
			assertTrue(GWSDK.submitGAMEwe(1, new String[] { "1", "true" }));
			// Inside the lock the record is still waiting, so load finds it as the first stored
			// record.
			assertTrue(AchieveStore.load());
			assertEquals("1", AchieveStore.getAchieveRecord(0).getSubkey());
		}
		assertTrue(SdkDriver.waitFor(() -> AppConfig.achieveTexts[0].equals(ShadowToast.getTextOfLatestToast())));
		// After the reply's toast the stored record is gone, so load returns false.
		assertFalse(AchieveStore.load());

		GWSDK.openAchievement();
		// Takes two hops from the game to the achievements screen.
		Activity screen = SdkDriver.next(SdkDriver.next(game));
		List<String> texts = SdkDriver.texts(SdkDriver.root(screen));
		// 23 achievements, 180 points: the first page of 20, the one submitted done
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Points: 10/180", AppConfig.nextPageTexts[0])));
		// Each achievement's status is the text right after its name.
		assertEquals(AppConfig.txtAchieved[0], texts.get(texts.indexOf("First roll") + 1));
		assertEquals(AppConfig.txtNotAchieved[0], texts.get(texts.indexOf("Steady hand") + 1));
		// The first page offers no previous page.
		assertFalse(texts.contains(AppConfig.prevPageTexts[0]));

		SdkDriver.click(SdkDriver.root(screen), AppConfig.nextPageTexts[0]);
		texts = SdkDriver.texts(SdkDriver.root(screen));
		// The second page holds the last three of the 23 achievements, up to Level 20, and offers
		// no next page.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(AppConfig.prevPageTexts[0], "Level 18", "Level 20")));
		assertFalse(texts.contains(AppConfig.nextPageTexts[0]));
	}
}
