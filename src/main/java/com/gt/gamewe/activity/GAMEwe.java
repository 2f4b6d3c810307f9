/*
 * Starts the game client: it either shows a dialog or shows a loading message and starts an image
 * preload thread, and later opens the page chosen by the Key_GotoActivity extra of the starting
 * intent. initGame opens that page at once when game info is cached; otherwise it requests game
 * info, and a successful comGameInfo goes on to launchTargetPage. launchTargetPage resolves the
 * user from AppConfig or from the newest stored login before it picks a page. When the extra is
 * 32, comLogin and comRegister handle replies here: they build or update the user, store the
 * account, fetch the icon, post a game update and finish. The static AppConfig fields (userId,
 * user, gameId) are shared state read and written throughout.
 */
package com.gt.gamewe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.gt.socialwe.storage.FileUtils;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;

public class GAMEwe extends SocialWeActivity {
	/**
	 * Read in onCreate from the intent, default 0. It selects the onResume path, the switch in
	 * launchTargetPage, and whether comLogin and comRegister handle replies themselves. A value
	 * other than 0, 7, 8 or 15, including 32, matches no case, so launchTargetPage then opens
	 * nothing.
	 */
	private byte gotoActivity = (byte)0;
	private Intent intent;
	
	/**
	 * urlHandler is messaged from comUrl, and fallbackHandler when a page needing a signed-in user
	 * has none.
	 */
	public GAMEwe(){
		super.callerType = 0;
		
		this.urlHandler = new GameRefreshHandler(this); 
		this.fallbackHandler = new GameLoadHandler(this);
	}

	// clears the cached session state
	void resetSession(){
		AppConfig.sessionValid = false;
		AppConfig.clearSession();
		AppConfig.sessionItems.clear();
	}
	
	// makes sure the working folders on the sd card exist
	boolean prepareDirectories(){
		if(!FileUtils.isExternalStorageMounted())
			return false;
		if(!FileUtils.fileExists("/sdcard/gamewe/", "") && !FileUtils.makeDir("/sdcard/gamewe/"))
			return false;
		if(!FileUtils.fileExists("/sdcard/gamewe/image/", "") && !FileUtils.makeDir("/sdcard/gamewe/image/"))
			return false;
		if(!FileUtils.fileExists("/sdcard/gamewe/user/", "") && !FileUtils.makeDir("/sdcard/gamewe/user/"))
			return false;
		return FileUtils.fileExists("/sdcard/gamewe/game/", "") || FileUtils.makeDir("/sdcard/gamewe/game/");
	}
	
