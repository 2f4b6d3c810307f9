/*
 * Drives the Ballance game through GameDriver: it taps and keys through the cover menu, checks
 * which screen is active and how the screens are stacked, then checks that a changed setting
 * survives a restart and that a menu key's sound follows the ring volume.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.gt.game.ballanceball.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class CoverTest {

	@Test
	public void coverMenuStartsSetsOverTheCoverAndExitsAndTheNextStartReadsTheSettingsBack() {
		GameDriver game = GameDriver.cover();
		// This tap opens ball select; the next one returns to the cover.
		game.tap(160, 250);
		assertEquals(GameConst.SCREEN_SEL_BALL, game.screenId());
		game.tap(270, 455);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());

		// Waits for the menu to slide in again before the next taps.
		game.run(1000);
		game.tap(160, 315);
		game.tap(160, 315);
		assertEquals(GameConst.SCREEN_SETTING, game.screenId());
		// Settings open over the cover, which stays in the stack.
		assertNotNull(game.canvas().getScreenById(GameConst.SCREEN_COVER));
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		game.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameConst.SCREEN_COVER, game.screenId());
		// Confirming closes settings and leaves the cover alone.
		assertEquals(1, game.canvas().getScreenCount());

		game.tap(160, 380);
		assertFalse(game.activity.isFinishing());
		game.tap(160, 380);
		// The exit takes a second tap before the activity finishes.
		assertTrue(game.activity.isFinishing());

		game.finish();
		game = new GameDriver();
		assertEquals(GameConst.SCREEN_LOGO, game.screenId());
		game.until(GameConst.SCREEN_COVER, 4000);
		// The setting changed above was sound, read back as off.
		assertFalse(game.canvas().sound_on);
	}

	@Test
	public void aMenuKeyClicksAtItsShareOfTheRingVolume() {
		GameDriver game = GameDriver.cover();
		AudioManager audio = (AudioManager) game.activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		game.key(KeyEvent.KEYCODE_DPAD_DOWN);
		Object hit = ((Object[]) GameDriver.field(game.canvas(), "player"))[1];
		SoundPool pool = (SoundPool) GameDriver.field(GameDriver.field(hit, "manager"), "soundPool");
		// Expected click volume: ring 5 over the stream's maximum, times 0.3.
		assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_RING) * 0.3f,
				shadowOf(pool).getResourcePlaybacks(R.raw.hit).get(0).leftVolume, 0.001f);
	}
}
