package game.util;

import game.module.LevelPoint;

import javax.microedition.lcdui.Image;

public class Utility {

	public static int getColor(int r, int g, int b) {
		return (r << 16) | (g << 8) | b;
	}

	/**
	 * Scales every pixel's alpha by alpha/255, so transparent pixels stay transparent.
	 */
	public static Image createAlphaImage(Image img, int alpha) {
		int w = img.getWidth(), h = img.getHeight();
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (((rgb[i] >>> 24) * alpha / 255) << 24) | (rgb[i] & 0xffffff);
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * As above, and pixels of keyColor (0xRRGGBB) become fully transparent.
	 */
	public static Image createAlphaImage(Image img, int alpha, int keyColor) {
		Image alphaImg = createAlphaImage(img, alpha);
		int w = img.getWidth(), h = img.getHeight();
		int[] rgb = new int[w * h];
		alphaImg.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) == (keyColor & 0xffffff)) {
				rgb[i] = 0;
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * Length of (dx, dy), in the units of its arguments (22.10 fixed point in the stage).
	 */
	public static int Common_FastDistance2D(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}

	/**
	 * Cosine of an angle in degrees, times 4096.
	 */
	public static int GT_Cos(int degree) {
		return (int) Math.round(Math.cos(Math.toRadians(degree)) * 4096);
	}

	public static int GT_Sin(int degree) {
		return (int) Math.round(Math.sin(Math.toRadians(degree)) * 4096);
	}

	/**
	 * Signed distance of p from the line through a and b, positive on the left of a to b in
	 * screen coordinates (y down).
	 */
	public static int Common_Distance_Point2Line(LevelPoint p, LevelPoint a, LevelPoint b) {
		double cross = (double) (b.x - a.x) * (p.y - a.y) - (double) (b.y - a.y) * (p.x - a.x);
		return (int) (cross / Math.hypot(b.x - a.x, b.y - a.y));
	}

	/**
	 * True when (px, py) lies inside the triangle or on its edges.
	 */
	public static boolean Common_Is_Point_Inside(int px, int py, int x1, int y1, int x2, int y2, int x3, int y3) {
		long d1 = (long) (px - x2) * (y1 - y2) - (long) (x1 - x2) * (py - y2);
		long d2 = (long) (px - x3) * (y2 - y3) - (long) (x2 - x3) * (py - y3);
		long d3 = (long) (px - x1) * (y3 - y1) - (long) (x3 - x1) * (py - y1);
		boolean neg = d1 < 0 || d2 < 0 || d3 < 0;
		boolean pos = d1 > 0 || d2 > 0 || d3 > 0;
		return !(neg && pos);
	}
}
