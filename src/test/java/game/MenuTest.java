/*
 * Walks the in-game menu during stage one. A tap on the field leaves play running, and the corner
 * button opens the menu. The menu's items resume play, open the settings, and leave to the cover.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class MenuTest {

	@Test
	public void inGameMenuResumesOpensSettingsAndGoesToTheMainMenu() {
		GameDriver game = PlayTest.playStageOne();
		game.run(500);
		game.tap(160, 300);
		assertEquals(GameConst.SCREEN_STAGE, game.screenId());
		game.tap(300, 465);
		assertEquals(GameConst.SCREEN_IGM, game.screenId());
		game.tap(160, 170);
		assertEquals(GameConst.SCREEN_STAGE, game.screenId());

		game.tap(300, 465);
		// Going by these tests, the first tap selects an item and the second opens it. The first
		// item, resume, opens with a single tap.
		game.tap(160, 240);
		game.tap(160, 240);
		assertEquals(GameConst.SCREEN_SETTING, game.screenId());
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameConst.SCREEN_IGM, game.screenId());
		game.tap(160, 310);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());
		// After leaving to the cover from the menu, only one screen remains.
		assertEquals(1, game.canvas().getScreenCount());
	}
}
