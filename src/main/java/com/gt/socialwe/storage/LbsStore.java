/*
 * Keeps a static in-memory list of LbsRecord scores, filters each submitted score against those
 * cached for the same type, key and subkey, and saves or loads the list at /sdcard/gamewe/lbs.db.
 * For a non-negative order, submitRecord first compares the score with the friend total of the
 * LbsortStore entry with the same keys, so that entry must exist beforehand. Accepted scores stay
 * only in the cache until save() is called; a cancelled submission saves if it removed anything.
 */
package com.gt.socialwe.storage;

import com.gt.socialwe.model.LbsortRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * RecordStore for LbsRecord.
 */
public final class LbsStore
{
	private static ArrayList records = new ArrayList();
	
	/**
	 * Get total records currently available.
	 * 
	 * @return
	 */
	public static int size() { return records.size(); }
	
	/**
	 * Submit LbsRecord to cache.
	 * 
	 * @param type
	 * @param key
	 * @param subkey
	 * @param score
	 * @param label
	 * @param order
	 * @return index of the added record, or -1 if none was added
	 */
	public static int submitRecord(int type, String key, String subkey, 
			int score, String label, byte order)
	{		
		if (order>=0) {
			LbsortRecord sort = LbsortStore.findRecord(type, key, subkey);
			// With a friend total of 100, order 0 cancels a score of 100 or more and order 1 one
			// of 100 or less; cancelling clears every cached record for these keys and returns -1.
			boolean cancel = order==0 && score>=sort.getFriendTotal() || order==1 && score<=sort.getFriendTotal();
			if (cancel) {
				boolean removed = false;
				int totalRecords = records.size();
				if (totalRecords > 0) {
					// Walks backwards so removals do not shift records still to visit.
					for (int i=totalRecords-1;i>=0;i--) {
						LbsRecord rc = (LbsRecord)records.get(i);
						if (rc.getType()==type && rc.getKey().equals(key) 
								&& rc.getSubkey().equals(subkey)) {
							records.remove(i); removed = true;
						}
					}
				}
				if (removed) save();
				return -1;
			}
		}

		int currentlen = records.size();
		ArrayList currentrecords = new ArrayList();
		
		boolean doSubmit = true;
		if (currentlen > 0) {
			for (int i=0;i<currentlen;i++) {
				LbsRecord record = (LbsRecord)records.get(i);
				if (record.getType()==type && record.getKey().equals(key) 
						&& record.getSubkey().equals(subkey)) {
					currentrecords.add(record);
				}
			}
		}
			
		int n = currentrecords.size();
		// For cached scores 10 and 20, a score of 5 removes the 10 and is added, 25 removes the 20
		// and is added, and 15 is dropped. With one cached score only an equal score is dropped;
		// with none or more than two, the score is added.
		if (order==-1) {
			if (n==2) {
				LbsRecord old0 = (LbsRecord)currentrecords.get(0);
				LbsRecord old1 = (LbsRecord)currentrecords.get(1);
				int min = Math.min(old0.getScore(), old1.getScore());
				int max = Math.max(old0.getScore(), old1.getScore());
				if (score < min) { removeMatching(type, key, subkey, min); doSubmit = true; }
				else if (score > max) { removeMatching(type, key, subkey, max); doSubmit = true; }
				else doSubmit = false;
			}			
			else if (n==1) {
				LbsRecord old = (LbsRecord)currentrecords.get(0);
				doSubmit = old.getScore() != score;
			}
		}
		else {
			// Order 0 removes cached scores at or above the new one, order 1 those at or below;
			// the score is added only if all were removed, so with cached 50 and order 0, 40
			// replaces it and 60 is dropped. With nothing cached, 0 >= 0 adds it; other order
			// values remove nothing, so they are added only when nothing is cached. Removing from
			// records does not disturb this loop over the separate list.
			int removedrecords = 0;
			for (int k=0;k<n;k++) {
				LbsRecord record = (LbsRecord)currentrecords.get(k);
				switch (order) {
					case 0:
						if (record.getScore() >= score) {
							removeMatching(record.getType(), record.getKey(), 
									record.getSubkey(), record.getScore());
							removedrecords++;
						} break;
					case 1:
						if (record.getScore() <= score) {
							removeMatching(record.getType(), record.getKey(), 
									record.getSubkey(), record.getScore());
							removedrecords++;
						} break;
				}
			}
			
			// All records removed = new score accepted!
			doSubmit = removedrecords>=n;
		}
		
		int index = -1;
		if (doSubmit) {
			LbsRecord rc = new LbsRecord(type, key, subkey, score, label, order);
			records.add(rc);
			index = records.size()-1;
		}
		return index;
	}
	/**
	 * Get LbsRecord by specified index.
	 * 
	 * @param index
	 * @return
	 */
	public static LbsRecord getLbsRecord(int index) 
	{
		if (index < 0) return null;
		
		LbsRecord ret = null;
		int len = records.size();
		if (len > 0)
		{
			if (index < len) ret = (LbsRecord)records.get(index);
		}
		
		return ret;
	}
	
