/*
 * Tests the storage classes against a cleared card and an app files folder. Logins, users,
 * settings, games, leaderboard records and achievements are saved and then loaded back to show
 * what survives, what is replaced and what is refused. Setup clears all stores, marks external
 * storage mounted and puts the login list in the app's own files, as GWSDK.init does.
 */
package com.gt.socialwe.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.gt.gamewe.SdkDriver;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Before
	public void clearFolder() {
		SdkDriver.clearStores();
		new File("/sdcard").mkdirs();
		// Mounted state lets the stores write to /sdcard.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DeviceId.init();
		// where GWSDK.init keeps the login list
		LoginStore.folder = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/";
		LoginStore.removeById(-1);
		// Settings are cleared so a test reads only what it saved.
		AppConfig.entries.clear();
	}

	@Test
	public void loginIsRememberedAcrossAReload() {
		// what the SDK stores after a login, then what GWSDK.init reads back
		assertFalse(LoginAccount.loadSettings(RuntimeEnvironment.getApplication()));
		// The device key held after the failed load is kept to compare after the reload.
		String deviceKey = AppConfig.deviceKey;
		assertTrue(LoginAccount.saveSettings());
		TableUser user = new TableUser(42, "", "ann", "ann@example.com", "hi", (byte) 1, 3, 10, 100,
				(byte) 2, (byte) 20, 10, 5);
		user.addMyGameID("7");
		user.setLeaderboardInfo("7", "1", "99");
		LoginStore.saveAccount("ann", "secret", "ann@example.com", 42, false);
		assertTrue(LoginStore.saveToFile());
		assertTrue(UserStore.saveUser(user));

		AppConfig.entries.clear();
		// Clearing the key makes the next assert prove it came from the saved file.
		AppConfig.deviceKey = null;
		assertTrue(LoginAccount.loadSettings(RuntimeEnvironment.getApplication()));
		assertEquals(deviceKey, AppConfig.deviceKey);
		assertTrue(LoginStore.loadFromFile());
		int count = LoginStore.getCount();
		assertEquals(1, count);
		// The account was saved with false as its last argument, so it is not marked remembered.
		assertFalse(LoginStore.isRememberedAt(count - 1));
		TableUser back = UserStore.loadUser(LoginStore.getIdAt(count - 1));
		assertEquals("ann", back.name);
		assertTrue(back.getUploaded("7"));
		assertEquals("99", back.getLeaderboardInfo("7", "1"));
		assertEquals("secret", LoginStore.getPasswordOf(back));
	}

	@Test
	public void anAccountSavedAgainIsReplacedAndTheLastRemovedLeavesNoFile() {
		assertFalse(LoginStore.loadFromFile());
		assertNull(UserStore.loadUser(42));

		LoginStore.saveAccount("ann", "old", "ann@example.com", 42, false);
		LoginStore.saveAccount("bob", "pw", "bob@example.com", 43, false);
		// Saving ann again replaces her entry: the count stays 2, her id is last and her password
		// is the new one.
		LoginStore.saveAccount("ann", "new", "ann@example.com", 42, true);
		assertTrue(LoginStore.saveToFile());
		assertTrue(LoginStore.loadFromFile());
		assertEquals(2, LoginStore.getCount());
		assertEquals(42, LoginStore.getLast().getUserId());
		assertEquals("new", LoginStore.findById(42).getPassword());

		LoginStore.removeById(42);
		LoginStore.removeById(43);
		assertTrue(LoginStore.saveToFile());
		// Saving an empty list removes login.db instead of writing an empty file.
		assertFalse(new File(LoginStore.folder, "login.db").exists());
		assertFalse(LoginStore.loadFromFile());
	}

	@Test
	public void anAccountSavedAgainWithoutTokenKeepsTheStoredLogins() {
		LoginStore.saveAccount("ann", "pw", "ann@example.com", 42, false);
		LoginStore.saveAccount("bob", "pw", "bob@example.com", 43, false);
		assertTrue(LoginStore.saveToFile());
		// A null token still replaces ann's password and keeps bob, so the count stays 2.
		LoginStore.saveAccount("ann", "new", null, 42, false);
		assertTrue(LoginStore.saveToFile());
		assertTrue(LoginStore.loadFromFile());
		assertEquals(2, LoginStore.getCount());
		assertEquals("new", LoginStore.findById(42).getPassword());
	}

	@Test
	public void usersSavedOverATruncatedIndexKeepTheIdsReadAndAFailedSaveIsReported() throws Exception {
		assertTrue(UserStore.saveUser(new TableUser(42, "", "ann", "", "", (byte) 1, 3, 10, 100, (byte) 2, (byte) 20, 10, 5)));
		// an index that says three ids but holds one, as a write cut short leaves it
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream("/sdcard/gamewe/user.db"))) {
			out.writeInt(3);
			out.writeInt(42);
		}
		// The rewrite lists only the ids it could read (42) plus the new 43, with the count set to
		// 2.
		assertTrue(UserStore.saveUser(new TableUser(43, "", "bob", "", "", (byte) 1, 3, 10, 100, (byte) 2, (byte) 20, 10, 5)));
		try (DataInputStream in = new DataInputStream(new FileInputStream("/sdcard/gamewe/user.db"))) {
			assertEquals(2, in.readInt());
			assertEquals(42, in.readInt());
			assertEquals(43, in.readInt());
		}

		ArrayList users = new ArrayList();
		// A user with a null name makes saveUsers return false.
		users.add(new TableUser(44, "", null, "", "", (byte) 1, 3, 10, 100, (byte) 2, (byte) 20, 10, 5));
		assertFalse(UserStore.saveUsers(users));
	}

	@Test
	public void theFirstGameIsStoredOnAFreshCard() {
		// Cleared again so the game store has no file yet.
		SdkDriver.clearStores();
		assertTrue(LbsRecord.addGame(new TableGame("7", null, null, null, null, "Ballance", false, (byte) 0, (byte) 0,
				null, null, null, null, null, null, null)));
		assertEquals("Ballance", LbsRecord.loadGame("7").name);
	}

	@Test
	public void anUnsortedScoreBetweenTheTwoKeptIsRefused() {
		LbsStore.load();
		// Returns 0 and 1 for the first two scores and -1 for 20; the sum 10+30=40 shows the kept
		// scores are unchanged.
		assertEquals(0, LbsStore.submitRecord(42, "7", "s", 10, "10", (byte) -1));
		assertEquals(1, LbsStore.submitRecord(42, "7", "s", 30, "30", (byte) -1));
		assertEquals(-1, LbsStore.submitRecord(42, "7", "s", 20, "20", (byte) -1));
		assertEquals(40, LbsStore.getLbsRecord(0).getScore() + LbsStore.getLbsRecord(1).getScore());
	}

	@Test
	public void achievementsWaitInTheStoreUntilRemoved() {
		assertFalse(AchieveStore.load());
		int first = AchieveStore.findOrAddRecord(42, "7", "a1");
		// The same user, game and key give the same index, so nothing is added twice.
		assertEquals(first, AchieveStore.findOrAddRecord(42, "7", "a1"));
		AchieveStore.findOrAddRecord(42, "7", "a2");
		assertTrue(AchieveStore.save());

		assertTrue(AchieveStore.load());
		assertEquals(2, AchieveStore.size());
		// Index 0 is a1, so a2 is left, as the reload shows.
		assertTrue(AchieveStore.removeRecord(0));
		assertTrue(AchieveStore.save());
		assertTrue(AchieveStore.load());
		assertEquals(1, AchieveStore.size());
		assertEquals("a2", AchieveStore.getAchieveRecord(0).getSubkey());

		assertTrue(AchieveStore.removeRecord(0));
		assertTrue(AchieveStore.save());
		// Once the last record is removed and saved, loading finds nothing.
		assertFalse(AchieveStore.load());
	}
}
