package com.gt.gamewe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.server.SdkServer;
import com.gt.socialwe.storage.LoginStore;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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
		clearStores();
		reset();
	}

	/** Builds a host activity and runs GWSDK.init with the seeded game until its chain is done (then idle). */
	public Activity init(boolean auto) {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		GWSDK.init(host, KEY, SECRET, GAME_ID, true, true, "test", auto);
		waitFor(() -> !GWSDK.Loading && !GWSDK.isLogining);
		idle();
		return host;
	}

	/** Signs up through the register dialog that init opens with auto and no account; waits until the account is stored. */
	public void signUp(String email) {
		init(true);
		waitFor(() -> dialog() != null);
		View d = dialog();
		fields(d).get(0).setText(email);
		click(d, AppConfig.okTexts[AppConfig.language]);
		waitFor(() -> AppConfig.regSuccessTexts[AppConfig.language].equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Ends the SDK as a game does (GWSDK.destroy) and forgets its static state; the stores stay. */
	public void restart() {
		GWSDK.destroy();
		reset();
	}

	/** Stops the stand-in, lets replies still on their way end (they write the stores) and ends the SDK. */
	public void stop() {
		server.stop();
		settle(500);
		restart();
		System.clearProperty("gamewe.server");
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

	/** Activities that started the one next() built: a progress dialog they leave showing is not waited for. */
	private static final Set<Activity> covered = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	private static Context owner(Dialog d) {
		Context c = d.getContext();
		while (!(c instanceof Activity) && c instanceof ContextWrapper) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c;
	}

	/** Runs the main looper a little, then while a progress dialog shows (a screen waiting for its reply). */
	public static void idle() {
		settle(200);
		waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ProgressDialog && d.isShowing() && !covered.contains(owner(d))) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * Waits (up to 10 s) for the next activity that from starts, builds and sets it up and waits
	 * (idle) for the replies it asks for; null when from starts none.
	 */
	public static Activity next(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		covered.add(from);
		try {
			Class cls = Class.forName(intent.getComponent().getClassName());
			Activity activity = (Activity) Robolectric.buildActivity(cls, intent).setup().get();
			idle();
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

	/**
	 * The texts of the visible TextViews (buttons too) under root, in layout order, without empty
	 * ones; a list or grid gives the texts of all its adapter's items.
	 */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
			Adapter a = ((AdapterView) v).getAdapter();
			for (int i = 0; i < a.getCount(); i++) {
				collect(a.getView(i, null, (ViewGroup) v), out);
			}
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * Clicks the first view under root showing text that (or whose parent) takes clicks, or the
	 * list or grid item showing it, and waits (idle) for the replies the click asks for.
	 */
	public static void click(View root, String text) {
		press(root, text);
		idle();
	}

	/**
	 * Clicks as click() does a view whose reply closes the progress dialog the click posts from the
	 * network thread: the stand-in answers under its lock, so holding it keeps the reply until that
	 * dialog is up, as the network's delay does on a device.
	 */
	public void clickHeld(View root, String text) {
		synchronized (server) {
			press(root, text);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idle();
	}

	private static void press(View root, String text) {
		if (!click(root, root, text)) {
			throw new AssertionError("nothing that takes clicks shows \"" + text + "\" in " + texts(root));
		}
	}

	private static boolean click(View root, View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
			AdapterView list = (AdapterView) v;
			Adapter a = list.getAdapter();
			for (int i = 0; i < a.getCount(); i++) {
				View item = a.getView(i, null, list);
				if (texts(item).contains(text)) {
					return list.performItemClick(item, i, a.getItemId(i)) || true;
				}
			}
			return false;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			View c = v;
			while (!c.hasOnClickListeners() && c != root && c.getParent() instanceof View) {
				c = (View) c.getParent();
			}
			if (c.hasOnClickListeners()) {
				return c.performClick() || true;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (click(root, ((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the bottom bar's image button index (0 home, 1 friends, 2 game center) and waits (idle). */
	public static void clickMenu(View root, int index) {
		listeners(root, "MenuButtonClickListener").get(index).performClick();
		idle();
	}

	/** The views under root whose click listener is of the class named, in layout order. */
	public static List<View> listeners(View root, String name) {
		List<View> out = new ArrayList<View>();
		listeners(root, name, out);
		return out;
	}

	private static void listeners(View v, String name, List<View> out) {
		View.OnClickListener l = shadowOf(v).getOnClickListener();
		if (l != null && l.getClass().getSimpleName().equals(name)) {
			out.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				listeners(((ViewGroup) v).getChildAt(i), name, out);
			}
		}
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

	/** Sends one packet to the stand-in as the SDK frames it, as another device would; returns the reply's body. */
	public byte[] post(int type, byte[] body) throws Exception {
		Vector packets = new Vector();
		packets.add(new Packet((short) type, body));
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.getAddress() + "/gamewe/game.do").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(PacketEncoder.encode(packets));
		return ((Packet) PacketEncoder.parse(c.getInputStream().readAllBytes()).elementAt(0)).getData();
	}

	/** Registers name (name@example.com) on the stand-in; its user id. */
	public int register(String name) throws Exception {
		return PacketEncoder.parseRegister(post(2, PacketEncoder.buildRegister(name + "@example.com", "secret", name))).userId;
	}

	/** Clicks in the activity's content view as click(View, String) does. */
	public static void click(Activity activity, String text) {
		click(root(activity), text);
	}

	/** Deletes the SDK's stores: the account list (app files), users, games, images (/sdcard/gamewe). */
	public static void clearStores() {
		delete(new File("/sdcard/gamewe"));
		if (LoginStore.folder != null) {
			new File(LoginStore.folder, "login.db").delete();
		}
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
		}
		file.delete();
	}
}
