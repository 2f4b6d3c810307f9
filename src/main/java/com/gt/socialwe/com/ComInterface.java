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
	public boolean comLogin(int success, DataLogin dataLogin);
	public boolean comRegister(int success, DataRegister dataRegister);
	public boolean comGetUA(int success,DataGetUA dataGetUA);
	public boolean comPassword(int success, DataPassword dataPassword);
	public boolean comUploadAvator(int success, DataAvator dataAvator); 
	public boolean comProfile(int success, DataProfile dataProfile); 
	public boolean comForgot(int success, DataForgot dataForgot); 
	public boolean comUserList(int success,DataUser dataUser); 
	public boolean comTopPlayers(int success,DataTopPlayers dataTopPlayers);
	public boolean comUploadScore(int success,DataScore dataScore);
	public boolean comGameList(int success,DataGame dataGame);  
	public boolean comUploadAchieve(int success,DataAchieve dataAchieve); 
	public boolean comGetAchieve(int success,DataGetAchieve dataGetAchieve); 
	public boolean comAddDelFriend(int success,DataAddDelFriend dataAddDelFriend);
	public boolean comGetLeaderItems(int success,DataLeaderItems dataLeaderItems);
	public boolean comUploadVisitGame(int success,DataVisitGame dataVisitGame);
	public boolean comUploadMyGame(int success,DataMyGame dataMyGame);
	public boolean comGameType(int success,DataGameType dataGameType);
	public boolean comSearchSWUser(int success,DataSWUser dataSWUser);
	public boolean comGameInfo(int success,DataGameInfo dataGameInfo);
	public boolean comLBSort(int success,DataLBSort dataLBSort);
	public boolean comUrl(int success,DataUrl dataUrl);
	public boolean comHotspotsList(int success,DataHotspotsList dataHotspotsList);
	public boolean comHotspots(int success, DataHotspots dataHotspots);
}
