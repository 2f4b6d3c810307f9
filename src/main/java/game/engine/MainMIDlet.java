package game.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet. Its canvas is static and outlives the activity, so a recreated activity
 * reattaches to it.
 */
public abstract class MainMIDlet extends MIDlet {

	private static PlayCanvas canvas = null;

	private static Display display = null;

	public MainMIDlet() {
		display = Display.getDisplay(this);
	}

	protected abstract PlayCanvas createCanvas();

	public static PlayCanvas getCanvas() {
		return canvas;
	}

	public static Display getDisplay() {
		return display;
	}

	/**
	 * The first call creates the canvas and hands it to the activity; the canvas enters the game
	 * on its first frame. Later calls resume it.
	 */
	public void startApp() {
		if (canvas == null) {
			canvas = createCanvas();
			GameActivity.setCanvas(canvas);
		} else {
			canvas.sysResumeGame();
		}
	}

	public void pauseApp() {
		canvas.sysSuspendGame();
	}

	public void destroyApp(boolean unconditional) {
	}
}
