/*
 * Single client that posts encoded packets to the game server over `HttpTransport`. It receives
 * the transport's callbacks: `onData` parses the reply into packets and dispatches each one, by
 * its type byte, to the matching `ResponseListener` method together with the request number.
 * `advance` cycles a cursor over `AppConfig.serverList`. `setActivity` and `setListener` must be
 * called before use, because `send` consults the activity for network readiness and replies are
 * dropped while no listener is set. `close` releases the transport and clears the singleton.
 */
package com.gt.socialwe;

import android.app.Activity;
import android.util.Log;

import com.gt.socialwe.net.HttpTransport;
import com.gt.socialwe.net.NetCallback;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.ResponseListener;

import java.util.Vector;

/**
 * A client class for sending packet to network and receiving it from network
 */
public final class NetClient implements NetCallback {

	/**
	 * Instance of singleton pattern
	 */
	private static NetClient instance = null;

	/**
	 * transport for sending packet
	 */
	private HttpTransport transport = null;

	/**
	 * Gets specify instance of NetClient
	 * 
	 * @return NetClient instance
	 */
	public static NetClient getInstance() {
		// Created lazily on first use; after `close`, the next call builds a new client with a
		// fresh transport.
		if (instance == null) {
			instance = new NetClient();
		}
		return instance;
	}

	private ResponseListener listener = null;

	private byte cursor = 0;

	private Activity activity = null;

	public NetClient() {
		transport = new HttpTransport();
		// Registers this client so the transport's data and advance callbacks come back here.
		transport.setCallback(this);
		cursor = 0;
	}

	/**
	 * Send message to server
	 * 
	 * @param data
	 *            packet
	 * @param isLoading
	 *            passed on to the network check
	 * @return result, -1 when nothing was sent
	 */
	public int send(byte[] data, boolean isLoading) {
		int result = -1;
		// After `close` the transport is null, so this instance sends nothing and returns -1.
		if (transport == null || !DeviceId.isNetworkReady(activity, isLoading)) {
			return result;
		}
		// a host given with its scheme is used as the full address
		String destinationURL;
		if(AppConfig.serverHost.startsWith("http://"))
		    destinationURL = AppConfig.serverHost;
		else
		    destinationURL = String.format("%s/gamewe/game.do",
				"http://"+AppConfig.serverHost);
		result = transport.post(destinationURL, data);
		return result;
	}
	
	/**
	 * @return the server address with its scheme, or null when the host
	 *         already carries one
	 */
	public static String getServerUrl(){
		
		String sURL=null;
		// Only a host without a scheme gets one prepended.
		if(!AppConfig.serverHost.startsWith("http://"))
		    sURL="http://"+AppConfig.serverHost;
		return sURL;
	}
	
	/**
	 * Release all resources managed by NetClient class and HttpTransport
	 * class.
	 */
	public void close() {
		if (transport != null) {
			transport.close();
			transport = null;
		}
		// Clearing the static instance forces `getInstance` to build a new client next time.
		if (instance != null) {
			instance = null;
		}
	}
	
