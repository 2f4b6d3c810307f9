/*
 * Holds one leaderboard score entry and, through static methods, stores game descriptions on the
 * device. A game index at /sdcard/gamewe/game.db holds a count followed by one UTF id per game,
 * and each game's fields go to /sdcard/gamewe/game/game{id}.db. addGame and addGames append the id
 * to the index through addGameId and then write the game file with writeGame. loadGame reads one
 * game file back in the same field order. I/O failures are caught and come back as false or null.
 */
package com.gt.socialwe.storage;

import com.gt.socialwe.table.TableGame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Storage model for leaderboard score record.
 */
public class LbsRecord
{
	private int type;
	private String key;
	private String subkey;
	private int score;
	private String label;
	private byte order;
	
	/**
	 * Fields are set only by the six-argument constructor; this one leaves the strings null and
	 * the numbers zero.
	 */
	public LbsRecord() {}
	public LbsRecord(int typ, String k, String sk, int scr, String lbl, byte ord)
	{
		type = typ; key = k; subkey = sk; score = scr; label = lbl; order = ord;
	}
	
	public int getType() { return type; }
	public String getKey() { return key; }
	public String getSubkey() { return subkey; }
	public int getScore() { return score; }
	public String getLabel() { return label; }
	public byte getOrder() { return order; }
	
	/**
	 * Load TableGame record from /sdcard/gamewe/game/game{id}.db.
	 * 
	 * @param id
	 * @return
	 */
	public static TableGame loadGame(String id)
	{
		// For id 42 the file is game42.db in the game directory.
		String fileName = new StringBuilder("game")
			.append(id)
			.append(".db")
			.toString();
		if (!FileUtils.fileExists("/sdcard/gamewe/game/", fileName)) return null;
		
		TableGame game = null;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/game/"+fileName));
				DataInputStream dis = new DataInputStream(fis))
		{
			// Reads follow the exact order writeGame writes, which differs from the argument order
			// of the TableGame constructor below; changing one side alone shifts every later
			// field.
			String _id = dis.readUTF();
			String _icon = dis.readUTF();
			String _vendor = dis.readUTF();
			String _name = dis.readUTF();
			byte _rating = dis.readByte();
			String _packagename = dis.readUTF();
			String _url = dis.readUTF();
			boolean _ishot = dis.readBoolean();
			byte _version = dis.readByte();
			String _summary = dis.readUTF();
			String _detail = dis.readUTF();
			String _owner = dis.readUTF();
			String _monetary = dis.readUTF();
			String _price = dis.readUTF();
			String _picurl = dis.readUTF();
			String _info = dis.readUTF();
			
			// A count of zero leaves the four achievement arrays null, not empty; the leaderboard
			// arrays below work the same way.
			int achievelen = dis.readInt();
			String[] _achievenames = null, _achieveicons = null, _achieveinfos = null;
			int[] _achievepoints = null;
			if (achievelen > 0)
			{
				_achievenames = new String[achievelen];
				_achieveicons = new String[achievelen];
				_achieveinfos = new String[achievelen];
				_achievepoints = new int[achievelen];
				for (int i=0;i<achievelen;i++)
				{
					_achievenames[i] = dis.readUTF();
					_achieveicons[i] = dis.readUTF();
					_achieveinfos[i] = dis.readUTF();
					_achievepoints[i] = dis.readInt();
				}
			}
			
			int leaderlen = dis.readInt();
			String[] _leadernames = null, _leadericons = null, _leaderids = null;
			byte[] _leadersorts = null;
			if (leaderlen > 0)
			{
				_leadernames = new String[leaderlen];
				_leadericons = new String[leaderlen];
				_leaderids = new String[leaderlen];
				_leadersorts = new byte[leaderlen];
				for (int i=0;i<leaderlen;i++)
				{
					_leadernames[i] = dis.readUTF();
					_leadericons[i] = dis.readUTF();
					_leaderids[i] = dis.readUTF();
					_leadersorts[i] = dis.readByte();
				}
			}
			
			int _gainachieve = dis.readInt();
			int _maxachieve = dis.readInt();
			
			game = new TableGame(_id, _url, _packagename, _icon, _vendor, _name, _ishot, _rating, _version,
					_summary, _detail, _owner, _monetary, _price, _picurl, _info, 
					_achievenames, _achieveicons, _achieveinfos, _achievepoints, 
					_leadernames, _leadericons, _leaderids, _leadersorts, _gainachieve, _maxachieve);
		}
		catch (Exception e)
		{
			// A truncated or unreadable file gives null, as a missing file does.
			game = null;
		}
		
