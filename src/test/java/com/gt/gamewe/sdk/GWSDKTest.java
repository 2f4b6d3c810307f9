/*
 * Robolectric tests that drive GWSDK's sign-in paths through SdkDriver and check the outcome in
 * toasts, dialogs, started activities and the user, login and leaderboard stores. Each test gets a
 * new driver in setUp, and tearDown stops it. Sign-in runs off the test thread, so tests poll with
 * SdkDriver.waitFor until a flag or toast changes and only then read GWSDK.queryUser, which gives
 * null while nobody is signed in.
 */
package com.gt.gamewe.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.ads.GoogleAdView;
import com.gt.gamewe.SdkDriver;
import com.gt.gamewe.activity.GAMEwe;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.storage.LbsortStore;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** GWSDK's sign-in jobs against the SdkServer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GWSDKTest {

	private SdkDriver sdk;

	@Before
	public void setUp() throws Exception {
		sdk = new SdkDriver();
	}

	@After
	public void tearDown() {
		// JUnit runs this after every test, failed ones too, so each driver made in setUp is
		// stopped.
		sdk.stop();
	}

	@Test
	public void initWithAStoredAccountSignsItInAndQueryUserGivesItsFields() {
		sdk.signUp("ann@example.com");
		sdk.restart();
		// a stale copy of the user on the card: the login's reply refreshes it
		TableUser stale = UserStore.loadUser(1001);
		stale.name = "stale";
		stale.level = 0;
		UserStore.saveUser(stale);
		// No record yet, so the later non-null lookup proves the login brought the sorts.
		assertNull(LbsortStore.findRecord(1001, SdkDriver.GAME_ID, "1"));

		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GWSDK.init(game, SdkDriver.KEY, SdkDriver.SECRET, SdkDriver.GAME_ID, true, true, "test", false);
		// while init's chain runs, openSw opens nothing
		GWSDK.openSw();
		// openSw has started nothing yet; the assert runs before the wait, so init's chain is
		// still going.
		assertNull(shadowOf(game).getNextStartedActivity());
		// GWSDK.Loading stays true until the chain ends.
		assertTrue(SdkDriver.waitFor(() -> !GWSDK.Loading));

		assertEquals("Welcome, ann!", ShadowToast.getTextOfLatestToast());
		// the leaderboard sorts came with the login (23), the visit (18) ended the chain
		assertNotNull(LbsortStore.findRecord(1001, SdkDriver.GAME_ID, "1"));
		assertEquals("ann", UserStore.loadUser(1001).name);
		assertEquals(1, LoginStore.getCount());
		assertEquals("ann", LoginStore.getLast().getAccount());
		String[] user = GWSDK.queryUser();
		// The image URL is checked on its own because it holds the server's address.
		assertEquals("http://" + sdk.server.getAddress() + "/swimage/image/swuhf.png", user[1]);
		// The remaining fields come from the reply, not from the stale copy saved above.
		assertArrayEquals(new String[] {"1001", "ann", "ann@example.com", "", "1", "0"},
				new String[] {user[0], user[2], user[3], user[4], user[5], user[6]});
	}

	@Test
	public void initWithAutoAndNoAccountRegistersFromTheDialog() {
		sdk.init(true);
		View dialog = SdkDriver.dialog();
		assertTrue(SdkDriver.texts(dialog).contains("Register with your email to keep your scores."));
		// a malformed e-mail is refused before anything is sent
		SdkDriver.fields(dialog).get(0).setText("ann.example.com");
		SdkDriver.click(dialog, "OK");
		// The alert comes from the local e-mail check; queryUser below is still null, so nobody
		// was signed in.
		assertEquals("Please enter a valid email address.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertNull(GWSDK.queryUser());

		SdkDriver.fields(dialog).get(0).setText("ann@example.com");
		SdkDriver.click(dialog, "OK");
		// Registration replies later, so the test waits for its toast.
		assertTrue(SdkDriver.waitFor(() -> "Registered".equals(ShadowToast.getTextOfLatestToast())));
		// the stand-in gave the account its id; the name is the e-mail's first part
		String[] user = GWSDK.queryUser();
		assertEquals("1001", user[0]);
		assertEquals("ann", user[2]);
		assertEquals("ann@example.com", LoginStore.getLast().getToken());
		// The user record is kept on the card under the account's id.
		assertTrue(new File("/sdcard/gamewe/user/user1001.db").exists());
		// the login list holds the password: it stays in the app's own files, off the shared card
		assertFalse(new File("/sdcard/gamewe/login.db").exists());
	}

	@Test
	public void openLoginSignsInWithNameAndPasswordAndAWrongPasswordSignsInNobody() {
		sdk.signUp("ann@example.com");
		// Read before clearStores wipes the stored logins.
		String password = LoginStore.getLast().getPassword();
		sdk.restart();
		SdkDriver.clearStores();
		Activity game = sdk.init(false);
		// With the stores cleared, init(false) finds no account and signs nobody in.
		assertNull(GWSDK.queryUser());

		assertTrue(GWSDK.openLogin());
		SdkDriver.next(game);
		View dialog = SdkDriver.dialog();
		SdkDriver.fields(dialog).get(0).setText("ann");
		SdkDriver.fields(dialog).get(1).setText("guess");
		SdkDriver.click(dialog, "Log in");
		assertTrue(SdkDriver.waitFor(() -> "Wrong password for ann.".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(GWSDK.queryUser());
		// A refused login leaves infoUser unset as well.
		assertNull(GWSDK.infoUser);

		assertTrue(GWSDK.openLogin());
		GAMEwe login = (GAMEwe) SdkDriver.next(game);
		dialog = SdkDriver.dialog();
		SdkDriver.fields(dialog).get(0).setText("ann");
		SdkDriver.fields(dialog).get(1).setText(password);
		SdkDriver.click(dialog, "Log in");
		assertTrue(SdkDriver.waitFor(() -> "Welcome, ann!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("ann", GWSDK.queryUser()[2]);
		assertEquals(1001, GWSDK.infoUser.id);
		// On success the login activity finishes itself.
		assertTrue(login.isFinishing());
		// a signed-in user gets no login dialog
		assertFalse(GWSDK.openLogin());
	}

	@Test
	public void initWithoutANetworkStillLetsOpenSwOpenTheScreens() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// No active network, so init cannot reach the server.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		GWSDK.init(game, SdkDriver.KEY, SdkDriver.SECRET, SdkDriver.GAME_ID, true, true, "test", false);
		GWSDK.openSw();
		// Unlike the first test, where openSw opened nothing while init's chain ran, with no
		// network a screen opens.
		assertNotNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void theAdViewShowsTheEnabledNetworkOnly() {
		sdk.init(false);
		// the server enables the second network alone
		AppConfig.setAdIds(Arrays.asList(1));
		GwAdView ads = new GwAdView(sdk.host);
		// Ads are added later, so the test waits for a child view.
		assertTrue(SdkDriver.waitFor(() -> ads.getChildCount() > 0));
		// The timer is cancelled before the child is read.
		ads.adTimer.cancel();
		assertTrue(ads.getChildAt(0) instanceof GoogleAdView);
	}
}