	// requests the game info if it is not cached yet, otherwise opens the target page
	void initGame(){
		// The inherited currentUser and currentGame are refreshed from AppConfig first, so
		// launchTargetPage and the next page see the same cached objects.
		currentUser = AppConfig.getUser();
		currentGame = AppConfig.getGame();
		if(currentGame == null){
			// The default is applied only when no game id is set, so an existing id is kept for
			// the request.
			if(AppConfig.gameId == null)
				AppConfig.gameId = "3";
			SocialWeActivity.sendGameInfo(AppConfig.appKey, AppConfig.appSecret);
		}else{
			// With a cached game no reply is awaited, so both dialogs are closed here before
			// navigating.
			dismissProgressDialog();
			dismissDialog();
			launchTargetPage();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		super.dismissProgressDialog();
		super.dismissDialog();
		intent = getIntent();
		// With the extra absent the value stays 0, which leads to the HomePage or GameCenter
		// branch.
		gotoActivity = intent.getByteExtra("Key_GotoActivity", (byte)0);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// At 32 a type-2 dialog is shown and no preload thread starts. Otherwise the loading text
		// for the current language is shown and an ImageLoaderThread is started over
		// AppConfig.preloadImages.
		if(gotoActivity == (byte)32)
			showDialogType(this, (byte)2, null, true);
		else{
			showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			
			new ImageLoaderThread(this, AppConfig.preloadImages).start();
		}
	}
	
	final void launchTargetPage(){
		currentUser = AppConfig.getUser();
	
		// With no cached user, the newest stored login at index count-1 is loaded only when
		// isRememberedAt is false for it. If that user file loads, userId and the cached user are
		// set from it; otherwise AppConfig.userId keeps its previous value. Only a failed
		// loadFromFile resets userId to 0.
		if(currentUser == null){
			if(LoginStore.loadFromFile()){
				int count = LoginStore.getCount();
				if(!LoginStore.isRememberedAt(count-1)){
					int userId = LoginStore.getIdAt(count-1);
					currentUser = UserStore.loadUser(userId);
					
					if(currentUser != null){
						AppConfig.userId = userId;
						AppConfig.setUser(currentUser);
					}
				}
			}else
			 AppConfig.userId = 0;
		}else
			AppConfig.userId = currentUser.id;
		
		// 2 when no user id is known, otherwise 0: userId 0 gives "2", userId 15 gives "0".
		int menuBtnID = AppConfig.userId <= 0 ? 2 : 0;
		switch(gotoActivity){
		// A signed-in user goes to HomePage with Key_Login "false". Otherwise the cached user is
		// cleared and GameCenter opens with no user. This case does not finish the activity,
		// unlike the cases below.
		case (byte)0:{
			if(AppConfig.userId > 0 && currentUser != null )
				SocialWeActivity.startActivityWithExtras(this, HomePage.class, 
						new String[]{"Key_MenuButtonID","Key_RootPage","Key_Login"},
						new String[]{String.valueOf(menuBtnID), String.valueOf(true), String.valueOf(false)},currentUser,this.currentGame);
			else{
				AppConfig.setUser(null);
				SocialWeActivity.startActivityWithExtras(this, GameCenter.class, 
						new String[]{"Key_MenuButtonID","Key_RootPage"},
						new String[]{String.valueOf(menuBtnID), String.valueOf(true)}, null, this.currentGame);
			}
		}
		break;
		// Cases 7, 8 and 15 need a user with a positive id. With one, the target opens and this
		// activity finishes. Without one, an empty message goes to fallbackHandler.
		case (byte)7:{
			if(AppConfig.userId > 0 && currentUser != null){
				SocialWeActivity.startActivityWithExtras(this, GameAchieve.class,
						new String[]{"Key_MenuButtonID","Key_RootPage"},
						new String[]{String.valueOf(menuBtnID), String.valueOf(true)},currentUser, this.currentGame);
				super.finish();
			}else
				fallbackHandler.sendMessage(fallbackHandler.obtainMessage());
		}
		break;
		case (byte)8:{
			if(AppConfig.userId > 0 && currentUser != null){
				SocialWeActivity.startActivityWithExtras(this, GameLeaderboards.class,
						new String[]{"Key_MenuButtonID"},
						new String[]{String.valueOf(menuBtnID)},currentUser, this.currentGame);
				super.finish();
			}else
				fallbackHandler.sendMessage(fallbackHandler.obtainMessage());
		}
		break;
		case (byte)15:{
			if(AppConfig.userId > 0 && currentUser != null){
				// The title and the leaderboard item id and sort are forwarded from the starting
				// intent. The user is passed only when DeviceId.isNetworkReady returns true, and
				// null otherwise.
				SocialWeActivity.startActivityWithExtras(this, ItemLeaderboards.class, 
						new String[]{
							"Key_MenuButtonID","Key_RootPage",
							"Key_Title",
							"Key_LeaderItemID", "Key_LeaderItemSort"
						},
						new String[]{
							String.valueOf(menuBtnID),String.valueOf(true),
							intent.getStringExtra("Key_Title"),
							intent.getStringExtra("Key_LeaderItemID"),intent.getStringExtra("Key_LeaderItemSort")
						},
						DeviceId.isNetworkReady(this, false) ? currentUser : null, this.currentGame);
				super.finish();
			}else
				fallbackHandler.sendMessage(fallbackHandler.obtainMessage());
		}
		break;
		}
	}
	
	@Override
	public boolean comLogin(int action, LoginResponse resp){
		boolean flag = false;
		// Only at 32 is the reply handled here; any other value hands it to the superclass.
		if(gotoActivity == (byte)32){
			int userId = resp.userId;
			// A negative userId marks a failed login, and resp.icon then carries the message that
			// is shown.
			if(userId < 0){
				dismissProgressDialog();
				showToast(resp.icon, Toast.LENGTH_SHORT);
			}else{
				AppConfig.userId = userId;
				// A stored user record is updated field by field from the reply; otherwise a new
				// TableUser is built. In both paths swachieve takes resp.exp.
				currentUser = UserStore.loadUser(AppConfig.userId);
				if(currentUser == null)
					currentUser = new TableUser(userId, resp.icon, resp.name, resp.email, resp.sign, 
							(byte)1, resp.level, resp.exp,resp.expMax,resp.sex, resp.age,resp.exp,resp.swgold);
				else{
					currentUser.icon = currentUser.formatIconName(resp.icon);
					currentUser.name = resp.name;
					currentUser.email = resp.email;
					currentUser.sign = resp.sign;
					currentUser.sex = resp.sex;
					currentUser.age = resp.age;
					currentUser.level = resp.level;
					currentUser.exp = resp.exp;
					currentUser.expmax = resp.expMax;
					currentUser.swachieve = resp.exp;
				}
				AppConfig.setUser(currentUser);
				GWSDK.infoUser = currentUser;
				// The file name is the text after the last '/': "a/b/c.png" gives "c.png", and
				// with no slash lastIndexOf gives -1, so the whole name is used. The icon is
				// downloaded when the file is absent or its size differs from resp.iconSize.
				String fileName = currentUser.icon.substring(currentUser.icon.lastIndexOf("/")+1);
				if(!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) 
						|| FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != resp.iconSize)
					FileUtils.downloadFile(
							NetClient.getInstance().getServerUrl()+"/swimage/image/"+currentUser.icon, 
							"/sdcard/gamewe/image/");
				
				// The password is index 2 of the stored request params for this action (kind 1).
				// The account is saved with false as its last argument and written to file before
				// the user record is saved.
				String password = AppConfig.getRequestParams(action, 1)[2];
				LoginStore.saveAccount(resp.name, password, resp.email, userId, false);
				LoginStore.saveToFile();
				UserStore.saveUser(currentUser);
				
				clearFormFields();
				dismissProgressDialog();
				dismissDialog();
				showToast(String.format(AppConfig.txtWelcome[AppConfig.language], currentUser.name), Toast.LENGTH_SHORT);
				
				// The last argument is true when the user is not yet marked uploaded for the
				// current game id.
				postGameUpdate(AppConfig.userId, AppConfig.gameId, !currentUser.getUploaded(AppConfig.gameId));
				
				if(gotoActivity == (byte)32)
					super.finish();
				
				flag = true;
			}
		}else
			flag = super.comLogin(action, resp);
		
		return flag;
	}
	
