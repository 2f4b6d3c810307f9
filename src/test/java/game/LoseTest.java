/*
 * Rolls the ball into a hole on the third stage, then taps retry on the lose screen. The test
 * expects the same stage again, with the ball back at that stage's home point.
 */
package game;

import static org.junit.Assert.assertEquals;

import game.module.StageLevelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LoseTest {

	@Test
	public void aHoleShowsTheLoseScreenAndRetryRestartsTheStage() {
		GameDriver game = SelBallTest.selBall();
		// Opens the third stage, so two moves right along the strip land on a playable stage;
		// curr_stage_id 3 below confirms it.
		game.canvas().map[2] = 1;
		SelBallTest.nextStage(game, 2);
		game.tap(50, 455);
		game.until(GameConst.SCREEN_STAGE, 500).untilPlay(3000);
		StageLevelInfo level = (StageLevelInfo) GameDriver.field(game.stage(), "stage_level_info");
		// Steers from (22, 50) onto the first trap, with up to 10 s to get there.
		game.steer(new int[][] { { 22, 50 }, { level.trap_list[0].x, level.trap_list[0].y } }, 10000);
		game.until(GameConst.SCREEN_LOSE, 3000);

		game.tap(160, 455);
		game.run(300);
		assertEquals(GameConst.SCREEN_STAGE, game.screenId());
		level = (StageLevelInfo) GameDriver.field(game.stage(), "stage_level_info");
		assertEquals(level.home.x, game.ball().x);
		assertEquals(level.home.y, game.ball().y);
		assertEquals(3, GameDriver.field(game.stage(), "curr_stage_id"));
	}
}
