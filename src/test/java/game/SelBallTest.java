/*
 * Helpers that reach the ball-choosing screen and move along its stage strip. The test checks that
 * a locked stage is refused. Once its map entry is set to 1, the stage starts with the ball that
 * was picked.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class SelBallTest {

	static GameDriver selBall() {
		GameDriver game = GameDriver.cover();
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		game.until(GameConst.SCREEN_SEL_BALL, 500);
		game.run(1000);
		return game;
	}

	/**
	 * Taps the right arrow once for each stage to move on, letting the strip settle each time.
	 */
	static void nextStage(GameDriver game, int times) {
		for (int i = 0; i < times; i++) {
			game.tap(300, 220);
			game.run(1500);
		}
	}

	@Test
	public void aLockedStageIsRefusedAndAnOpenOneStartsWithTheChosenBall() {
		GameDriver game = selBall();
		nextStage(game, 1);
		game.tap(160, 360);
		game.tap(50, 455);
		// Stage two is still locked (map[1] is 0), so the start tap leaves the screen unchanged.
		assertEquals(GameConst.SCREEN_SEL_BALL, game.screenId());

		game.canvas().map[1] = 1;
		game.tap(50, 455);
		assertEquals(GameConst.SCREEN_STAGE, game.screenId());
		// One move right reaches level 2, whose unlock flag is map[1].
		assertEquals(2, game.canvas().cur_level);
		assertEquals(GameConst.STAGE_BALL_METAL, game.canvas().ball_type);
	}
}