	@Override
	public void onData(int reqNo, byte[] data) {
		if (listener == null ||data == null) {
			return;
		}
		// the sender stores its request's parameters under this lock once send has returned
		synchronized (AppConfig.requests) {
		}
		// A local copy keeps a single listener for the whole batch, even if `setListener` runs
		// meanwhile.
		ResponseListener lsn = listener;
 		 
		Vector vect = PacketEncoder.parse(data);
		Log.i("netlog"," net data size="+vect.size());
		// A reply that parses to no packets is ignored.
		if (vect.size() <= 0) {
			 
			return;
		}
		try {
			for (int i = 0; i < vect.size(); ++i) {
				Packet packet = (Packet) vect.elementAt(i);
				byte cmd = -1;
				if (lsn != null && packet != null) {
					cmd = packet.getType();
					Log.i("netlog"," net data type="+cmd);
					// Types with no case here, such as 10 and 17, are skipped silently.
					switch (cmd) {
					case 1:
						lsn.comLogin(reqNo, PacketEncoder
								.parseLogin(packet.getData()));
						break;
					case 2:
						lsn.comRegister(reqNo, PacketEncoder
								.parseRegister(packet.getData()));
						break;
					case 3:
						lsn.comGetUA(reqNo, PacketEncoder
								.parseGetUA(packet.getData()));
						break;

					case 4:
						lsn.comUploadAvator(reqNo,
								PacketEncoder.parseUploadAvator(packet.getData()));
						break;
					case 5:
						lsn.comProfile(reqNo, PacketEncoder
								.parseProfile(packet.getData()));
						break;
					case 6:
						lsn.comGameList(reqNo, PacketEncoder
								.parseGameList(packet.getData()));
						break;

					case 7:
						lsn.comGetAchieve(reqNo, PacketEncoder
								.parseGetAchieve(packet.getData()));
						break;
					case 8:
						lsn.comGetLeaderItems(reqNo, PacketEncoder
								.parseLeaderItems(packet.getData()));
						break;
					case 9:
						lsn.comUserList(reqNo, PacketEncoder.parseUserList(packet.getData()));
						break;

					case 11:
						lsn.comTopPlayers(reqNo, PacketEncoder
								.parseTopPlayers(packet.getData()));
						break;
					case 12:
						lsn.comForgot(reqNo, PacketEncoder.parseForgot(packet.getData()));
						break;
					case 13:
						lsn.comUploadScore(reqNo, PacketEncoder
								.parseUploadScore(packet.getData()));
						break;

					case 14:
						lsn.comUploadAchieve(reqNo, PacketEncoder
								.parseUploadAchieve(packet.getData()));
						break;
					case 15:
						lsn.comAddDelFriend(reqNo, PacketEncoder
								.parseAddDelFriend(packet.getData()));
						break;
					case 16:
						lsn.comPassword(reqNo, PacketEncoder
								.parsePassword(packet.getData()));
						break;
					case 18:
						lsn.comUploadVisitGame(reqNo, PacketEncoder
								.parseUploadVisitGame(packet.getData()));
						break;
					case 19:
						lsn.comUploadMyGame(reqNo, PacketEncoder
								.parseUploadMyGame(packet.getData()));
						break;
					case 20:
						lsn.comGameType(reqNo, PacketEncoder
								.parseGameType(packet.getData()));
						break;
					case 21:
						lsn.comSearchSWUser(reqNo, PacketEncoder
								.parseSearchSWUser(packet.getData()));
						break;

					case 22:
						lsn.comGameInfo(reqNo, PacketEncoder
								.parseGameInfo(packet.getData()));
						break;

					case 23:
						lsn.comLBSort(reqNo, PacketEncoder.parseLBSort(packet.getData()));
						break;

					case 24:
						lsn.comUrl(reqNo, PacketEncoder.parseUrl(packet.getData()));
						break;

					case 25:
						lsn.comHotspotsList(reqNo, PacketEncoder.parseHotspotsList(packet.getData()));
						break;

					case 26:
						lsn.comHotspots(reqNo, PacketEncoder.parseHotspots(packet.getData()));
						break;
					case 27:
						lsn.comAutoReg(reqNo, PacketEncoder.parseAutoReg(packet.getData()));
						break;
					case 28:
						lsn.comDownRec(reqNo, PacketEncoder.parseDownRec(packet.getData()));
						break;
					case 29:
						lsn.comGetServer(reqNo, PacketEncoder.parseGetServer(packet.getData()));
						break;
					}
				}
			}

		} catch (Exception e) {
		}
	}

	public void setActivity(Activity act) {
		activity = null;
		activity = act;
	}

	/**
	 * Set ResponseListener instance
	 * 
	 * @param listener
	 *            specific instance of ResponseListener
	 */
	public void setListener(ResponseListener listener) {
		// A null argument is ignored, so an existing listener cannot be cleared through this
		// method.
		if(listener != null)
		{
             this.listener = null;
             this.listener = listener;
		}
	}
	
 
	@Override
	public void advance(){
		// The cursor wraps to 0 on reaching the list size. For example, with three servers it goes
		// 0, 1, 2, 0; with an empty list it stays at 0.
		cursor++;
		if(cursor>=AppConfig.serverList.size())
		{cursor = 0;}
	}
}
