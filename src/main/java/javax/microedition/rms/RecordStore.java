/*
 * Keeps each named store's records in memory as a map from id to bytes, and rewrites the whole
 * file on every add, set or delete. The static openRecordStore loads or creates the file and
 * registers the instance in openStores. Each instance method first checks the open count, so a
 * call on a fully closed instance fails with IOException. Record ids come from a counter saved in
 * the file, so a deleted id is not handed out again.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.microedition.lcdui.GameActivity;

/**
 * A record store kept as one file in the app's private storage, written through on every change,
 * so it outlives the process. Opening a store that is open already gives the same instance; it
 * stays open until it has been closed as often as it was opened.
 */
public class RecordStore
{
	private static final String SUFFIX = ".rms";
	/**
	 * Holds only stores whose open count is positive; the last close removes the entry.
	 */
	private static Hashtable<String, RecordStore> openStores = new Hashtable<String, RecordStore>();

	private String name;
	private File file;
	/**
	 * A TreeMap keeps ids ascending, so both the file and enumerations list records in id order.
	 */
	private TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextId = 1;
	private int openCount = 0;

	private RecordStore(String name, File file) {
		this.name = name;
		this.file = file;
	}

	private static File storeFile(String name) {
		return new File(GameActivity.myContext.getFilesDir(), name + SUFFIX);
	}

	/**
	 * An instance is registered only after its file has loaded or been created, so a failed open
	 * leaves nothing in openStores.
	 */
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) throws IOException {
		RecordStore store = openStores.get(recordStoreName);
		if (store == null) {
			File file = storeFile(recordStoreName);
			store = new RecordStore(recordStoreName, file);
			if (file.exists()) {
				store.load();
			} else if (createIfNecessary) {
				// Writing the empty store at once makes it visible to listRecordStores and lets it
				// be reopened after the process ends.
				store.save();
			} else {
				throw new IOException("record store not found: " + recordStoreName);
			}
			openStores.put(recordStoreName, store);
		}
		// Each open adds one, so a store opened twice and closed once stays usable.
		store.openCount++;
		return store;
	}

	public static String[] listRecordStores() {
		Vector<String> names = new Vector<String>();
		String[] files = GameActivity.myContext.getFilesDir().list();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].endsWith(SUFFIX)) {
				names.addElement(files[i].substring(0, files[i].length() - SUFFIX.length()));
			}
		}
		// Gives null rather than an empty array when no store files exist, and also when the
		// directory cannot be listed. A file named scores.rms is listed as scores.
		return names.isEmpty() ? null : names.toArray(new String[names.size()]);
	}

	public static void deleteRecordStore(String recordStoreName) throws IOException {
		if (openStores.containsKey(recordStoreName)) {
			throw new IOException("record store is open: " + recordStoreName);
		}
		// A false result from File.delete, as when no such file exists, is reported as a missing
		// store.
		if (!storeFile(recordStoreName).delete()) {
			throw new IOException("record store not found: " + recordStoreName);
		}
	}

	public void closeRecordStore() throws IOException {
		checkOpen();
		// At zero the name leaves openStores. The next open then reads the file into a fresh
		// instance, and this instance rejects any further calls.
		if (--openCount == 0) {
			openStores.remove(name);
		}
	}

	public String getName() throws IOException {
		checkOpen();
		return name;
	}

	public int getNumRecords() throws IOException {
		checkOpen();
		return records.size();
	}

	public int getSize() throws IOException {
		checkOpen();
		// This is the size of the saved file. With record 1 of 3 bytes and record 3 of 2 bytes,
		// the layout gives 8 + 11 + 10 = 29 bytes.
		return (int) file.length();
	}

	public int getSizeAvailable() throws IOException {
		checkOpen();
		// Usable space is a long, so it is capped at Integer.MAX_VALUE before the cast.
		return (int) Math.min(Integer.MAX_VALUE, file.getParentFile().getUsableSpace());
	}

	public RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator, boolean keepUpdated) throws IOException {
		checkOpen();
		Vector<Integer> ids = new Vector<Integer>();
		for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
			// The filter gets a clone, so it cannot change stored bytes. The result is a snapshot
			// of the matching ids in ascending order.
			if (filter == null || filter.matches(record.getValue().clone())) {
				ids.addElement(record.getKey());
			}
		}
		int[] list = new int[ids.size()];
		for (int i = 0; i < list.length; i++) {
			list[i] = ids.elementAt(i);
		}
		return new RecordEnumeration(list);
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		checkOpen();
		// The id is taken before saving. The data is copied, so later changes to the caller's
		// array do not reach the store.
		int id = nextId++;
		records.put(id, copy(data, offset, numBytes));
		save();
		return id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws IOException {
		// record checks that the store is open and the id exists before anything is replaced.
		record(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		save();
	}

	public byte[] getRecord(int recordId) throws IOException {
		// A clone is returned, so callers cannot alter the stored record.
		return record(recordId).clone();
	}

	public void deleteRecord(int recordId) throws IOException {
		record(recordId);
		// nextId is left as it is, so the deleted id stays unused.
		records.remove(recordId);
		save();
	}

	private byte[] record(int recordId) throws IOException {
		checkOpen();
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new IOException("invalid record id: " + recordId);
		}
		return data;
	}

	private void checkOpen() throws IOException {
		if (openCount == 0) {
			throw new IOException("record store is closed: " + name);
		}
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		// System.arraycopy throws if offset plus numBytes runs past the end of data.
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	/**
	 * File layout: next id, record count, then id, length and bytes of each record.
	 */
	private void load() throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			nextId = in.readInt();
			// The stored count drives the loop; a truncated file ends in an EOFException from
			// readInt or readFully.
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} finally {
			in.close();
		}
	}

	private void save() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			// nextId is written first, in the order load reads it, so ids keep counting up after a
			// reopen.
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
				out.writeInt(record.getKey());
				out.writeInt(record.getValue().length);
				out.write(record.getValue());
			}
		} finally {
			// Closing in finally releases the file even when a write fails.
			out.close();
		}
	}
}
