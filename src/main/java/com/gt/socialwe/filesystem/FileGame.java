/*
 * Stores games on the SD card: each game goes in /sdcard/gamewe/game/game<id>.db, and the ids of
 * stored games go in an index file, /sdcard/gamewe/game.db. addGame and saveGames read the index,
 * append the id if it is new and rewrite the index, then write the game's own file; loadGame reads
 * one game file back into a TableGame. DataInputStream has no field markers, so loadGame must read
 * fields in exactly the order saveGameFile writes them. Failures surface as false or null plus a
 * console message.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableGame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileGame {
	
	/**
	 * Returns null when the file is missing or any read fails.
	 */
	public static TableGame loadGame(String gameId)
	{
		// The id goes into the name as given: id "42" reads game42.db.
		String fileName = "game" + gameId + ".db";
		
		boolean result = true;
		
		if (!FileSystem.fileExists("/sdcard/gamewe/game/", fileName))
		{
			result = false;
		}

		TableGame _game = null;
		
		if (result)
		{
			// Fields follow saveGameFile's order; swapping any two on either side makes every
			// later read take the wrong bytes.
			try (FileInputStream fs = new FileInputStream(new File("/sdcard/gamewe/game/" + fileName));
					DataInputStream ds = new DataInputStream(fs)) {
				String id = ds.readUTF();
				String icon = ds.readUTF();
				String vendor = ds.readUTF();
				String name = ds.readUTF();
				byte rating = ds.readByte();
				String packagename = ds.readUTF();
				String url = ds.readUTF();
				boolean ishot = ds.readBoolean();
				byte version = ds.readByte();
				String summary = ds.readUTF();
				String detail = ds.readUTF();
				String owner = ds.readUTF();
				String monetary = ds.readUTF();
				String price = ds.readUTF();
				String picurl = ds.readUTF();
				String info = ds.readUTF();
				
				String[] achievenames = null;
				String[] achieveicons = null;
				String[] achieveinfos = null;
				int[] achievepoints = null;
				
				// Each section opens with an int count; zero leaves its arrays null, so a saved
				// empty array loads as null.
				int count = ds.readInt();
				if (count > 0)
				{
					achievenames = new String[count];
					achieveicons = new String[count];
					achieveinfos = new String[count];
					achievepoints = new int[count];
					
					// Entries are interleaved, name, icon, info and points for entry i before
					// entry i+1.
					for (int i = 0; i < count; i++)
					{
						achievenames[i] = ds.readUTF();
						achieveicons[i] = ds.readUTF();
						achieveinfos[i] = ds.readUTF();
						achievepoints[i] = ds.readInt();
					}
				}
				
				String[] leadernames = null;
				String[] leadericons = null;
				String[] leaderids = null;
				byte[] leadersorts = null;
				
				count = ds.readInt();
				if (count > 0)
				{
					leadernames = new String[count];
					leadericons = new String[count];
					leaderids = new String[count];
					leadersorts = new byte[count];
					
					for (int i = 0; i < count; i++)
					{
						leadernames[i] = ds.readUTF();
						leadericons[i] = ds.readUTF();
						leaderids[i] = ds.readUTF();
						leadersorts[i] = ds.readByte();
					}
				}
				
				int gainachieve = ds.readInt();
				int maxachieve = ds.readInt();
								
				// The argument order differs from the read order (url and packagename come before
				// icon), so match it against TableGame's parameters when changing either.
				_game = new TableGame(id, url, packagename, icon, vendor, name, ishot, rating, 
					version, summary, detail, owner, monetary, price, picurl, info,
					achievenames, achieveicons, achieveinfos, achievepoints, 
					leadernames, leadericons, leaderids, leadersorts, gainachieve, maxachieve);
			}
			catch (Exception err)
			{
				System.out.println("FileGame readFile: " + err.toString());
				_game = null;
			}
		}

		return _game;
	}
	
	/**
	 * Gives null when the index is missing, unreadable or holds a count of zero or less; a read
	 * error discards ids already read.
	 */
	private static ArrayList loadGameIds()
	{
		boolean result = true;

		if (!FileSystem.fileExists("/sdcard/gamewe/", "game.db"))
		{
			result = false;
		}
		
		ArrayList gameIdsArr = null;
		
		if (result)
		{
			try (FileInputStream fs = new FileInputStream(new File("/sdcard/gamewe/", "game.db"));
					DataInputStream ds = new DataInputStream(fs)) {
				int count = ds.readInt();
				if (count > 0)
				{
					gameIdsArr = new ArrayList();
					for (int i = 0; i < count; i++)
					{
						String gameID = ds.readUTF();
						gameIdsArr.add(gameID);
					}
				}
			}
			catch (Exception err)
			{
				System.out.println("FileGame readFile: " + err.toString());
				gameIdsArr = null;
			}
		}
		
		return gameIdsArr;
	}
	
	public static boolean addGame(TableGame game)
	{
		boolean result = true;
		
		if (game != null)
		{
			ArrayList gameIDs = loadGameIds();
			
			// An id already listed returns true without touching the index, so the game file is
			// still rewritten with the new data.
			if (addGameId(gameIDs, game.id))
			{
				result = saveGameFile(game);
			}
			else
			{
				// If the index cannot be updated, the game file is not written.
				result = false;
			}
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Returns true for any non-null list, even when individual games fail to save.
	 */
	public static boolean saveGames(ArrayList games)
	{
		boolean result = false;
		
		if (games != null)
		{
			int c = games.size();
			for (int i = 0; i < c; i++)
			{
				// Reloaded each pass because addGameId rewrites the index, so repeats within this
				// list are seen as already stored.
				ArrayList gameIDs = loadGameIds();
				TableGame game = (TableGame)games.get(i);
				
				if (addGameId(gameIDs, game.id))
				{
					saveGameFile(game);
				}
			}
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Appends the id to the given list in place, or to a new list when that is null, then rewrites
	 * the index from it: ["3","7"] plus "9" writes count 3 then "3","7","9".
	 */
	private static boolean addGameId(ArrayList gameIdArray, String gameID)
	{
		boolean result = true;
		int count = gameIdArray == null ? 0 : gameIdArray.size();
		
		for (int i = 0; i < count; i++)
		{
			String id = (String)gameIdArray.get(i);
			if (id.equals(gameID)) return true;
		}
		
		// The folder result is not checked; only createFile's result decides whether to go on.
		if (!FileSystem.fileExists("/sdcard/gamewe/", ""))
		{
			FileSystem.createFolder("/sdcard/gamewe/");
		}
		if (!FileSystem.createFile("/sdcard/gamewe/", "game.db"))
		{
			result = false;
		}
		
		if (result)
		{
			ArrayList _gameIdArray = gameIdArray;
			if (_gameIdArray == null)
			{
				_gameIdArray = new ArrayList();
			}
			
			_gameIdArray.add(gameID);
			
			int _count = _gameIdArray.size();
			
			// Opening truncates, so every write holds the full list; on failure the id stays
			// appended in the caller's list.
			try (FileOutputStream fs = new FileOutputStream(new File("/sdcard/gamewe/", "game.db"));
					DataOutputStream ds = new DataOutputStream(fs)) {
				ds.writeInt(_count);
				
				for (int i = 0; i < _count; i++)
				{
					String id = (String)_gameIdArray.get(i);
					ds.writeUTF(id);
				}
			}
			catch (Exception err)
			{
				System.out.println("FileGame writeGameID: " + err.toString());
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Writes one game record; the folder and file must be creatable, else false.
	 */
	private static boolean saveGameFile(TableGame game)
	{
		boolean result = true;
		
		if (!FileSystem.fileExists("/sdcard/gamewe/game/", ""))
		{
			if (!FileSystem.createFolder("/sdcard/gamewe/game/"))
			{
				result = false;
			}
		}
		
		String fileName = "game" + game.id + ".db";
		
		if (result)
		{
			if (!FileSystem.createFile("/sdcard/gamewe/game/", fileName))
			{
				result = false;
			}
		}
		
		if (result)
		{
			try (FileOutputStream fs = new FileOutputStream(new File("/sdcard/gamewe/game/" + fileName));
					DataOutputStream ds = new DataOutputStream(fs)) {
				// Every string field must be non-null and under 65535 encoded bytes for writeUTF,
				// or the catch returns false and leaves a partial file.
				ds.writeUTF(game.id);
				ds.writeUTF(game.icon);
				ds.writeUTF(game.vendor);
				ds.writeUTF(game.name);
				ds.writeByte(game.rating);
				ds.writeUTF(game.packagename);
				ds.writeUTF(game.url);
				ds.writeBoolean(game.ishot);
				ds.writeByte(game.version);
				ds.writeUTF(game.summary);
				ds.writeUTF(game.detail);
				ds.writeUTF(game.owner);
				ds.writeUTF(game.monetary);
				ds.writeUTF(game.price);
				ds.writeUTF(game.picurl);
				ds.writeUTF(game.info);
				
				int count = 0;
				
				// The count comes from the names array alone, so icons, infos and points must be
				// at least as long or indexing throws into the catch.
				count = (game.achievenames == null) ? 0 : game.achievenames.length;
				ds.writeInt(count);
				for (int i = 0; i < count; i++)
				{
					ds.writeUTF(game.achievenames[i]);
					ds.writeUTF(game.achieveicons[i]);
					ds.writeUTF(game.achieveinfos[i]);
					ds.writeInt(game.achievepoints[i]);
				}
				
				// Same rule for leaders: the names array sets the count for the other three.
				count = (game.leadernames == null) ? 0 : game.leadernames.length;
				ds.writeInt(count);
				for (int i = 0; i < count; i++)
				{
					ds.writeUTF(game.leadernames[i]);
					ds.writeUTF(game.leadericons[i]);
					ds.writeUTF(game.leaderids[i]);
					ds.writeByte(game.leadersorts[i]);
				}
				
				// These two ints end the record and are read last by loadGame.
				ds.writeInt(game.gainachieve);
				ds.writeInt(game.maxachieve);
			}
			catch (Exception err)
			{
				System.out.println("FileGame writeGame: " + err.toString());
				result = false;
			}
		}
		
		return result;
	}
}
