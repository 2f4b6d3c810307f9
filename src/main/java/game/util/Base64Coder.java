/*
 * Encodes bytes as Base64 characters through Android's Base64, with no line breaks.
 */
package game.util;

import android.util.Base64;

public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
	}
}
