package game.module;

import game.GameConst;
import game.Globe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;

/**
 * RMS Adapter : Represents a persistent data adapter.
 */
public class RmsAdapter implements RecordFilter {

	// RMS Object
	private static RmsAdapter rms = new RmsAdapter(GameConst.RMS_DB_NAME);

	private RecordStore db;
	private String searchKey = null;
	private boolean stateOpen = false;

	// DB Name
	private String dbName;

	public RmsAdapter(String dbName) {
		this.dbName = dbName;
	}

	public static RmsAdapter getInstance() {
		return rms;
	}

	/**
	 * Opens only when not already open, so nested calls reuse one open store.
	 */
	private void openDb() {
		if (dbName != null && !stateOpen)
			openDB();
	}

	/**
	 * The store is closed after each call only when Globe.rmsCallback is set; otherwise it stays
	 * open between calls.
	 */
	private void closeDb() {
		if (Globe.rmsCallback && stateOpen)
			closeDB();
	}

	/**
	 * Failures are swallowed, leaving stateOpen false and db unchanged, so callers see a null db
	 * as the error signal.
	 */
	public void openDB() {
		try {
			db = RecordStore.openRecordStore(dbName, true);
			stateOpen = true;
		} catch (Exception e) {
		}
	}

	public void closeDB() {
		try {
			db.closeRecordStore();
			stateOpen = false;
		} catch (Exception e) {
		}
	}

	/**
	 * Return the number of records in a data base.
	 * 
	 * @return Record quantity.
	 */
	public int getNumRecords() {
		// Returns -1 if the store could not be opened or queried.
		openDb();
		int records = -1;
		try {
			records = db.getNumRecords();
		} catch (Exception e) {
		}
		closeDb();
		return records;
	}

	/**
	 * Returns the used space in memory for the data base.
	 * 
	 * @return Used space size in bytes.
	 */
	public int getUsedSize() {
		openDb();
		int size = -1;
		try {
			size = db.getSize();
		} catch (Exception e) {
		}
		closeDb();
		return size;
	}

	/**
	 * Returns the free space in memory.
	 * 
	 * @return Free space in bytes.
	 */
	public int getSizeAvailable() {
		openDb();
		int size = -1;
		try {
			size = db.getSizeAvailable();
		} catch (Exception e) {
		}
		closeDb();
		return size;
	}

	/**
	 * @return the dbName
	 */
	public String getDbName() {
		// Reads the name from the open store; returns null if db was never opened.
		String dbName = null;
		try {
			dbName = db.getName();
		} catch (Exception e) {
		}
		return dbName;
	}

	/**
	 * @return the names of all data bases
	 */
	public static String[] getAllDbNames() {
		return RecordStore.listRecordStores();
	}

	/**
	 * Erases the data base.
	 * 
	 * @param dbName
	 *            Data base name.
	 */
	public static void deleteDB(String dbName) {
		try {
			RecordStore.deleteRecordStore(dbName);
		} catch (Exception e) {
		}
	}

	/**
	 * Includes a data record in the data base.
	 * 
	 * @param key
	 *            record identification key.
	 * @param value
	 *            record value.
	 */
	public void put(String key, String value) {
		// searchKey must be set before enumerateRecords, because the filter passed is this
		// adapter.
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;

		// Throws when the store failed to open, since db stays null.
		if (value == null || db == null)
			throw new NullPointerException();

		try {
			ByteArrayOutputStream bout =
				new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			dout.writeUTF(key);
			dout.writeUTF(value);
			byte[] data = bout.toByteArray();
			enume = db.enumerateRecords(this, null, false);
			// Overwrites the first record with the same key so each key keeps one record;
			// otherwise appends a new one.
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				db.setRecord(recordId, data, 0, data.length);
			} else {
				db.addRecord(data, 0, data.length);
			}
			dout.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
	}

	/**
	 * Includes a data record in the data base.
	 * 
	 * @param key
	 *            record identification key.
	 * @param value
	 *            record value.
	 */
	public void put(String key, byte[] value) {
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;

		if (value == null || db == null)
			throw new NullPointerException();

		try {
			ByteArrayOutputStream bout =
				new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			// Layout is key, then a 4-byte length, then the bytes, which getByteArray relies on.
			dout.writeUTF(key);
			dout.writeInt(value.length);
			dout.write(value, 0, value.length);
			byte[] data = bout.toByteArray();
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				db.setRecord(recordId, data, 0, data.length);
			} else {
				db.addRecord(data, 0, data.length);
			}
			dout.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
	}

	/**
	 * Includes a data record in the data base.
	 * 
	 * @param key
	 *            record identification key.
	 * @param value
	 *            record value.
	 */
	public void put(String key, int value) {
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;

		if (db == null)
			throw new NullPointerException();

		try {
			ByteArrayOutputStream bout =
				new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			// Layout is key then a 4-byte int; reading it with getString would misparse it.
			dout.writeUTF(key);
			dout.writeInt(value);
			byte[] data = bout.toByteArray();
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				db.setRecord(recordId, data, 0, data.length);
			} else {
				db.addRecord(data, 0, data.length);
			}
			dout.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
	}

