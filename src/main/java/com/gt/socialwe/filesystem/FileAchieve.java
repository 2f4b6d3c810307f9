/*
 * Keeps one static in-memory list of TableAchieve entries and mirrors it to
 * /sdcard/gamewe/achieve.db. Callers look up or add entries by id, name and info and get list
 * positions back, which they later pass to getAchieve or removeAchieve. The file holds an int
 * count followed by an int and two UTF strings per entry; saveAchieves writes that layout and
 * loadAchieves reads it back, so the two must change together.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableAchieve;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileAchieve {
	/**
	 * Shared for the process lifetime; positions in it are the handles callers hold.
	 */
	private static ArrayList achieves = new ArrayList();

	public static int getAchieveCount()
	{
		return achieves.size();
	}
	
	/**
	 * Returns the position of the first entry equal on id, name and info, adding one at the end
	 * when none matches.
	 */
	public static int findOrAddAchieve(int id, String name, String info)
	{
		int index = -1;
		
		int count = achieves.size();
		if (count > 0)
		{
			for (int i = 0; i < count; i++)
			{
				TableAchieve _ach = (TableAchieve)achieves.get(i);
				// All three must match: with [(5,"a","x")] stored, a call with (5,"a","y") appends
				// a second entry at index 1.
				if (_ach.getId() == id && _ach.getName().equals(name) && _ach.getInfo().equals(info))
				{
					index = i;
					break;
				}
			}
		}
		
		if (index < 0)
		{
			TableAchieve _ach = new TableAchieve(id, name, info);
			achieves.add(_ach);
			index = achieves.size() - 1;
		}
		
		return index;
	}
	
	public static TableAchieve getAchieve(int index)
	{
		TableAchieve _ach = null;
		// Negative or too-large indexes give null rather than throwing.
		if (index < 0) return _ach;
		
		int count = achieves.size();
		if (count > 0 && index < count)
		{
			_ach = (TableAchieve)achieves.get(index);
		}
		
		return _ach;
	}
	
	/**
	 * Rewrites the whole file from the list; returns false if the folder or file cannot be made or
	 * the write fails.
	 */
	public static boolean saveAchieves()
	{
		boolean result = true;
		if (!FileSystem.fileExists("/sdcard/gamewe/", ""))
		{
			if (!FileSystem.createFolder("/sdcard/gamewe/"))
			{
				result = false;
			}
		}
		
		if (result)
		{
			if (!FileSystem.createFile("/sdcard/gamewe/", "achieve.db"))
			{
				result = false;
			}
		}
		
		if (result)
		{
			int count = achieves.size();
			System.out.println("FileAchieve size:" + count);
			if (count > 0)
			{
				// Opening truncates the file, and try-with-resources closes both streams even when
				// a write throws.
				try (FileOutputStream fs = new FileOutputStream(new File("/sdcard/gamewe/achieve.db"));
						DataOutputStream ds = new DataOutputStream(fs)) {
					// writeUTF throws on a null string or one over 65535 encoded bytes; the catch
					// then returns false and may leave a file shorter than its count.
					ds.writeInt(count);
					
					for (int i = 0; i < count; i++)
					{
						TableAchieve _ach = (TableAchieve)achieves.get(i);
						ds.writeInt(_ach.getId());
						ds.writeUTF(_ach.getName());
						ds.writeUTF(_ach.getInfo());
					}
				}
				catch (Exception err)
				{
					System.out.println("FileAchieve writeFile: " + err.toString());
					result = false;
				}
			}
			else
			{
				// An empty list removes the file instead of writing a zero count.
				result = FileSystem.deleteFile("/sdcard/gamewe/", "achieve.db");
			}
		}
		
		return result;
	}
	
	public static boolean removeAchieve(int index)
	{
		if (index < 0) return false;
		
		int count = achieves.size();
				
		// Removal shifts later entries down: removing 1 from [A,B,C] puts C at 1, so held indexes
		// past it now point one entry further.
		if (count > 0 && index < count)
		{
			achieves.remove(index);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Replaces the list with the file's contents; false when the file is missing, unreadable or
	 * empty.
	 */
	public static boolean loadAchieves()
	{
		// Cleared first, so a missing file leaves the list empty rather than keeping old entries.
		achieves.clear();
		
		boolean result = true;
		
		if (!FileSystem.fileExists("/sdcard/gamewe/", "achieve.db"))
		{
			result = false;
		}
		
		if (result)
		{
			try (FileInputStream fs = new FileInputStream(new File("/sdcard/gamewe/achieve.db"));
					DataInputStream ds = new DataInputStream(fs)) {
				// A zero or negative count skips the loop; a count larger than the data runs into
				// end-of-file and lands in the catch.
				int count = ds.readInt();
				
				for (int i = 0; i < count; i++)
				{
					int id = ds.readInt();
					String name = ds.readUTF();
					String info = ds.readUTF();
					
					TableAchieve _ach = new TableAchieve(id, name, info);
					achieves.add(_ach);
				}
				
				// Entries read before an error stay in the list even though false is returned, and
				// a zero-count file also returns false.
				if (achieves.size() <= 0)
				{
					result = false;
				}
			}
			catch (Exception err)
			{
				System.out.println("FileAchieve readFile: " + err.toString());
				result = false;
			}
		}
		
		return result;
	}
}
