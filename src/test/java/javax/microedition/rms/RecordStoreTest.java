/*
 * Exercises the MIDP record store on Android. Records outlive closing the store, and a deleted
 * record's id is not handed out again. A store cannot be deleted while it is open, and opening a
 * missing store without the create flag fails.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import game.GameRunner;

import java.io.IOException;

import javax.microedition.lcdui.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class RecordStoreTest {

	@Before
	public void setUp() {
		// The record store takes its Android context from this static field, so it is set before
		// each test.
		GameActivity.myContext = RuntimeEnvironment.getApplication();
	}

	@Test
	public void recordsOutliveTheOpenStoreAndIdsAreNotReused() throws Exception {
		RecordStore store = RecordStore.openRecordStore("BBall", true);
		int first = store.addRecord(new byte[] { 9, 1, 2, 9 }, 1, 2);
		int second = store.addRecord(new byte[] { 3 }, 0, 1);
		store.deleteRecord(second);
		store.closeRecordStore();

		store = RecordStore.openRecordStore("BBall", false);
		assertEquals(1, store.getNumRecords());
		assertArrayEquals(new byte[] { 1, 2 }, store.getRecord(first));
		// With one record left, the next id is still second + 1, so the deleted id is not reused.
		assertEquals(second + 1, store.addRecord(new byte[0], 0, 0));
		store.closeRecordStore();
	}

	@Test
	public void anOpenStoreCannotBeDeletedAndAMissingOneIsNotCreatedUnasked() throws Exception {
		// With no store created yet, the list is null rather than an empty array.
		assertNull(RecordStore.listRecordStores());
		RecordStore store = RecordStore.openRecordStore("BBall", true);
		try {
			// Must throw IOException while the store is open; fail() ends the test if the call
			// returns.
			RecordStore.deleteRecordStore("BBall");
			fail();
		} catch (IOException expected) {
		}
		store.closeRecordStore();
		RecordStore.deleteRecordStore("BBall");
		try {
			RecordStore.openRecordStore("BBall", false);
			fail();
		} catch (IOException expected) {
		}
	}
}
