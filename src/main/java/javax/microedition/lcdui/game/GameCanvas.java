package javax.microedition.lcdui.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.GameView;
import javax.microedition.lcdui.Graphics;
import javax.microedition.sensor.DataListener;

/**
 * The canvas that GameView drives: one run() a frame, with key, touch and sensor input passed on
 * from the view. The next frame is posted through the view with sleep, which never blocks.
 */
public abstract class GameCanvas
{
	private GameView view = null;
	private DataListener dataListener = null;

	protected GameCanvas(boolean suppressKeyEvents) {
	}

	/**
	 * Binds the canvas to a new view, also after the activity was recreated.
	 */
	public void setView(GameView v) {
		view = v;
		view.setDataListener(dataListener);
	}

	public abstract void run();

	public abstract void showNotify(Bundle b);

	public abstract void hideNotify(Bundle b);

	protected abstract boolean keyPressed(int keyCode);

	protected abstract boolean keyReleased(int keyCode);

	protected abstract void pointerPressed(int x, int y);

	protected abstract void pointerReleased(int x, int y);

	protected abstract void pointerDragged(int x, int y);

	protected abstract void setPointerSpeedx(float sx, float sy);

	public boolean PressKey(int keyCode) {
		return keyPressed(keyCode);
	}

	public boolean ReleaseKey(int keyCode) {
		return keyReleased(keyCode);
	}

	public void TouchScreenPressed(int x, int y) {
		pointerPressed(x, y);
	}

	public void TouchScreenReleased(int x, int y) {
		pointerReleased(x, y);
	}

	public void TouchScreenDragged(int x, int y) {
		pointerDragged(x, y);
	}

	public void TouchScreenSpeed(float sx, float sy) {
		setPointerSpeedx(sx, sy);
	}

	public void setDataListener(DataListener listener) {
		dataListener = listener;
		if (view != null) {
			view.setDataListener(listener);
		}
	}

	public void setFullScreenMode(boolean mode) {
		GameActivity.myActivity.getWindow().setFlags(mode ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public Graphics getGraphics() {
		return view.getGraphics();
	}

	public int getWidth() {
		return GameView.SCREEN_WIDTH;
	}

	public int getHeight() {
		return GameView.SCREEN_HEIGHT;
	}

	/**
	 * The directional keys and the centre key are their own game actions; other keys have none.
	 */
	public int getGameAction(int keyCode) {
		return (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER) ? keyCode : 0;
	}

	public void sleep(long time) {
		view.sleep(time);
	}
}
