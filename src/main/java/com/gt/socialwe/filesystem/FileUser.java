/*
 * Stores user records as binary files on the device. An index file, user.db, holds a count
 * followed by that many int ids. Each user also gets its own file under a user subfolder, holding
 * fixed fields, then a leaderboard key/value map, then a list of game ids. Saving first makes sure
 * the id is in the index and then writes the record, while loading reads the per-user file
 * directly without looking at the index. Failures are printed and reported as null or false rather
 * than thrown.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableUser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;

public class FileUser {
	
	/**
	 * Returns null when the user's file is absent or cannot be read.
	 */
	public static TableUser loadUser(int id) {
		return FileUser.readUserFile(id);
	} // loadUser
	
	/**
	 * Returns null, not an empty list, when the index is missing, holds a count of zero or less,
	 * or fails to read.
	 */
	private static ArrayList loadUserIds() {
		if(!FileSystem.fileExists("/sdcard/gamewe/", "user.db"))
		  { return null; } // if
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/", "user.db"));
				DataInputStream dis = new DataInputStream(fis)) {
			// The count comes first, so a file claiming more ids than it holds ends in an
			// exception and a null result.
			int size = dis.readInt();
			if(size > 0)
			  { 
				ArrayList ids = new ArrayList();
				    for (int i = 0; i < size; i++) {
						int	  id = dis.readInt();
						ids.add(id);
					} // for
				return ids;
				} // if
		} // try
		catch(Exception e)
		  { System.out.println("FileUser readFile: " + e.toString()); }
		return null;
	} // loadUserIds
	
	public static boolean saveUser(TableUser user) {
		if(user == null)
		  { return false; } // if
		// A null index is allowed here; addUserId then starts a new list holding only this id.
		ArrayList ids = loadUserIds();
		// The record is written only after the id is in the index, so a failed index write leaves
		// no orphan user file.
		if (!addUserId(ids, user.id))
		  { return false; }
		else
		  { return writeUserFile(user); }
	} // saveUser
	
	public static boolean saveUsers(ArrayList users) {
		if(users == null)
		  { return false; } // if
		else {
			int size = users.size();
			for (int i = 0; i < size; i++) {
				// The index is reloaded on every pass, so ids added earlier in this loop are found
				// and not written twice.
				ArrayList ids = loadUserIds();
				TableUser user = (TableUser) users.get(i);
				if (user == null)
				  { continue; }
				if(addUserId(ids, user.id))
				  { writeUserFile(user); }
			} // for
		} // else
		// Returns true whenever the list is non-null, even if individual writes failed.
		return true;
	} // saveUsers
	
	// returns true when the id is already listed or has been appended to the id index file
	private static boolean addUserId(ArrayList ids, int id) {
		// A null list counts as empty, so the loop is skipped and the id is treated as new.
		int size = ids == null ? 0 : ids.size();
		for (int i = 0; i < size; i++) {
			int tId = (Integer) ids.get(i);
			if (tId == id)
			  { return true; }
		} // for
		if(!FileSystem.fileExists("/sdcard/gamewe/", ""))
		  { FileSystem.createFolder("/sdcard/gamewe/"); }
		if(!FileSystem.createFile("/sdcard/gamewe/", "user.db"))
		  { return false; }
		if (ids == null) {
		  ids = new ArrayList(); }
		// The whole index is rewritten from the start, count first, so it keeps the layout that
		// loadUserIds reads back.
		ids.add(id);
		size = ids.size();
		try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/", "user.db"));
				DataOutputStream dos = new DataOutputStream(fos)) {
   				dos.writeInt(ids.size());
				for (int i = 0; i < size; i++) {
					int tId = (Integer)  ids.get(i);
					dos.writeInt(tId);
				} // for
   				return true;
			} // try
			catch(Exception e)
			  { System.out.println("FileUser writeUserID: " + e.toString()); }
			return false;
	} // addUserId
	
	private static TableUser readUserFile(int id) {
		// For example, id 7 maps to /sdcard/gamewe/user/user7.db.
		String file = "user" + id + ".db";
		if(!FileSystem.fileExists("/sdcard/gamewe/user/", file))
		  { return null; } // if
		TableUser user = null;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/user/" + file));
				DataInputStream dis = new DataInputStream(fis)) {
			// The read order must match writeUserFile field for field, because the stream carries
			// no field tags.
			int                 _id = dis.readInt();
			String            _icon = dis.readUTF();
			String            _name = dis.readUTF();
			String            _sign = dis.readUTF();
			byte                type = dis.readByte();
			int                level = dis.readInt();
			int                  exp = dis.readInt();
			int               expmax = dis.readInt();
			byte		          sex = dis.readByte();
			byte		          age = dis.readByte();
			int           swachieve = dis.readInt();
			int               swgold= dis.readInt();
			user = new TableUser(_id, _icon, _name, _sign, type, level, exp, expmax, sex, age, swachieve, swgold);
			int size = dis.readInt();
			// The map and list are cleared before filling, so they hold only what is in the file.
			user.htLeaderboardinfo.clear();
			for (int i = 0; i < size; i++) {
				String key = dis.readUTF();
				String value = dis.readUTF();
				user.htLeaderboardinfo.put(key, value);
			} // for
			size = dis.readInt();
			user.mygameid.clear();
			for (int j = 0; j < size; j++) {
				String gameid = dis.readUTF();
				user.mygameid.add(gameid);
			} // for
			return user;
		} // try
		catch(Exception e)
		  { System.out.println("FileUser readFile: " + e.toString()); }
		return null;
	} // readUserFile
	
	private static boolean writeUserFile(TableUser user) {
		String file = "user" + user.id + ".db";
		if(!FileSystem.fileExists("/sdcard/gamewe/user/", ""))
		  { FileSystem.createFolder("/sdcard/gamewe/user/"); }
		if(!FileSystem.createFile("/sdcard/gamewe/user/", file))
		  { return false; }
			try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/user/" + file));
					DataOutputStream dos = new DataOutputStream(fos)) {
   				dos.writeInt(user.id);
   				dos.writeUTF(user.icon);
   				dos.writeUTF(user.name);
   				dos.writeUTF(user.sign);
   				dos.writeByte(user.type);
   				dos.writeInt(user.level);
   				dos.writeInt(user.exp);
   				dos.writeInt(user.expmax);
   				dos.writeByte(user.sex);
   				dos.writeByte(user.age);
   				dos.writeInt(user.swachieve);
   				dos.writeInt(user.swgold);
   				int size = user.htLeaderboardinfo.size();
   				dos.writeInt(size);
   				// An empty map writes just its zero count, which the reader's loop then skips.
   				if (size > 0) {
   				  Enumeration enumeration = user.htLeaderboardinfo.keys();
				  while (enumeration.hasMoreElements()) {
					 String key = (String) enumeration.nextElement();
					 String value = (String) user.htLeaderboardinfo.get(key);
					 dos.writeUTF(key);
					 dos.writeUTF(value);
				   } // inner while
   				} // if
   				size = user.mygameid.size();
   				dos.writeInt(size);
   				for (int i = 0; i < size; i++) {
   					String gameid = (String) user.mygameid.get(i);
   					dos.writeUTF(gameid);
   				} // for
   				return true;
			} // try
			catch(Exception e)
			  { System.out.println("FileUser writeUser: " + e.toString());}
			return false;
	} // writeUserFile
} // FileUser
