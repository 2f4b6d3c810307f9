/*
 * Debug logging through Android's Log, tagged with the simple name of the class passed to
 * getLogger.
 */
package game.util;

import android.util.Log;

public class Logger {

	private String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getLogger(Class c) {
		return new Logger(c.getSimpleName());
	}

	public void debug(String message) {
		Log.d(tag, message);
	}
}
