package com.gt.gamewe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gt.gamewe.SdkDriver;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.response.LoginResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The signed-in user's profile through the SDK's screens against the stand-in: Profile, its games
 * lists, EditProfile with InputProfile and the sex dialog, the password, a gallery avatar, then a
 * reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Created inside the test, so tearDown stops it only if the constructor ran.
	 */
	private SdkDriver sdk;

	@After
	public void tearDown() {
		if (sdk != null) {
			sdk.stop();
		}
	}

	@Test
	public void profileEditPasswordAndAvatarAreKeptByTheServer() throws Exception {
		sdk = new SdkDriver();
		sdk.signUp("ann@example.com");
		// Builds the expected avatar name: for id 7 it is uh7.png.
		int ann = AppConfig.userId;
		sdk.restart();
		Activity game = sdk.init(false);
		GWSDK.openSw();
		Activity home = SdkDriver.next(SdkDriver.next(game));

		SdkDriver.click(home, "Level 1");
		Profile profile = (Profile) SdkDriver.next(home);
		assertEquals("swuhf.png", profile.currentUser.icon);
		// Profile's game lists fill in after its reply, so the test waits for the host game's
		// name.
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.texts(SdkDriver.root(profile)).contains("Ballance Ball")));
		List<String> shown = SdkDriver.texts(SdkDriver.root(profile));
		assertTrue(shown.toString(), shown.contains("Games with leaderboards") && shown.contains("Played games")
				&& shown.contains("My games") && shown.contains("Ballance Ball"));
		SdkDriver.click(profile, "Played games");
		MyGame played = (MyGame) SdkDriver.next(profile);
		assertTrue(SdkDriver.waitFor(() -> played.gameAdapter != null));
		assertEquals("Played games", played.getTitle().toString());
		// 22 played games at 20 a page leave 20 here and 2 on page 2.
		assertEquals(20, played.gameAdapter.getCount());
		SdkDriver.click(played, "Next page");
		assertTrue(SdkDriver.waitFor(() -> played.pageNo == 2));
		assertEquals(2, played.gameAdapter.getCount());
		assertTrue(SdkDriver.texts(SdkDriver.root(played)).contains("Previous page"));
		// Profile must be resumed again before the next click can reach it.
		FriendsTest.back(played, profile);

		SdkDriver.click(profile, "Edit");
		Activity edit = SdkDriver.next(profile);
		// A new account shows these defaults before any edit.
		assertTrue(SdkDriver.texts(SdkDriver.root(edit)).containsAll(Arrays.asList("Female", "18")));
		// Each confirm starts a new EditProfile, so edit is reassigned after every row.
		edit = input(edit, "Signature", "Rolling on");
		edit = input(edit, "Nickname", "annie");
		edit = input(edit, "Age", "27");
		SdkDriver.click(edit, "Sex");
		// Item 0 of the sex dialog is Male, which is stored as sex 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shown = SdkDriver.texts(SdkDriver.root(edit));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rolling on", "annie", "Male", "27")));
		// Save's reply closes the progress dialog the click opens, and clickHeld keeps that reply
		// back until the dialog is up.
		sdk.clickHeld(SdkDriver.root(edit), "Save");
		Activity homeAgain = SdkDriver.next(edit);
		assertTrue(SdkDriver.texts(SdkDriver.root(homeAgain)).containsAll(Arrays.asList("annie", "Rolling on")));
		// Returns to EditProfile for the password and avatar steps.
		FriendsTest.back(homeAgain, edit);

		// the first change finds the device-made password filled in; the next one must type it
		String devicePassword = AppConfig.deviceKey.substring(AppConfig.deviceKey.length() - 6);
		SdkDriver.click(edit, "Password");
		Activity password = SdkDriver.next(edit);
		assertEquals(devicePassword, SdkDriver.fields(SdkDriver.root(password)).get(0).getText().toString());
		assertFalse(SdkDriver.fields(SdkDriver.root(password)).get(0).isEnabled());
		SdkDriver.fields(SdkDriver.root(password)).get(1).setText("newpass1");
		SdkDriver.fields(SdkDriver.root(password)).get(2).setText("newpass1");
		sdk.clickHeld(SdkDriver.root(password), "Change");
		// A successful change goes back to a new EditProfile.
		edit = SdkDriver.next(password);
		assertTrue(edit instanceof EditProfile);
		SdkDriver.click(edit, "Password");
		password = SdkDriver.next(edit);
		// After the first change, the old-password field starts empty and is editable.
		assertEquals("", SdkDriver.fields(SdkDriver.root(password)).get(0).getText().toString());
		SdkDriver.fields(SdkDriver.root(password)).get(0).setText("wrong1");
		SdkDriver.fields(SdkDriver.root(password)).get(1).setText("newpass2");
		SdkDriver.fields(SdkDriver.root(password)).get(2).setText("newpass2");
		sdk.clickHeld(SdkDriver.root(password), "Change");
		// A wrong old password shows an error dialog and leaves the password unchanged.
		assertTrue(SdkDriver.waitFor(() -> SdkDriver.dialog() != null
				&& SdkDriver.texts(SdkDriver.dialog()).contains("The old password is wrong.")));
		FriendsTest.back(password, edit);

		// an avatar picked from the gallery is uploaded
		SdkDriver.click(edit, "Change avatar");
		// Item 1 picks from the gallery, which starts an ACTION_GET_CONTENT intent.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = new File("/sdcard/gamewe/picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(image("picked.png"));
		out.close();
		// Holding the lock keeps the upload's reply back until the result has been handled.
		synchronized (sdk.server) {
			shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		}
		String avatar = "uh" + ann + ".png";
		// The upload renames the icon after the user id.
		assertTrue(SdkDriver.waitFor(() -> avatar.equals(AppConfig.getUser().icon)));
		byte[] saved = Files.readAllBytes(new File("/sdcard/gamewe/image/" + avatar).toPath());
		assertTrue(SdkDriver.waitFor(() -> Arrays.equals(saved, image(avatar))));

		// the stand-in kept it all: a reload logs in with the new password and shows them
		LoginResponse login = PacketEncoder.parseLogin(sdk.post(1, PacketEncoder.buildLogin("annie", "newpass1")));
		assertEquals(ann, login.userId);
		assertEquals("Rolling on", login.sign);
		assertEquals(27, login.age);
		assertEquals(1, login.sex);
		assertEquals(avatar, login.icon);
		sdk.restart();
		sdk.init(false);
		// After a fresh init, queryUser holds the icon URL at index 1, the nickname at 2, the
		// signature at 4, sex at 7 and age at 8.
		String[] user = GWSDK.queryUser();
		assertEquals("annie", user[2]);
		assertEquals("Rolling on", user[4]);
		assertEquals("1", user[7]);
		assertEquals("27", user[8]);
		assertTrue(user[1], user[1].endsWith("/swimage/image/" + avatar));
	}

	/** Opens InputProfile from the EditProfile row title, types value and confirms; returns the EditProfile it opens. */
	private Activity input(Activity edit, String row, String value) {
		SdkDriver.click(edit, row);
		Activity input = SdkDriver.next(edit);
		// The row title clicked is also the title InputProfile shows.
		assertEquals(row, input.getTitle().toString());
		SdkDriver.fields(SdkDriver.root(input)).get(0).setText(value);
		SdkDriver.click(input, "Confirm");
		// Confirm starts EditProfile again, and next builds that new activity.
		return SdkDriver.next(input);
	}

	/** The stand-in's image of that name, or null. */
	private byte[] image(String name) {
		try {
			return new URL("http://" + sdk.server.getAddress() + "/swimage/image/" + name).openStream().readAllBytes();
		} catch (IOException e) {
			// A missing image gives null, so an equality check keeps failing until the image is
			// served.
			return null;
		}
	}
}
