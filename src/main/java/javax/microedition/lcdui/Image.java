package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image on a Bitmap. Mutable images start white, as in J2ME, and can be drawn on through
 * getGraphics.
 */
public class Image
{
	Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xffffffff);
		return new Image(b);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		return new Image(BitmapFactory.decodeByteArray(data, offset, length));
	}

	/**
	 * Without processAlpha every pixel is made opaque.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] argb = rgb;
		if (!processAlpha) {
			argb = new int[width * height];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = 0xff000000 | rgb[i];
			}
		}
		return new Image(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		return new Graphics(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
