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
		assertEquals(GameConst.SCREEN_LOGO, game.screenId());
		game.run(2000);
		assertEquals(GameConst.SCREEN_LOGO, game.screenId());
		game.until(GameConst.SCREEN_COVER, 1500);
		assertTrue(game.canvas().map[0] == 1 && game.canvas().sound_on && game.canvas().vib_on);
	}
}
