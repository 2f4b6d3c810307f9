/*
 * Plays stage one with the default ball. Steering the ball over the first item must remove the
 * item and add its value to the score. Holding a direction key must roll the ball into a wall. The
 * hit then plays a sound or vibrates as the canvas flags say. playStageOne is shared with the
 * menu, resume and win tests.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import game.module.LevelItem;
import game.module.StageLevelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameRunner.class)
public class PlayTest {

	/**
	 * Confirms the default ball, then allows 500 ms for the stage screen to appear and 3 s more
	 * for play to begin.
	 */
	static GameDriver playStageOne() {
		GameDriver game = SelBallTest.selBall();
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		game.until(GameConst.SCREEN_STAGE, 500).untilPlay(3000);
		return game;
	}

	@Test
	public void tiltRollsTheBallOverTheItem() {
		GameDriver game = playStageOne();
		StageLevelInfo level = (StageLevelInfo) GameDriver.field(game.stage(), "stage_level_info");
		LevelItem item = level.item_list[0];
		game.steer(new int[][] { { 293, 81 }, { 293, 180 }, { item.pos.x, item.pos.y } }, 10000);
		assertFalse(item.alive);
		assertEquals(item.value, GameDriver.field(game.stage(), "curr_score"));
	}

	/**
	 * The hit sound shows up only as a Robolectric log line under the PlayerManager tag. Callers
	 * clear ShadowLog first so that only sounds from their own run are found.
	 */
	static boolean hitSounded() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayerManager")) {
			if (item.msg.equals("Playing sound:/hit.wav")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void keysRollTheBallIntoWallsThatSoundOrVibratePerTheSettings() {
		GameDriver game = playStageOne();
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibration is off for the right-hand run, so the shadow vibrator must still report 0 ms
		// afterwards.
		game.canvas().vib_on = false;
		ShadowLog.clear();
		game.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		game.run(3500);
		game.release(KeyEvent.KEYCODE_DPAD_RIGHT);
		// After 3.5 s of holding right, the ball must be past x 250. After holding left, it must
		// be below x 70.
		assertTrue(game.ball().x > 250);
		assertTrue(hitSounded());
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		game.canvas().sound_on = false;
		game.canvas().vib_on = true;
		ShadowLog.clear();
		game.press(KeyEvent.KEYCODE_DPAD_LEFT);
		game.run(3500);
		game.release(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(game.ball().x < 70);
		assertFalse(hitSounded());
		assertTrue(shadowOf(vibrator).getMilliseconds() > 0);
	}
}
