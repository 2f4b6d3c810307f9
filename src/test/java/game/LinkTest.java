/*
 * Checks the cover's link button. One click must start a view intent for the store page and also
 * send exactly one click report to a local report server. The test points the game at that server
 * through a system property and clears the property again at the end.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gt.socialwe.server.ClickReportServer;

import javax.microedition.lcdui.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LinkTest {

	@Test
	public void linkButtonOpensTheStorePageAndReportsTheClick() throws Exception {
		ClickReportServer server = new ClickReportServer();
		// The game reads this property to find where to post the report. The finally block clears
		// it so later tests in the same JVM do not inherit it.
		System.setProperty("clickreport.server", server.url());
		try {
			GameDriver game = GameDriver.cover();
			assertEquals(View.VISIBLE, GameActivity.dgView.getVisibility());
			GameActivity.dgView.performClick();
			Intent store = shadowOf(game.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=com.gt.game.zzl", store.getDataString());
			// The report can arrive after the click returns, so this polls up to 100 times at 50
			// ms each (about 5 s) before asserting the exact count of 1.
			for (int i = 0; i < 100 && server.clicks("com.gt.game.ballanceball") == 0; i++) {
				Thread.sleep(50);
			}
			assertEquals(1, server.clicks("com.gt.game.ballanceball"));
		} finally {
			System.clearProperty("clickreport.server");
			server.stop();
		}
	}
}