	@Override
	public boolean comRegister(int action, RegisterResponse resp){
		boolean flag = false;
		// Follows comLogin step for step. The differences are that the email and password come
		// from the register request params (kind 2, indices 1 and 2) instead of the reply email,
		// and that a register-success toast is shown.
		if(gotoActivity == (byte)32){
			int userId = resp.userId;
			if(userId < 0){
				if(gotoActivity == (byte)32)
					dismissProgressDialog();
				else{
					dismissProgressDialog();
					dismissDialog();
				}
				showToast(resp.icon, Toast.LENGTH_SHORT);				
			}else{
				AppConfig.userId = userId;
				currentUser = UserStore.loadUser(AppConfig.userId);
				if(currentUser == null)
					currentUser = new TableUser(userId, resp.icon, resp.name, resp.email, resp.sign, 
							(byte)1, resp.level, resp.exp,resp.expMax,resp.sex, resp.age,resp.exp,resp.swgold);
				else{
					currentUser.icon = currentUser.formatIconName(resp.icon);
					currentUser.name = resp.name;
					currentUser.email = resp.email;
					currentUser.sign = resp.sign;
					currentUser.sex = resp.sex;
					currentUser.age = resp.age;
					currentUser.level = resp.level;
					currentUser.exp = resp.exp;
					currentUser.expmax = resp.expMax;
					currentUser.swachieve = resp.exp;
				}
				AppConfig.setUser(currentUser);
				GWSDK.infoUser = currentUser;
				String fileName = currentUser.icon.substring(currentUser.icon.lastIndexOf("/")+1);
				if(!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) 
						|| FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != resp.iconSize)
					FileUtils.downloadFile(
							NetClient.getInstance().getServerUrl()+"/swimage/image/"+currentUser.icon, 
							"/sdcard/gamewe/image/");
				
				String[] attr = AppConfig.getRequestParams(action, 2);
				LoginStore.saveAccount(resp.name, attr[2], attr[1], userId, false);
				LoginStore.saveToFile();
				UserStore.saveUser(currentUser);
				
				clearFormFields();
				dismissProgressDialog();
				dismissDialog();
				showToast(AppConfig.txtRegisterOk[AppConfig.language], Toast.LENGTH_SHORT);
				postGameUpdate(AppConfig.userId, AppConfig.gameId, !currentUser.getUploaded(AppConfig.gameId));
				
				if(gotoActivity == (byte)32)
					super.finish();
				
				flag = true;
			}
		}
		else
			flag = super.comRegister(action, resp);
		
		return flag;
	}
	
	/////////////////////////////////////Handler//////////////////////////////////////////////////
	private Handler urlHandler;
	private Handler fallbackHandler;	
		
	@Override
	public boolean comUrl(int action, UrlResponse resp){
		boolean flag = false;
		
		// The urlHandler gets an empty message only when the superclass accepts the reply.
		flag = super.comUrl(action, resp); 
		if(flag)
			urlHandler.sendMessage(urlHandler.obtainMessage());
		
		return flag;
	}
	
	@Override
	public boolean comGameInfo(int action, GameInfoResponse resp){
		boolean flag = false;
		
		// Navigation waits on this: launchTargetPage runs only after the superclass accepts the
		// game info.
		flag = super.comGameInfo(action, resp);
		if(flag)
			launchTargetPage();
		
		return flag;
	}
}
