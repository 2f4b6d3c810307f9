package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LogoTest {

	@Test
	public void logoGivesWayToTheCoverAfterTwoAndAHalfSeconds() {
		GameDriver game = GameDriver.start();
		long start = System.currentTimeMillis();
		assertEquals(GameConst.SCREEN_LOGO, game.screenId());
		game.until(GameConst.SCREEN_COVER, 5000);
		assertTrue(System.currentTimeMillis() - start >= 2500 - 2 * GameDriver.FRAME);
		assertTrue(game.canvas().map[0] == 1 && game.canvas().map[1] == 0 && game.canvas().sound_on && game.canvas().vib_on);
	}
}
