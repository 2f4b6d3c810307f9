/*
 * Drives one account flow from start to end through SdkDriver. The user registers from the
 * first-run dialog and the app restarts as that user. The test then uses the home page's About and
 * Log out, leaves through both exit paths, and asks for a forgotten password as a guest. Each step
 * waits on or reads what the screens show, so the assertions follow the order in which a user
 * would click.
 */
package com.gt.gamewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gt.gamewe.activity.GameCenter;
import com.gt.gamewe.activity.HomePage;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The account from the SDK's screens against the SdkServer stand-in: options menu, logout, exit, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private SdkDriver sdk;

	@After
	public void tearDown() {
		// Stops the driver after each test, whether it passed or failed.
		sdk.stop();
	}

	/**
	 * Lets the screen fill a fresh RoboMenu through onPrepareOptionsMenu and returns the titles in
	 * order. A menu can then be compared as a list, which changes with login state.
	 */
	private static List<String> menu(Activity screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onPrepareOptionsMenu(menu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
		}
		return titles;
	}

	private static String dialogText() {
		// Waits for a dialog to appear, then returns all its texts joined by List.toString, so
		// callers check them with contains.
		SdkDriver.waitFor(() -> SdkDriver.dialog() != null);
		return SdkDriver.texts(SdkDriver.dialog()).toString();
	}

	@Test
	public void agreementLogoutExitAndForgotPassword() throws Exception {
		sdk = new SdkDriver();
		// the register dialog's agreement opens in the browser (command 3 is logout in this version)
		sdk.init(true);
		SdkDriver.click(SdkDriver.dialog(), AppConfig.closeTexts[0]);
		// The browser intent is recorded by the host's shadow instead of opening anything.
		Intent agreement = shadowOf(sdk.host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, agreement.getAction());
		assertTrue(agreement.getDataString().endsWith("/sdkhtml/license_en.html"));
		SdkDriver.fields(SdkDriver.dialog()).get(0).setText("ann@example.com");
		SdkDriver.click(SdkDriver.dialog(), AppConfig.okTexts[0]);
		assertTrue(SdkDriver.waitFor(() -> AppConfig.regSuccessTexts[0].equals(ShadowToast.getTextOfLatestToast())));
		// Restarting and calling init(false) bring the registered account back; the third entry of
		// queryUser holds its name.
		sdk.restart();
		Activity game = sdk.init(false);
		assertEquals("ann", GWSDK.queryUser()[2]);

		GWSDK.openSw();
		// Takes two hops: from the game to the screen that openSw starts, then on to the home
		// page.
		Activity home = SdkDriver.next(SdkDriver.next(game));
		assertTrue(home instanceof HomePage);
		assertEquals(Arrays.asList("About", "Log out", "Exit"), menu(home));
		// clickMenuItem takes an item id, not a position. As the steps below show, About is 0, log
		// in is 1, log out is 2 and exit is 4.
		shadowOf(home).clickMenuItem(0);
		assertTrue(dialogText().contains("Version 1.6.110504"));
		SdkDriver.click(SdkDriver.dialog(), "OK");

		shadowOf(home).clickMenuItem(2);
		assertTrue(dialogText().contains(AppConfig.TEXT_LOGOUT_CONFIRM[0]));
		sdk.clickHeld(SdkDriver.dialog(), "OK");
		Activity center = SdkDriver.next(home);
		assertTrue(center instanceof GameCenter);
		assertNull(GWSDK.queryUser());
		assertEquals(Arrays.asList("About", "Log in/Register", "Exit"), menu(center));

		// exit from the title bar's image: the dialog, cancelled; from the menu: leaves the SDK
		View exit = SdkDriver.listeners(SdkDriver.root(center), "ExitClickListener").get(0);
		exit.performClick();
		assertTrue(dialogText().contains(AppConfig.TEXT_EXIT_CONFIRM[0]));
		SdkDriver.click(SdkDriver.dialog(), "Cancel");
		// Cancel leaves the screen running. Exit from the menu, confirmed with OK, finishes it and
		// clears isInGamewe.
		assertFalse(center.isFinishing());
		shadowOf(center).clickMenuItem(4);
		SdkDriver.click(SdkDriver.dialog(), "OK");
		assertTrue(center.isFinishing());
		assertFalse(GWSDK.isInGamewe);

		// the next openSw is a guest's; forgot password from the login dialog
		GWSDK.openSw();
		center = SdkDriver.next(SdkDriver.next(game));
		assertTrue(center instanceof GameCenter);
		shadowOf(center).clickMenuItem(1);
		SdkDriver.click(SdkDriver.dialog(), AppConfig.TEXT_FORGOT_PASSWORD[0]);
		SdkDriver.fields(SdkDriver.dialog()).get(0).setText("ann@example.com");
		SdkDriver.click(SdkDriver.dialog(), "OK");
		// The reply arrives later, so the check is retried until a dialog holds the sent-password
		// message.
		assertTrue(SdkDriver.waitFor(() -> dialogText().contains("The password of ann has been sent to ann@example.com.")));
	}
}
