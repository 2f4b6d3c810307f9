/*
 * Keeps one shared manager that sends request bytes over HTTP to a server taken from
 * Const.serverList and turns each reply into listener callbacks. sendData checks connectivity with
 * the stored activity, then builds the URL from the current serverIndex. Replies come back through
 * onData, which splits them with CommandLogic.parseCommands and calls the ComInterface method
 * matching each command id. onDisconnect moves serverIndex to the next server for later sends.
 * Call setActivity and setComInterface before relying on replies, since onData drops every reply
 * while no listener is set.
 */
package com.gt.socialwe;

import android.app.Activity;
import android.util.Log;

import com.gt.socialwe.com.Cmd;
import com.gt.socialwe.com.CmdTool;
import com.gt.socialwe.com.ComInterface;
import com.gt.socialwe.com.CommandLogic;
import com.gt.socialwe.net.NetListener;
import com.gt.socialwe.net.NetWork;

import java.util.Vector;

@SuppressWarnings("rawtypes")
public class SocialWeManager implements NetListener 
{
	/**
	 * Built lazily by getInstance; release sets it back to null, so the next getInstance creates a
	 * fresh manager with a new NetWork.
	 */
	private static SocialWeManager instance = null;
	private NetWork netWork;
	/**
	 * Position in Const.serverList of the server that sendData targets; only onDisconnect changes
	 * it after construction.
	 */
	private byte serverIndex = 0;
	private Activity activity;

	/**
	 * Registers this object as the NetWork listener, so replies reach onData and disconnects reach
	 * onDisconnect.
	 */
	public SocialWeManager()
	{
		netWork = new NetWork();
		netWork.setNetListener(this);
		serverIndex = 0;
	}
	
	/**
	 * Returns the same object on every call until release clears it.
	 */
	public static SocialWeManager getInstance()
	{
		if(instance == null)
			instance = new SocialWeManager();
		return instance;
	}
	
	/**
	 * Returns -1 after release or when Utility.checkNetwork rejects the request; otherwise returns
	 * netWork.send's result. With serverIndex 1, the URL is built from the second entry of
	 * Const.serverList.
	 */
	public final int sendData(byte[] data, boolean isCheck)
	{
		Log.i("netlog"," ready send netData.....0");
		if(netWork != null)
		{
			Log.i("netlog"," ready send netData.....1");
			if(Utility.checkNetwork(activity, isCheck))
			{
				Log.i("netlog"," ready send netData.....!");
				String url = String.format("http://%s/socialwe/game.do", Const.serverList.get(serverIndex));
				return netWork.send(url, data);
			}
		}
		return -1;
	}
	
	/**
	 * After this, any remaining reference to the old manager has a null netWork, so its sendData
	 * returns -1.
	 */
	public final void release()
	{
		if(netWork != null)
		{
			netWork.release();
			netWork = null;
		}
		if(instance != null)
			instance = null;
	}
	
	/**
	 * Only setComInterface assigns this; since null is ignored there, a listener once set cannot
	 * be cleared.
	 */
	private ComInterface comInterface;

	/**
	 * Handles commands in packet order, all with the same requestID. Null entries are skipped, and
	 * nothing happens when parseCommands returns null, which it does for empty input or a read
	 * error.
	 */
	@Override
	public final void onData(int requestID, byte[] result)
	{
		if(comInterface == null || result == null)
			return;
		// Every command in this reply goes to this one listener, even if setComInterface swaps the
		// field while the loop runs.
		ComInterface listener = comInterface;
		Vector commands = CommandLogic.parseCommands(result);
		if(commands == null)
			return;
		Log.i("netlog", " net data size=" + commands.size());
		for(int i = 0; i < commands.size(); i++)
		{
			Cmd cmd = (Cmd)commands.elementAt(i);
			if(cmd == null)
				continue;
			Log.i("netlog", " net data type=" + (int)cmd.getId());
			// dispatch each command by its id to the matching callback
			switch(cmd.getId())
			{
				case 1:
					listener.comLogin(requestID, CmdTool.parseLogin(cmd.getData()));
					break;
				case 2:
					listener.comRegister(requestID, CmdTool.parseRegister(cmd.getData()));
					break;
				case 3:
					listener.comGetUA(requestID, CmdTool.parseGetUA(cmd.getData()));
					break;
				case 4:
					listener.comUploadAvator(requestID, CmdTool.parseUploadAvator(cmd.getData()));
					break;
				case 5:
					listener.comProfile(requestID, CmdTool.parseProfile(cmd.getData()));
					break;
				case 6:
					listener.comGameList(requestID, CmdTool.parseGameList(cmd.getData()));
					break;
				case 7:
					listener.comGetAchieve(requestID, CmdTool.parseGetAchieve(cmd.getData()));
					break;
				case 8:
					listener.comGetLeaderItems(requestID, CmdTool.parseLeaderItems(cmd.getData()));
					break;
				case 9:
					listener.comUserList(requestID, CmdTool.parseUserList(cmd.getData()));
					break;
				case 11:
					listener.comTopPlayers(requestID, CmdTool.parseTopPlayers(cmd.getData()));
					break;
				case 12:
					listener.comForgot(requestID, CmdTool.parseForgot(cmd.getData()));
					break;
				case 13:
					listener.comUploadScore(requestID, CmdTool.parseUploadScore(cmd.getData()));
					break;
				case 14:
					listener.comUploadAchieve(requestID, CmdTool.parseUploadAchieve(cmd.getData()));
					break;
				case 15:
					listener.comAddDelFriend(requestID, CmdTool.parseAddDelFriend(cmd.getData()));
					break;
				case 16:
					listener.comPassword(requestID, CmdTool.parsePassword(cmd.getData()));
					break;
				case 18:
					listener.comUploadVisitGame(requestID, CmdTool.parseVisitGame(cmd.getData()));
					break;
				case 19:
					listener.comUploadMyGame(requestID, CmdTool.parseMyGame(cmd.getData()));
					break;
				case 20:
					listener.comGameType(requestID, CmdTool.parseGameType(cmd.getData()));
					break;
				case 21:
					listener.comSearchSWUser(requestID, CmdTool.parseSearchSWUser(cmd.getData()));
					break;
				case 22:
					listener.comGameInfo(requestID, CmdTool.parseGameInfo(cmd.getData()));
					break;
				case 23:
					listener.comLBSort(requestID, CmdTool.parseLBSort(cmd.getData()));
					break;
				case 24:
					listener.comUrl(requestID, CmdTool.parseUrl(cmd.getData()));
					break;
				case 25:
					listener.comHotspotsList(requestID, CmdTool.parseHotspotsList(cmd.getData()));
					break;
				case 26:
					listener.comHotspots(requestID, CmdTool.parseHotspots(cmd.getData()));
					break;
				// Ids without a case, such as 10 or 17, are dropped silently.
				default:
					break;
			}
		}
	}

	/**
	 * With three servers, successive disconnects move the index 0, 1, 2, 0.
	 */
	@Override
	public final void onDisconnect()
	{
		// switch to the next server, wrapping around at the end of the list
		serverIndex++;
		if(serverIndex >= Const.serverList.size())
			serverIndex = 0;
	}

	/**
	 * This activity is what sendData passes to Utility.checkNetwork.
	 */
	public final void setActivity(Activity activity)
	{
		this.activity = null;
		this.activity = activity;
	}
	
	public final void setComInterface(ComInterface comInterface) 
	{
		// A null argument leaves the current listener in place.
		if(comInterface != null)
		{
			this.comInterface = null;
			this.comInterface = comInterface;
		}
	}
}
