/*
 * Pausing and resuming the activity during play brings back a resume screen. Its confirm key
 * returns to the stage, and its No label leaves to the cover.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.gt.game.ballanceball.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ResumeTest {

	@Test
	public void aStageComesBackPausedAskingToResume() {
		GameDriver game = PlayTest.playStageOne();
		game.controller.pause();
		game.run(500);
		game.controller.resume();
		game.run(200);
		assertEquals(GameConst.SCREEN_RESUME, game.screenId());
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameConst.SCREEN_STAGE, game.screenId());

		game.controller.pause();
		game.controller.resume();
		game.run(200);
		assertEquals(GameConst.SCREEN_RESUME, game.screenId());
		int no = game.canvas().fontNormal.stringWidth(game.activity.getString(R.string.no));
		// Treats the No label as ending at x 290 and taps its middle, so the tap follows the
		// label's width in the current language.
		game.tap(290 - no / 2, 345);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());
	}
}
