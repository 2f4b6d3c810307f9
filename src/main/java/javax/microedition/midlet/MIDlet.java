package javax.microedition.midlet;

import android.content.Intent;
import android.net.Uri;

import javax.microedition.lcdui.GameActivity;

/**
 * The application hosted by GameActivity. The activity drives the life cycle: startApp from
 * onCreate and onResume, pauseApp from onPause, destroyApp from onDestroy.
 */
public abstract class MIDlet
{

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/**
	 * Ends the hosting activity.
	 */
	public final void notifyDestroyed() {
		GameActivity.Destroy();
	}

	/**
	 * Opens the URL in the application that handles it. The MIDlet keeps running, so the result is
	 * always false.
	 */
	public final boolean platformRequest(String url) {
		GameActivity.myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