	/**
	 * Remove matching LbsRecord with specified criteria.
	 * 
	 * @param type
	 * @param key
	 * @param subkey
	 * @param score
	 * @return
	 */
	private static boolean removeMatching(int type, String key, String subkey, int score)
	{
		// Removes every record with these keys and this exact score, so equal duplicates go
		// together.
		boolean ret = false;
		int len = records.size();
		for (int i=len-1;i>=0;i--)
		{
			LbsRecord rc = (LbsRecord)records.get(i);
			String k = rc.getKey();
			String sk = rc.getSubkey();
			if (rc.getType()==type && k.equals(key) && sk.equals(subkey) && rc.getScore()==score)
			{
				records.remove(i);
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * Save LbsRecord records to /sdcard/gamewe/lbs.db.
	 * 
	 * @return
	 */
	public static boolean save()
	{
		if (!FileUtils.fileExists("/sdcard/gamewe/", ""))
		{
			if (!FileUtils.makeDir("/sdcard/gamewe/")) return false;
		}
		if (!FileUtils.createFile("/sdcard/gamewe/", "lbs.db")) return false;
		
		boolean ret = false;
		// An empty cache deletes the file instead of writing a zero count. Each record is written
		// as type, key, subkey, score, label and order after the count, the order load reads them
		// in.
		int len = records.size();
		if (len <= 0)
		{
			ret = FileUtils.deleteFile("/sdcard/gamewe/", "lbs.db");
		}
		else
		{
			try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/lbs.db"));
					DataOutputStream dos = new DataOutputStream(fos))
			{
				dos.writeInt(len);
				
				for (int i=0;i<len;i++)
				{
					LbsRecord rc = (LbsRecord)records.get(i);
					dos.writeInt(rc.getType());
					dos.writeUTF(rc.getKey());
					dos.writeUTF(rc.getSubkey());
					dos.writeInt(rc.getScore());
					dos.writeUTF(rc.getLabel());
					dos.writeByte(rc.getOrder());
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
	 * Remove LbsRecord at specified index.
	 * 
	 * @param index
	 * @return
	 */
	public static boolean removeAt(int index)
	{
		// Changes only the cache; save() persists it.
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
	 * Load lbs records from /sdcard/gamewe/lbs.db.
	 * 
	 * @return
	 */
	public static boolean load()
	{
		// A missing file leaves the cache empty. True only if at least one record was read; a read
		// error keeps the records read before it.
		records.clear(); // Remove previously cached records.
		
		if (!FileUtils.fileExists("/sdcard/gamewe/", "lbs.db")) return false;
	
		boolean ret = false;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/lbs.db"));
				DataInputStream dis = new DataInputStream(fis))
		{
			int len = dis.readInt();
			for (int i=0;i<len;i++)
			{
				int type = dis.readInt();
				String key = dis.readUTF();
				String subkey = dis.readUTF();
				int score = dis.readInt();
				String label = dis.readUTF();
				byte order = dis.readByte();
				
				LbsRecord rc = new LbsRecord(type, key, subkey, score, label, order);
				records.add(rc);
			}
			
			ret = records.size() > 0;
		}
		catch (Exception e)
		{
			ret = false;
		}
		
		return ret;
	}
} // end of class
