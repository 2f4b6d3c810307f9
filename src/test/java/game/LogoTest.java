/*
 * Covers the game's start. The logo gives way to the cover on time, and the cover begins with
 * default progress and settings. Part of a packed file must equal the same bytes of the whole
 * file, and an image name that is not in the archive loads as null.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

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
		// The bound is 2500 ms less two GameDriver frames, so a switch seen up to two frames early
		// still passes.
		assertTrue(System.currentTimeMillis() - start >= 2500 - 2 * GameDriver.FRAME);
		// map[0] is 1 and map[1] is 0, so the first stage starts open and the second locked.
		// SelBallTest sets map[1] to open it.
		assertTrue(game.canvas().map[0] == 1 && game.canvas().map[1] == 0 && game.canvas().sound_on && game.canvas().vib_on);
	}

	@Test
	public void partOfAnArchivedFileIsThoseBytesOfTheWholeFile() {
		GameDriver game = GameDriver.start();
		byte[] logo = game.canvas().loadFile("logo_3gt.gif");
		// Read here as offset 4 and length 8, which matches bytes 4 to 11 of the whole file.
		assertArrayEquals(Arrays.copyOfRange(logo, 4, 12), game.canvas().loadFile("logo_3gt.gif", 4, 8));
	}

	@Test
	public void aNameTheArchiveLacksGivesNoImage() {
		GameDriver game = GameDriver.start();
		assertNull(game.canvas().loadImage("missing.png"));
	}
}
