/*
 * Opens settings from the cover. OK must keep a changed sound flag both in the canvas and in the
 * saved store. Back must drop an unsaved vibration change and keep the earlier values. The second
 * test empties the store and reads the init key as 0.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.gt.game.ballanceball.R;

import game.module.RmsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class SettingsTest {

	@Test
	public void okSavesSoundAndVibrationAndBackDiscards() {
		GameDriver game = GameDriver.cover();
		// The first visit takes two taps, the first selecting the item. The second visit, at 333,
		// takes one tap because the item is still selected.
		game.tap(160, 315);
		game.tap(160, 315);
		assertEquals(GameConst.SCREEN_SETTING, game.screenId());
		game.tap(185, 195);
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());
		assertFalse(game.canvas().sound_on);
		assertEquals(0, RmsAdapter.getInstance().getInt(GameConst.RMS_KEY_SOUND_ON));

		game.tap(160, 315);
		assertEquals(GameConst.SCREEN_SETTING, game.screenId());
		// Moves down to the vibration row and flips it. The screen's vib_now holds the change
		// before Back discards it.
		game.key(KeyEvent.KEYCODE_DPAD_DOWN);
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(false, GameDriver.field(game.screen(), "vib_now"));
		int back = game.canvas().fontNormal.stringWidth(game.activity.getString(R.string.back));
		// Treats the Back label as ending at x 300 and taps one pixel inside its left edge.
		game.tap(300 - back + 1, 310);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());
		assertTrue(game.canvas().vib_on);
		assertEquals(1, RmsAdapter.getInstance().getInt(GameConst.RMS_KEY_VIB_ON));
		assertFalse(game.canvas().sound_on);
	}

	@Test
	public void removingAllSavedDataLeavesNone() {
		GameDriver.start();
		RmsAdapter.getInstance().removeAll();
		// Once every record is removed, getInt gives 0 for the key.
		assertEquals(0, RmsAdapter.getInstance().getInt(GameConst.RMS_KEY_INIT));
	}
}
