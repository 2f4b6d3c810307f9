/*
 * Finishes stage one by steering along a fixed path through the first item to the target. It
 * checks that play moves to stage 2, that stage two is unlocked and the score includes the item,
 * and that the score is saved. A fresh start must then read the same progress back.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.module.LevelItem;
import game.module.RmsAdapter;
import game.module.StageLevelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class WinTest {

	@Test
	public void theTargetScoresUnlocksTheNextStageAndSavesWhatARestartReadsBack() {
		GameDriver game = PlayTest.playStageOne();
		StageLevelInfo level = (StageLevelInfo) GameDriver.field(game.stage(), "stage_level_info");
		LevelItem item = level.item_list[0];
		int target[] = { level.target.x, level.target.y };
		assertEquals(0, game.canvas().map[1]);
		// The path runs down the right side past the item, left across the field, down, back
		// right, then down to the target, all within 30 s.
		game.steer(new int[][] { { 293, 81 }, { 293, 180 }, { item.pos.x, item.pos.y }, { 26, 180 }, { 26, 300 },
				{ 293, 300 }, { 293, 420 }, target }, 30000);
		game.run(1500);
		BallCanvas canvas = game.canvas();
		assertEquals(2, GameDriver.field(game.stage(), "curr_stage_id"));
		assertEquals(1, canvas.pass_level);
		assertEquals(1, canvas.map[1]);
		// The test expects at least 1000 on top of the item's value once the stage is cleared.
		assertTrue(canvas.score >= 1000 + item.value);
		assertEquals(canvas.score, RmsAdapter.getInstance().getInt(GameConst.RMS_KEY_SCORE));
		int score = canvas.score;

		// A new start must load pass_level, the map and the score from storage. map[2] stays 0
		// because only stage two was opened.
		game.finish();
		canvas = GameDriver.start().canvas();
		assertEquals(1, canvas.pass_level);
		assertEquals(1, canvas.map[1]);
		assertEquals(0, canvas.map[2]);
		assertEquals(score, canvas.score);
	}
}
