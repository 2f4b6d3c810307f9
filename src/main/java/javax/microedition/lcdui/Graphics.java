/*
 * Turns J2ME drawing calls into calls on one android.graphics.Canvas, bound to the bitmap given at
 * construction. Shapes use paint, text uses textPaint and images use no paint. setColor and
 * setFont keep those paints in line with the J2ME state that getColor and getFont report.
 * drawImage goes through drawRegion, which reuses the src and dst rectangles for every draw.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * J2ME drawing on an android.graphics.Canvas over a bitmap. Positions are given with J2ME
 * anchors; an anchor of 0 means TOP|LEFT.
 */
public class Graphics
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private Canvas canvas;
	private Paint paint = new Paint();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused by every drawRegion call, so drawing allocates no rectangles.
	 */
	private Rect src = new Rect();
	private Rect dst = new Rect();
	/**
	 * Kept as 0xRRGGBB. The paints get the same colour with full alpha, so shapes and text are
	 * always drawn opaque.
	 */
	private int color = 0;
	private Font font = null;

	public Graphics(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		// This save gives setClip's first restore a state to return to; Canvas.restore with
		// nothing saved throws.
		canvas.save();
		setColor(0);
	}

	public void setColor(int rgb) {
		color = rgb & 0xffffff;
		paint.setColor(0xff000000 | color);
		textPaint.setColor(0xff000000 | color);
	}

	public void setColor(int red, int green, int blue) {
		setColor((red << 16) | (green << 8) | blue);
	}

	public int getColor() {
		return color;
	}

	public void setFont(Font f) {
		font = f;
		// A null font leaves textPaint's last typeface and size in use, though getFont then
		// returns null.
		if (f != null) {
			textPaint.setTypeface(f.paint.getTypeface());
			textPaint.setTextSize(f.paint.getTextSize());
		}
	}

	public Font getFont() {
		return font;
	}

	public void setClip(int x, int y, int width, int height) {
		// Restoring the unclipped state first makes each clip replace the last one instead of
		// intersecting with it.
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void fillRect(int x, int y, int width, int height) {
		// The style is set on each call because fillRect and drawRect share one Paint.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/**
	 * Four floats a line: x1, y1, x2, y2.
	 */
	public void drawLines(float[] points) {
		canvas.drawLines(points, paint);
	}

	/**
	 * TOP places the top of the text at y, BOTTOM its bottom and VCENTER its middle.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		// HCENTER is checked before RIGHT, so an anchor that holds both centres the text.
		textPaint.setTextAlign((anchor & HCENTER) != 0 ? Paint.Align.CENTER
				: (anchor & RIGHT) != 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
		// ascent is negative, so the default TOP case puts the baseline below y. With ascent -12
		// and descent 3 at y 100, TOP gives 112, BOTTOM gives 97 and VCENTER gives 100 + 4.5 =
		// 104.5.
		float baseline = y - textPaint.ascent();
		if ((anchor & BOTTOM) != 0) {
			baseline = y - textPaint.descent();
		} else if ((anchor & VCENTER) != 0) {
			baseline = y - (textPaint.ascent() + textPaint.descent()) / 2;
		}
		canvas.drawText(str, x, baseline, textPaint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	/**
	 * Draws the width x height part of img at (x_src, y_src), untransformed.
	 */
	public void drawRegion(Image img, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		// Anchors move the top-left corner. For example, HCENTER with width 41 at x 100 starts at
		// 80, because width / 2 truncates to 20.
		if ((anchor & HCENTER) != 0) {
			x_dest -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x_dest -= width;
		}
		if ((anchor & VCENTER) != 0) {
			y_dest -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y_dest -= height;
		}
		src.set(x_src, y_src, x_src + width, y_src + height);
		dst.set(x_dest, y_dest, x_dest + width, y_dest + height);
		// A null Paint draws the bitmap at its own alpha, and the equal-sized src and dst keep it
		// unscaled.
		canvas.drawBitmap(img.bitmap, src, dst, null);
	}
}
