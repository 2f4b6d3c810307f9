package com.gt.socialwe.storage;

import com.gt.socialwe.model.AchieveRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * RecordStore for AchieveRecord.
 */
public final class AchieveStore
{
	/**
	 * Shared static cache. An index handed out by findOrAddRecord stays valid only until
	 * removeRecord or load shifts or clears the list.
	 */
	private static ArrayList records = new ArrayList();
	
	/**
	 * Get total records currently available.
	 * 
	 * @return
	 */
	public static int size() { return records.size(); }
	
	/**
	 * Find AchieveRecord with specified type, key and subkey. 
	 * If matching record is found, return its index. Otherwise, 
	 * add new record and return added record index.
	 * 
	 * @param type
	 * @param key
	 * @param subkey
	 * @return
	 */
	public static int findOrAddRecord(int type, String key, String subkey)
	{
		int index = -1;
		
		int len = records.size();
		if (len > 0) {
			for (int i=0;i<len;i++) {
				AchieveRecord rc = (AchieveRecord)records.get(i);
				// A match needs type, key and subkey all equal, so stored records must have
				// non-null key and subkey.
				if (rc.getType() == type && rc.getKey().equals(key) && rc.getSubkey().equals(subkey)) {
					index = i;
					break;
				}
			}
		}
		
		if (index <0)
		{
			AchieveRecord rc = new AchieveRecord(type, key, subkey);
			records.add(rc);
			// The new record is appended, so its index is the last position.
			index = records.size()-1;
		}
		
		return index;
	}
	/**
	 * Get AchieveRecord by specified index.
	 * 
	 * @param index
	 * @return
	 */
	public static AchieveRecord getAchieveRecord(int index) 
	{
		// Out-of-range indexes return null instead of throwing.
		if (index < 0) return null;
		
		AchieveRecord ret = null;
		int len = records.size();
		if (len > 0)
		{
			if (index < len) ret = (AchieveRecord)records.get(index);
		}
		
		return ret;
	}
	
	/**
	 * Remove AchieveRecord at specified index.
	 * 
	 * @param index
	 * @return
	 */
	public static boolean removeRecord(int index)
	{
		if (index < 0) return false;
		
		boolean ret = false;
		int len = records.size();
		if (len > 0)
		{
			if (index < len)
			{
				records.remove(index);
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * Save achieve records to /sdcard/gamewe/achieve.db.
	 * 
	 * @return
	 */
	public static boolean save()
	{
		if (!FileUtils.fileExists("/sdcard/gamewe/", ""))
		{
			if (!FileUtils.makeDir("/sdcard/gamewe/")) return false;
		}
		if (!FileUtils.createFile("/sdcard/gamewe/", "achieve.db")) return false;
		
		boolean ret = false;
		int len = records.size();
		// An empty cache deletes the file, so a later load reports false rather than reading a
		// zero count.
		if (len <= 0)
		{
			ret = FileUtils.deleteFile("/sdcard/gamewe/", "achieve.db");
		}
		else
		{
			try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/achieve.db"));
					DataOutputStream dos = new DataOutputStream(fos))
			{
				// Layout: int count, then per record int type, UTF key, UTF subkey. load reads in
				// the same order.
				dos.writeInt(len);
				
				for (int i=0;i<len;i++)
				{
					AchieveRecord rc = (AchieveRecord)records.get(i);
					dos.writeInt(rc.getType());
					dos.writeUTF(rc.getKey());
					dos.writeUTF(rc.getSubkey());
				}
				
				ret = true;
			}
			catch (Exception e)
			{
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * Load achieve records from /sdcard/gamewe/achieve.db.
	 * 
	 * @return
	 */
	public static boolean load()
	{
		// Cleared first so a missing or unreadable file leaves an empty cache, not stale records.
		records.clear(); // Remove previously cached records.
		
		if (!FileUtils.fileExists("/sdcard/gamewe/", "achieve.db")) return false;
	
		boolean ret = false;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/achieve.db"));
				DataInputStream dis = new DataInputStream(fis))
		{
			int len = dis.readInt();
			for (int i=0;i<len;i++)
			{
				int type = dis.readInt();
				String key = dis.readUTF();
				String subkey = dis.readUTF();
				AchieveRecord rc = new AchieveRecord(type, key, subkey);
				records.add(rc);
			}
			// True only if at least one record was read; a file holding a zero count counts as
			// failure.
			ret = records.size() > 0;
		}
		catch (Exception e)
		{
			ret = false;
		}
		
		return ret;
	}
}