		return game;
	}
	
	/**
	 * The game file is written even when the id was already listed, so this also refreshes a
	 * stored game; false means the index or the game file could not be written.
	 */
	public static boolean addGame(TableGame game)
	{
		if (game == null) return false;
		
		ArrayList list = loadGameIds();
		if (!addGameId(list, game.id)) return false;
		
		// Write game
		if (!writeGame(game)) return false;
		
		return true;
	}
	
	public static boolean addGames(ArrayList games)
	{
		if (games == null) return false;
		
		int len = games.size();
		for (int i=0;i<len;i++)
		{
			// The index is re-read on each pass so ids appended in earlier passes are found; a
			// game that fails is skipped and the method still returns true.
			ArrayList list = loadGameIds();
			TableGame game = (TableGame)games.get(i);
			if (addGameId(list, game.id)) writeGame(game);
		}
		
		return true;
	}
	/**
	 * Returns true without touching the file when the id is already listed; otherwise appends it
	 * and rewrites the whole index. A null list, which loadGameIds returns for a missing, empty or
	 * unreadable index, starts a new one, so the rewritten index then holds only this id.
	 */
	private static boolean addGameId(ArrayList list, String id)
	{
		int len = list==null ? 0 : list.size();
		
		for (int j=0;j<len;j++)
		{
			String gid = (String)list.get(j);
			if (gid.equals(id)) return true;
		}
		
		if (!FileUtils.fileExists("/sdcard/gamewe/", ""))
		{
			if (!FileUtils.makeDir("/sdcard/gamewe/")) return false;
		}
		if (!FileUtils.createFile("/sdcard/gamewe/", "game.db")) return false;
		
		boolean ret = false;
		if (list == null) list = new ArrayList();
		list.add(id);
		len = list.size();
		try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/", "game.db"));
				DataOutputStream dos = new DataOutputStream(fos))
		{
			dos.writeInt(len);
			for (int i=0;i<len;i++)
			{
				String s = (String)list.get(i);
				dos.writeUTF(s);
			}
			
			ret = true;
		}
		catch (Exception e)
		{
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Overwrites any earlier file for this id. Array lengths come from achievenames and
	 * leadernames alone, so the matching icon, info, point, id and sort arrays must be at least as
	 * long; a shorter array or a null string makes a write throw, and false is returned with the
	 * file possibly left partly written.
	 */
	private static boolean writeGame(TableGame game)
	{
		if (!FileUtils.fileExists("/sdcard/gamewe/game/", ""))
		{
			if (!FileUtils.makeDir("/sdcard/gamewe/game/")) return false;
		}
		String fileName = "game"+game.id+".db";
		if (!FileUtils.createFile("/sdcard/gamewe/game/", fileName)) return false;
		
		boolean ret = false;
		try (FileOutputStream fos = new FileOutputStream(new File("/sdcard/gamewe/game/"+fileName));
				DataOutputStream dos = new DataOutputStream(fos))
		{
			dos.writeUTF(game.id);
			dos.writeUTF(game.icon);
			dos.writeUTF(game.vendor);
			dos.writeUTF(game.name);
			dos.writeByte(game.rating);
			dos.writeUTF(game.packagename);
			dos.writeUTF(game.url);
			dos.writeBoolean(game.ishot);
			dos.writeByte(game.version);
			dos.writeUTF(game.summary);
			dos.writeUTF(game.detail);
			dos.writeUTF(game.owner);
			dos.writeUTF(game.monetary);
			dos.writeUTF(game.price);
			dos.writeUTF(game.picurl);
			dos.writeUTF(game.info);
			
			int achievelen = game.achievenames==null ? 0 : game.achievenames.length;
			dos.writeInt(achievelen);
			for (int i=0;i<achievelen;i++)
			{
				dos.writeUTF(game.achievenames[i]);
				dos.writeUTF(game.achieveicons[i]);
				dos.writeUTF(game.achieveinfos[i]);
				dos.writeInt(game.achievepoints[i]);
			}
			
			int leaderlen = game.leadernames==null ? 0 : game.leadernames.length;
			dos.writeInt(leaderlen);
			for (int j=0;j<leaderlen;j++)
			{
				dos.writeUTF(game.leadernames[j]);
				dos.writeUTF(game.leadericons[j]);
				dos.writeUTF(game.leaderids[j]);
				dos.writeByte(game.leadersorts[j]);
			}
			
			dos.writeInt(game.gainachieve); dos.writeInt(game.maxachieve);
			ret = true;
		}
		catch (Exception e)
		{
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Returns null, not an empty list, when the index is missing, has a count of zero or cannot be
	 * read.
	 */
	private static ArrayList loadGameIds()
	{
		if (!FileUtils.fileExists("/sdcard/gamewe/", "game.db")) return null;
		
		ArrayList list = null;
		try (FileInputStream fis = new FileInputStream(new File("/sdcard/gamewe/", "game.db"));
				DataInputStream dis = new DataInputStream(fis))
		{
			int len = dis.readInt();
			if (len > 0)
			{
				list = new ArrayList();
				for (int i=0;i<len;i++)
				{
					String id = dis.readUTF();
					list.add(id);
				}
			}
		}
		catch (Exception e)
		{
			list = null;
		}
		
		return list;
	}
	
} // end of class
