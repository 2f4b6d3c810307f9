/*
 * Defines the callbacks for server replies. SocialWeManager.onData calls one of them for each
 * parsed command, passing the reply's requestID and the object CmdTool parsed from that command's
 * body. Each of the 24 methods is reached by exactly one command id, but the ids are not in
 * declaration order. onData ignores the boolean each method returns.
 */
package com.gt.socialwe.com;

import com.gt.socialwe.com.data.DataAchieve;
import com.gt.socialwe.com.data.DataAddDelFriend;
import com.gt.socialwe.com.data.DataAvator;
import com.gt.socialwe.com.data.DataForgot;
import com.gt.socialwe.com.data.DataGame;
import com.gt.socialwe.com.data.DataGameInfo;
import com.gt.socialwe.com.data.DataGameType;
import com.gt.socialwe.com.data.DataGetAchieve;
import com.gt.socialwe.com.data.DataGetUA;
import com.gt.socialwe.com.data.DataHotspots;
import com.gt.socialwe.com.data.DataHotspotsList;
import com.gt.socialwe.com.data.DataLBSort;
import com.gt.socialwe.com.data.DataLeaderItems;
import com.gt.socialwe.com.data.DataLogin;
import com.gt.socialwe.com.data.DataMyGame;
import com.gt.socialwe.com.data.DataPassword;
import com.gt.socialwe.com.data.DataProfile;
import com.gt.socialwe.com.data.DataRegister;
import com.gt.socialwe.com.data.DataSWUser;
import com.gt.socialwe.com.data.DataScore;
import com.gt.socialwe.com.data.DataTopPlayers;
import com.gt.socialwe.com.data.DataUrl;
import com.gt.socialwe.com.data.DataUser;
import com.gt.socialwe.com.data.DataVisitGame;

public interface ComInterface
{
	/**
	 * Reached for command id 1.
	 */
	public boolean comLogin(int requestID, DataLogin dataLogin);
	public boolean comRegister(int requestID, DataRegister dataRegister);
	public boolean comGetUA(int requestID,DataGetUA dataGetUA);
	/**
	 * Reached for command id 16, although it is declared fourth.
	 */
	public boolean comPassword(int requestID, DataPassword dataPassword);
	public boolean comUploadAvator(int requestID, DataAvator dataAvator); 
	public boolean comProfile(int requestID, DataProfile dataProfile); 
	/**
	 * Reached for command id 12.
	 */
	public boolean comForgot(int requestID, DataForgot dataForgot); 
	public boolean comUserList(int requestID,DataUser dataUser); 
	/**
	 * Reached for command id 11; no method receives id 10.
	 */
	public boolean comTopPlayers(int requestID,DataTopPlayers dataTopPlayers);
	public boolean comUploadScore(int requestID,DataScore dataScore);
	public boolean comGameList(int requestID,DataGame dataGame);  
	public boolean comUploadAchieve(int requestID,DataAchieve dataAchieve); 
	public boolean comGetAchieve(int requestID,DataGetAchieve dataGetAchieve); 
	public boolean comAddDelFriend(int requestID,DataAddDelFriend dataAddDelFriend);
	public boolean comGetLeaderItems(int requestID,DataLeaderItems dataLeaderItems);
	/**
	 * Reached for command id 18; no method receives id 17.
	 */
	public boolean comUploadVisitGame(int requestID,DataVisitGame dataVisitGame);
	public boolean comUploadMyGame(int requestID,DataMyGame dataMyGame);
	public boolean comGameType(int requestID,DataGameType dataGameType);
	public boolean comSearchSWUser(int requestID,DataSWUser dataSWUser);
	public boolean comGameInfo(int requestID,DataGameInfo dataGameInfo);
	public boolean comLBSort(int requestID,DataLBSort dataLBSort);
	public boolean comUrl(int requestID,DataUrl dataUrl);
	public boolean comHotspotsList(int requestID,DataHotspotsList dataHotspotsList);
	/**
	 * Reached for command id 26, the highest id onData handles.
	 */
	public boolean comHotspots(int requestID, DataHotspots dataHotspots);
}
