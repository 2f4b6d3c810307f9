/*
 * Backs J2ME display calls with Android services: vibration through the system vibrator, and
 * backlight through the activity window's brightness. getDisplay makes a new stateless instance on
 * each call, and both calls report success.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.midlet.MIDlet;

public class Display
{
	public static Display getDisplay(MIDlet m) {
		return new Display();
	}

	/**
	 * Duration is in milliseconds, the unit that Vibrator.vibrate takes.
	 */
	public boolean vibrate(int duration) {
		Vibrator vibrator = (Vibrator) GameActivity.myContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(duration);
		return true;
	}

	/**
	 * Keeps the backlight at full brightness while duration is positive; 0 gives control back to
	 * the system.
	 */
	public boolean flashBacklight(int duration) {
		Window window = GameActivity.myActivity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.screenBrightness = duration > 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
				: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		// The new brightness takes effect only once the changed attributes are set back on the
		// window.
		window.setAttributes(params);
		return true;
	}
}