	/** Return a string in data base. **/
	public String getString(String key) {
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;
		String value = null;

		if (db == null)
			throw new NullPointerException();

		try {
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				byte[] data = db.getRecord(recordId);
				DataInputStream din = new DataInputStream(
					new ByteArrayInputStream(data));
				// Skips the stored key before reading the value.
				din.readUTF();
				value = din.readUTF();
				din.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
		return value;
	}

	/**
	 * Returns a data base integer.
	 * 
	 * @param key
	 *            record identification key.
	 * @param defValue
	 *            default value to return if the key hasn't been registered.
	 * @return integer read.
	 */
	public int getDefaultInt(String key, int defValue) {
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;
		// Returns defValue when no record has the key or reading fails.
		int value = defValue;

		if (db == null)
			throw new NullPointerException();

		try {
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				byte[] data = db.getRecord(recordId);
				DataInputStream din = new DataInputStream(
					new ByteArrayInputStream(data));
				din.readUTF();
				value = din.readInt();
				din.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
		return value;
	}

	/**
	 * Returns a data base integer, or 0 if the key hasn't been registered.
	 * 
	 * @param key
	 *            record identification key.
	 * @return integer read.
	 */
	public int getInt(String key) {
		return getDefaultInt(key, 0);
	}

	/**
	 * Returns the data base byte array.
	 * 
	 * @param key
	 *            record identification key.
	 * @return byte array read.
	 */
	public byte[] getByteArray(String key) {
		openDb();
		searchKey = key;
		byte[] data = null;
		RecordEnumeration enume = null;

		if (db == null)
			throw new NullPointerException();

		try {
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				data = db.getRecord(recordId);
				DataInputStream din = new DataInputStream(
					new ByteArrayInputStream(data));
				din.readUTF();
				// The data it's the number of bytes to read.
				data = new byte[din.readInt()];
				int ret = 0;
				int len = 0;
				while (len < data.length) {
					ret = din.read(data, len, data.length - len);
					if (ret == -1)
						break;
					len += ret;
				}
				din.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
		return data;
	}

	/**
	 * Returns a part of a data base byte array. This method skips to the
	 * given offset before reading.
	 * 
	 * @param key
	 *            record identification key.
	 * @param initialOffSet
	 *            index to begin to read a byte array.
	 * @param finalOffSet
	 *            number of bytes to read.
	 * @return byte array read.
	 */
	public byte[] getByteArray(String key, int initialOffSet, int finalOffSet) {
		openDb();
		searchKey = key;
		byte[] data = null;
		RecordEnumeration enume = null;

		if (db == null)
			throw new NullPointerException();

		try {
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				data = db.getRecord(recordId);
				DataInputStream din = new DataInputStream(
					new ByteArrayInputStream(data));
				din.readUTF();
				din.readInt();
				// Skips past the length field and then initialOffSet bytes of the payload;
				// finalOffSet is a byte count, not an end index. For example, offset 4 and count 8
				// return payload bytes 4 to 11.
				din.skip(initialOffSet);
				data = new byte[finalOffSet];
				int ret = 0;
				int len = 0;
				while (len < data.length) {
					ret = din.read(data, len, data.length - len);
					if (ret == -1)
						break;
					len += ret;
				}
				din.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
		return data;
	}

	/**
	 * Erases a record data.
	 * 
	 * @param key
	 *            record identification key.
	 */
	public void remove(String key) {
		openDb();
		searchKey = key;
		RecordEnumeration enume = null;

		if (db == null)
			throw new NullPointerException();

		try {
			enume = db.enumerateRecords(this, null, false);
			if (enume.numRecords() > 0) {
				int recordId = enume.nextRecordId();
				db.deleteRecord(recordId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (enume != null)
				enume.destroy();
		}
		closeDb();
	}

	/**
	 * Erases all the data base.
	 */
	public void removeAll() {
		openDb();
		if (db == null)
			throw new NullPointerException();
		try {
			// RMS refuses to delete a store that is still open, so it is closed first.
			closeDB();
			RecordStore.deleteRecordStore(dbName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeDb();
	}

	/**
	 * Filter callback: a record matches when its leading UTF key equals searchKey; a null
	 * searchKey matches nothing.
	 */
	public boolean matches(byte[] candidate) {
		boolean isMatched = false;

		if (searchKey != null) {
			try {
				DataInputStream stream =
					new DataInputStream(new ByteArrayInputStream(candidate));
				String str = stream.readUTF();
				isMatched = searchKey.equals(str);
				stream.close();
			} catch (Exception ex) {
				System.err.println(ex);
			}
		}
		return (isMatched);
	}
}
