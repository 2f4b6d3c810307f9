package game;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gt.game.ballanceball.BallanceActivity;

import game.engine.GameScreen;
import game.engine.MainMIDlet;
import game.module.LevelPoint;
import game.screen.StageScreen;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.GameView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game in its activity. The game loop is a Handler on the paused main looper and game
 * time is System.currentTimeMillis(), so time moves in frames of both clocks: the looper's clock
 * is advanced and real time is waited out.
 */
public class GameDriver {
	public static final int FRAME = 33;

	public ActivityController<BallanceActivity> controller;
	public BallanceActivity activity;
	public GameView view;

	/**
	 * Starts the activity as in a new process: the MIDlet and canvas that a finished activity leaves
	 * behind are dropped first.
	 */
	public static GameDriver start() {
		clearStatic(GameActivity.class, "myMidlet");
		clearStatic(GameActivity.class, "myCanvas");
		clearStatic(MainMIDlet.class, "canvas");
		return new GameDriver();
	}

	/**
	 * Starts as in a new process and runs until the cover's menu has slid in.
	 */
	public static GameDriver cover() {
		GameDriver game = start().until(GameConst.SCREEN_COVER, 5000);
		game.run(1000);
		return game;
	}

	public GameDriver() {
		controller = Robolectric.buildActivity(BallanceActivity.class).setup();
		activity = controller.get();
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		view = (GameView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		run(FRAME);
	}

	private static void clearStatic(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Reads a private field of a screen, e.g. the ball's position on the stage.
	 */
	public static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Ends the activity as the system does when the app is left for good.
	 */
	public void finish() {
		controller.pause().stop().destroy();
	}

	public BallCanvas canvas() {
		return BalanceBall.getBallCanvas();
	}

	public GameScreen screen() {
		return canvas().getActiveScreen();
	}

	public int screenId() {
		return screen() == null ? -1 : screen().screenId;
	}

	public void run(long ms) {
		for (long t = 0; t < ms; t += FRAME) {
			try {
				Thread.sleep(FRAME);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
	}

	/**
	 * Runs until the screen with this id is active; fails after maxMs.
	 */
	public GameDriver until(int screenId, long maxMs) {
		for (long t = 0; screenId() != screenId; t += FRAME) {
			if (t > maxMs) {
				throw new AssertionError("screen " + screenId + " not reached, active: " + screen());
			}
			run(FRAME);
		}
		return this;
	}

	public void key(int keyCode) {
		press(keyCode);
		run(FRAME * 2);
		release(keyCode);
		run(FRAME * 2);
	}

	public void press(int keyCode) {
		view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	public void release(int keyCode) {
		view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(FRAME * 2);
		touch(MotionEvent.ACTION_UP, x, y);
		run(FRAME * 2);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public StageScreen stage() {
		return (StageScreen) canvas().getScreenById(GameConst.SCREEN_STAGE);
	}

	public LevelPoint ball() {
		return (LevelPoint) field(stage(), "ball_pos");
	}

	private boolean inPlay() {
		return field(stage(), "curr_state").equals(2);
	}

	/**
	 * Runs until the ball is in play, after the ready rings.
	 */
	public GameDriver untilPlay(long maxMs) {
		for (long t = 0; !inPlay(); t += FRAME) {
			if (t > maxMs) {
				throw new AssertionError("stage not in play");
			}
			run(FRAME);
		}
		return this;
	}

	/**
	 * Plays the stage by tilt as a player would: each frame the board is tilted toward the next
	 * point, braking as the ball nears it, until the last point is reached or the ball leaves
	 * play (falls into a hole or the stage is left).
	 */
	public void steer(int[][] points, long maxMs) {
		LevelPoint b = ball();
		int i = 0, lastX = b.x, lastY = b.y;
		for (long t = 0; i < points.length && inPlay(); t += FRAME) {
			if (t > maxMs) {
				throw new AssertionError("point " + i + " not reached, ball at " + b.x + "," + b.y);
			}
			b = ball();
			int[] p = points[i];
			if (Math.abs(p[0] - b.x) < 10 && Math.abs(p[1] - b.y) < 10) {
				i++;
			}
			tilt(push(p[0] - b.x, b.x - lastX), -push(p[1] - b.y, b.y - lastY));
			lastX = b.x;
			lastY = b.y;
			run(FRAME);
		}
		tilt(0, 0);
	}

	private static float push(int distance, int step) {
		return Math.max(-2f, Math.min(2f, distance / 40f - step / 3f));
	}

	/**
	 * An accelerometer reading in m/s^2, as the legacy sensor listener gives it, through the view:
	 * x > 0 rolls the ball right, y > 0 rolls it up.
	 */
	public void tilt(float x, float y) {
		view.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { x, y, 9.8f, 0, 0, 0 });
	}
}
