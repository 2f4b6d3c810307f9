package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A font whose size is given in pixels. Faces and styles take the J2ME values: face 32 is
 * monospace and 64 proportional, style bits 1 bold and 2 italic.
 */
public class Font
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;

	private Font(int face, int style, int size) {
		this.size = size;
		Typeface family = (face == 32) ? Typeface.MONOSPACE : (face == 64) ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		paint.setTypeface(Typeface.create(family, style & (Typeface.BOLD | Typeface.ITALIC)));
		paint.setTextSize(size);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public int getHeight() {
		return size;
	}

	public int stringWidth(String str) {
		return (int) paint.measureText(str);
	}
}
