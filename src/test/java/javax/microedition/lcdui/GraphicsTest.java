/*
 * Checks the MIDP-style Graphics drawing onto an Android Bitmap: anchor bits shift an image around
 * the given point, and drawRegion copies the right rectangle of a sheet. Both tests read
 * Robolectric's text description of what was drawn on the bitmap.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import game.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class GraphicsTest {

	private static String drawnAt(int anchor) {
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		new Graphics(screen).drawImage(Image.createImage(10, 6), 50, 40, anchor);
		String drawn = shadowOf(screen).getDescription();
		// Cuts "x,y" out of the first " at (x,y)" in the description; the 5 skips the text " at
		// (".
		return drawn.substring(drawn.indexOf(" at (") + 5, drawn.indexOf(')', drawn.indexOf(" at (")));
	}

	@Test
	public void anchorsPlaceTheImageAroundThePoint() {
		assertEquals("50,40", drawnAt(0));
		assertEquals("50,40", drawnAt(Graphics.TOP | Graphics.LEFT));
		// The image is 10 by 6 and drawn at (50, 40). Centred, that gives (50-5, 40-3); right and
		// bottom give (50-10, 40-6).
		assertEquals("45,37", drawnAt(Graphics.HCENTER | Graphics.VCENTER));
		assertEquals("40,34", drawnAt(Graphics.RIGHT | Graphics.BOTTOM));
		// With the MIDP values, 33 is BOTTOM|HCENTER and 24 is TOP|RIGHT, and 0 acts as TOP|LEFT.
		assertEquals("45,34", drawnAt(33));
		assertEquals("40,40", drawnAt(24));
	}

	@Test
	public void aRegionIsCutFromItsSheet() {
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// Source rectangle (20, 30), 20 wide and 10 high, with transform 0, drawn at (50, 50) with
		// anchor 3 (HCENTER|VCENTER). That puts its top left at (40, 45).
		new Graphics(screen).drawRegion(Image.createImage(40, 60), 20, 30, 20, 10, 0, 50, 50, 3);
		assertTrue(shadowOf(screen).getDescription(),
				shadowOf(screen).getDescription().contains(" at (40,45) with height=10 and width=20 taken from Rect(20, 30 - 40, 40)"));
	}
}
