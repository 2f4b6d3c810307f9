/*
 * Caches leaderboard sort entries, each identified by pointto, appid and scoreid, in a static list
 * shared by all methods, and saves or loads them at /sdcard/gamewe/lbsort.db. upsert creates or
 * updates an entry; findRecord, findRecordByKeys and getOrder read it, and LbsStore.submitRecord
 * uses findRecord to get the friend total it compares scores against. Changes stay in memory until
 * save() is called.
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
 * RecordStore for lbsort data.
 */
public final class LbsortStore
{
	private static ArrayList records = new ArrayList();
	
	/**
	 * Insert/update leaderboard sort record to cache.
	 * 
	 * @param pointto
	 * @param appid
	 * @param scoreid
	 * @param opt
	 * @param total
	 * @return index of the updated or added record
	 */
	public static int upsert(int pointto, String appid, String scoreid, 
			String opt, String total, int friendtotal, byte friendorder)
	{
		int index = -1;
		
		// Updates the first matching entry in place, changing order, total, friend order and
		// friend total but keeping its keys; otherwise appends, and oldlen is then the new entry's
		// index.
		int oldlen = records.size();
		if (oldlen > 0) {
			for (int i=0;i<oldlen;i++) {
				LbsortRecord rc = (LbsortRecord)records.get(i);
				// Matches on pointto, appid and scoreid, as findRecord does.
				if (rc.getPointTo() == pointto && rc.getAppId().equals(appid) && rc.getScoreId().equals(scoreid)) {
					rc.setOrder(opt); rc.setTotal(total); rc.setFriendOrder(friendorder); rc.setFriendTotal(friendtotal);
					index = i;
					break;
				}
			}
		}
		
		// If matching record doesn't exist, add it!
		if (index < 0)
		{
			LbsortRecord rc = new LbsortRecord(pointto, appid, scoreid, opt, total, friendtotal, friendorder);
			records.add(rc);
			index = oldlen;
		}
		
		return index;
	}
	/**
	 * Get LbsortRecord by specified data.
	 * 
	 * @param pointto
	 * @param appid
	 * @param scoreid
	 * @return
	 */
	public static LbsortRecord findRecord(int pointto, String appid, String scoreid)
	{
		LbsortRecord ret = null;
		
		int len = records.size();
		if (len > 0) {
			for (int i=0;i<len;i++) {
				LbsortRecord rc = (LbsortRecord)records.get(i);
				if (rc.getPointTo() == pointto && rc.getAppId().equals(appid) && rc.getScoreId().equals(scoreid)) {
					ret = rc; break;
				}
			}
		}
		
		return ret;
	}
	/**
	 * Ignores pointto, so when entries differ only in pointto the first in list order is returned;
	 * null if none match.
	 */
	public static LbsortRecord findRecordByKeys(String appid, String scoreid){
		
		LbsortRecord ret = null;
		
		int len = records.size();
		if (len > 0) {
			for (int i=0;i<len;i++) {
				LbsortRecord rc = (LbsortRecord)records.get(i);
				if (rc.getAppId().equals(appid) && rc.getScoreId().equals(scoreid)) {
					ret = rc; break;
				}
			}
		}
		
		return ret;
		
	}
	/**
	 * Save lbsort records to /sdcard/gamewe/lbsort.db.
	 * 
	 * @return
	 */
	public static boolean save()
	{
		// An empty cache deletes the file; otherwise a count is written and, per entry, pointto,
		// appid, scoreid, order, total, friend total and the friend order byte, the order load
		// reads them in.
		if (!FileUtils.fileExists("/sdcard/gamewe/", ""))
		{
			if (!FileUtils.makeDir("/sdcard/gamewe/")) return false;
		}
		if (!FileUtils.createFile("/sdcard/gamewe/", "lbsort.db")) return false;
		
		boolean ret = false;
		int len = records.size();
		if (len <= 0)
		{
			ret = FileUtils.deleteFile("/sdcard/gamewe/", "lbsort.db");
		}
		else
		{
			try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/lbsort.db"));
					DataOutputStream dos = new DataOutputStream(fos))
			{
				dos.writeInt(len);
				
				for (int i=0;i<len;i++)
				{
					LbsortRecord rc = (LbsortRecord)records.get(i);
					dos.writeInt(rc.getPointTo());
					dos.writeUTF(rc.getAppId());
					dos.writeUTF(rc.getScoreId());
					dos.writeUTF(rc.getOrder());
					dos.writeUTF(rc.getTotal());
					dos.writeInt(rc.getFriendTotal());
					dos.writeByte(rc.getFriendOrder());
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
	 * Load lbsort records from /sdcard/gamewe/lbsort.db.
	 * 
	 * @return
	 */
	public static boolean load()
	{
		// A missing file leaves the cache empty; true only if at least one entry was read, and a
		// read error keeps entries read before it.
		records.clear(); // Remove previously cached records.
		
		if (!FileUtils.fileExists("/sdcard/gamewe/", "lbsort.db")) return false;
	
		boolean ret = false;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/lbsort.db"));
				DataInputStream dis = new DataInputStream(fis))
		{
			int len = dis.readInt();
			
			for (int i=0;i<len;i++)
			{
				int pointto = dis.readInt();
				String appid = dis.readUTF();
				String scoreid = dis.readUTF();
				String order = dis.readUTF();
				String total = dis.readUTF();
				int friendtotal = dis.readInt();
				byte friendorder = dis.readByte();
				
				LbsortRecord rc = new LbsortRecord(pointto, appid, scoreid, order, total, friendtotal, friendorder);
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

	/**
	 * Returns the friend order of the first entry with these keys, or -1 when none exists; -1 is
	 * also an order for which LbsStore.submitRecord skips its friend-total check.
	 */
	public static byte getOrder(int pointto, String appid, String scoreid) {
		int len = records.size();
		if (len > 0) {
			for (int i=0;i<len;i++) {
				LbsortRecord rc = (LbsortRecord)records.get(i);
				if (rc.getPointTo() == pointto && rc.getAppId().equals(appid) && rc.getScoreId().equals(scoreid)) {
					return rc.getFriendOrder(); 
				}
			}
		}
		return -1;
	}
} // end of class
