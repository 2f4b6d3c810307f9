package com.gt.gamewe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.server.SdkServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test-side driver for the SDK: runs the SdkServer stand-in on 127.0.0.1, points gamewe.server at
 * it, calls GWSDK from a host activity under Robolectric, waits for the replies (they come on
 * the network thread and are posted to the paused main looper), follows the Intents the SDK
 * starts and reads or clicks what a screen or dialog shows.
 */
public final class SdkDriver {

	/** The stand-in's seeded host game: Ballance Ball, id 1001. */
	public static final String KEY = "ballanceball", SECRET = "ballanceball-secret", GAME_ID = "1001";

	public final SdkServer server;
	public Activity host;

	/** Starts the stand-in, points gamewe.server at it, mounts the sd card and clears the SDK's stores. */
	public SdkDriver() throws Exception {
		server = SdkServer.start();
		System.setProperty("gamewe.server", server.getAddress());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(new File("/sdcard/gamewe"));
		reset();
	}

	/** Builds a host activity and runs GWSDK.init with the seeded game until its chain is done. */
	public Activity init(boolean auto) {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		GWSDK.init(host, KEY, SECRET, GAME_ID, true, true, "test", auto);
		waitFor(() -> !GWSDK.Loading && !GWSDK.isLogining);
		return host;
	}

	/** Ends the SDK as a game does (GWSDK.destroy) and forgets its static state; the stores stay. */
	public void restart() {
		GWSDK.destroy();
		reset();
	}

	/** Ends the SDK and stops the stand-in. */
	public void stop() {
		restart();
		System.clearProperty("gamewe.server");
		server.stop();
	}

	private static void reset() {
		GWSDK.infoUser = null;
		GWSDK.isInGamewe = false;
		GWSDK.isLogining = false;
		GWSDK.Loading = false;
		AppConfig.userId = 0;
		AppConfig.setUser(null);
	}

	/** Runs the main looper and waits (real time) until the condition holds; false after 10 s. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Runs the main looper for about ms milliseconds of real time (for replies nothing waits on). */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	/**
	 * Waits (up to 10 s) for the next activity that from starts, builds and sets it up and runs the
	 * main looper a little for the replies it asks for; null when from starts none.
	 */
	public static Activity next(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Class cls = Class.forName(intent.getComponent().getClassName());
			Activity activity = (Activity) Robolectric.buildActivity(cls, intent).setup().get();
			settle(500);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The content of an activity's window. */
	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The content of the dialog shown last, or null when none is showing. */
	public static View dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
	}

	/** The texts of the visible TextViews (buttons too) under root, in layout order, without empty ones. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The first visible TextView under root whose text is text, or null. */
	public static TextView find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view showing text (or its nearest clickable parent) and runs the main looper. */
	public static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("nothing shows \"" + text + "\" in " + texts(root));
		}
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The EditTexts under root, in layout order. */
	public static List<EditText> fields(View root) {
		List<EditText> out = new ArrayList<EditText>();
		fields(root, out);
		return out;
	}

	private static void fields(View v, List<EditText> out) {
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				fields(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
		}
		file.delete();
	}
}
