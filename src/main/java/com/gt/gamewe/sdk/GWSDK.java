/*
 * Runs a game SDK's client side: a static entry API that games call, plus the network response
 * listener that handles replies. init stores configuration, restores a saved login and starts a
 * startup chain. Each com* callback posts a Handler message carrying what the next step needs: the
 * game id after the server lookup, the key and secret after the URL reply, and the user id, game
 * id and credentials after game info. Requests are sent through sendMessage, which records each
 * request's parameters in AppConfig.requests under the returned id so callbacks can read them back
 * by id and packet code. The static flags Loading, isLogining and isInGamewe gate the open*
 * methods while that chain or a login is in progress.
 */
package com.gt.gamewe.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gt.gamewe.activity.GAMEwe;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.model.LbsortRecord;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.ResponseListener;
import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.AutoRegResponse;
import com.gt.socialwe.protocol.response.DownRecResponse;
import com.gt.socialwe.protocol.response.ForgotResponse;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.GameTypeResponse;
import com.gt.socialwe.protocol.response.GetAchieveResponse;
import com.gt.socialwe.protocol.response.GetServerResponse;
import com.gt.socialwe.protocol.response.GetUAResponse;
import com.gt.socialwe.protocol.response.HotspotsListResponse;
import com.gt.socialwe.protocol.response.HotspotsResponse;
import com.gt.socialwe.protocol.response.LBSortResponse;
import com.gt.socialwe.protocol.response.GetLeaderItemsResponse;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.PasswordResponse;
import com.gt.socialwe.protocol.response.ProfileResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.SearchSWUserResponse;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.protocol.response.UploadAchieveResponse;
import com.gt.socialwe.protocol.response.UploadAvatorResponse;
import com.gt.socialwe.protocol.response.UploadMyGameResponse;
import com.gt.socialwe.protocol.response.UploadScoreResponse;
import com.gt.socialwe.protocol.response.UploadVisitGameResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.gt.socialwe.protocol.response.UserListResponse;
import com.gt.socialwe.storage.AchieveStore;
import com.gt.socialwe.storage.FileUtils;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.storage.LbsStore;
import com.gt.socialwe.storage.LbsortStore;
import com.gt.socialwe.storage.LoginAccount;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

import java.util.Vector;

public class GWSDK implements ResponseListener  {
	/**
	 * Current logged-in user; set by login or register replies, restored from disk in init,
	 * cleared on a failed login.
	 */
	public static TableUser infoUser;
	private static TableGame infoGame;
	/**
	 * Set by init and cleared by destroy; every open* method and dialog builder relies on it being
	 * non-null.
	 */
	static Context context;
	
	/**
	 * Bundle keys shared between the callbacks that fill a Message and the handlers that read it.
	 */
	private static final String KEY = "key";
	private static final String SECRET = "secret";
	private static final String USERID = "userid";
	private static final String PASSWORD = "password";
	private static final String NAME = "name";
	private static final String MESSAGE = "message";
	private static final String GAMEID = "gameid";
	
	/**
	 * Single instance reused across init calls; only destroy discards it, so a later init builds a
	 * fresh one.
	 */
	private static GWSDK swsdk;
	
	/**
	 * Set in init when no saved login file loads and auto is true; then the registration dialog is
	 * offered once game info arrives or a registration fails.
	 */
	private static boolean isRegister;
	/**
	 * Last value passed by a submit call; the matching upload callback reads it to decide whether
	 * to show a toast.
	 */
	private static boolean ifShowAchieve;
	private static boolean ifShowScore;
	
	/**
	 * Guards init so configuration and the startup chain run once per instance.
	 */
	private boolean isInited;
	/**
	 * True while a login request is outstanding; the open* entry points refuse to act until
	 * comLogin clears it.
	 */
	public static boolean isLogining=false;
	/**
	 * True from init until the startup chain ends, fails, or finds no network.
	 */
	public static boolean Loading=false;
	public static boolean isInGamewe=false;
	public static boolean isQuit=false;
	
	private Handler hToast = new ToastHandler(this);
	/**
	 * hUrl and hGameInfo are static and reassigned by every constructor, so they always point at
	 * handlers bound to the newest instance.
	 */
	private static Handler hUrl;
	private Handler hLBSort;
	private static Handler hGameInfo;
	private Handler hRegister;
	
	AlertDialog regDiglog;
	
	private ProgressDialog progressDialog;
	
	public GWSDK(){
		hUrl = new UrlHandler(this);
		hGameInfo = new GameInfoHandler(this);
		hLBSort = new LbsortHandler(this);
		hRegister = new RegDialogHandler(this);
		
		isInited = false;
	}
	
	/**
	 * Returns false when external storage is not mounted or a folder could not be made. Each
	 * deeper folder is only attempted after the previous one exists, so a failure stops creation
	 * of the rest.
	 */
	private boolean createFolders() {
		boolean isExist = false;
		if(FileUtils.isExternalStorageMounted()){
			isExist = true;

			if (!FileUtils.fileExists("/sdcard/gamewe/", "")) {
				isExist = FileUtils.makeDir("/sdcard/gamewe/");
			}
			if (isExist && !FileUtils.fileExists("/sdcard/gamewe/image/", "")) {
				isExist = FileUtils.makeDir("/sdcard/gamewe/image/");
			}
			if (isExist && !FileUtils.fileExists("/sdcard/gamewe/user/", "")) {
				isExist = FileUtils.makeDir("/sdcard/gamewe/user/");
			}
			if (isExist && !FileUtils.fileExists("/sdcard/gamewe/game/", "")) {
				isExist = FileUtils.makeDir("/sdcard/gamewe/game/");
			}
		}
		
		return isExist;
	}
	
	/**
	 * Builds the registration form: tip text, email field, OK and cancel buttons, a message line
	 * and a close button that opens the license page.
	 */
	private View createViewRegister(Context context, String message) {
		ScrollView sv = new ScrollView(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		{
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setText(AppConfig.regTips[AppConfig.language]);
			tv.setTextColor(Color.WHITE);
			layout.addView(tv);
			
			EditText et = new EditText(context);
			et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			et.setHint(AppConfig.emailHints[AppConfig.language]);
			layout.addView(et);
			// Margins are set after addView because LinearLayout assigns default layout params on
			// add; before that getLayoutParams has nothing to cast.
			LinearLayout.MarginLayoutParams lp = (LinearLayout.MarginLayoutParams)et.getLayoutParams();
			lp.setMargins(AppConfig.padding, 0, AppConfig.padding, 0);
		
			Button btn = new Button(context);
			btn.setText(AppConfig.okTexts[AppConfig.language]);
			btn.setOnClickListener(new RegisterClickListener(this, et,context));
			layout.addView(btn);
			lp = (LinearLayout.MarginLayoutParams)btn.getLayoutParams();
			lp.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			
			btn = new Button(context);
			btn.setText(AppConfig.cancelTexts[AppConfig.language]);
			btn.setOnClickListener(new CancelRegListener(this));
			layout.addView(btn);
			lp = (LinearLayout.MarginLayoutParams)btn.getLayoutParams();
			lp.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, 0);
				
			tv = new TextView(context);
			// A null message falls back to the localized default registration text.
			if(message != null) tv.setText(message);
			else tv.setText(AppConfig.regMessages[AppConfig.language]);
			tv.setTextColor(Color.WHITE);
			layout.addView(tv);
			lp = (LinearLayout.MarginLayoutParams)tv.getLayoutParams();
			lp.setMargins(AppConfig.padding, 0, AppConfig.padding, 0);
			
			btn = new Button(GWSDK.context);
			btn.setText(AppConfig.closeTexts[AppConfig.language]);
			btn.setOnClickListener(new GotoUaListener(this));
			layout.addView(btn);
		}
		sv.addView(layout);
		
		return sv;
	}
	
	/**
	 * Resets shared configuration and pending request parameters and drops the context and
	 * instance, so a later init starts from scratch; the network client is closed last.
	 */
	public static void destroy() {
		isQuit = true;
		
		AppConfig.reset();
		AppConfig.requests.clear();
		
		context = null;
		swsdk = null;
		
		NetClient.getInstance().close();
	}
	
	/**
	 * Opens the license page in a browser, choosing the page by AppConfig.languageCode.
	 */
	final void gotoUA(Context context) {
		// open browser
		Uri uri = Uri.parse(String.format("http://server.sdkhost.example:80/sdkhtml/license_%s.html",AppConfig.languageCode));
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(i);
	}
	
	/**
	 * The context must be an Activity, since it is cast for the network client. A second call on
	 * the same instance does nothing until destroy.
	 */
	public static void init(Context context, String appKey, String appSecret, String gameId, boolean isAchieve, boolean isLeaderboard, String channel, boolean auto) {
		if(swsdk == null) swsdk = new GWSDK();
		
		if(swsdk.isInited == false) {
			swsdk.isInited = true;
			Log.i("gt","vs:110504");
			Loading=true;
			isInGamewe= false;
			isQuit=false;
			isRegister=false;
			GWSDK.context = context;
			// The connection server may be overridden through the gamewe.server system property;
			// comGetServer later replaces it with the URL the server returns.
			AppConfig.serverHost = System.getProperty("gamewe.server", "http://conn.sdkhost.example:8078/sdk_conn/game_conn.do");
			AppConfig.gameId = gameId;
			AppConfig.appKey = appKey;
			AppConfig.appSecret = appSecret;
			AppConfig.enableAchieve = isAchieve;
			AppConfig.enableLeaderboard = isLeaderboard;
			AppConfig.channel = channel;
			AppConfig.setUser(null);
			AppConfig.reset();
			// Pending request parameters from an earlier session are dropped so stale ids cannot
			// match new replies.
			AppConfig.requests.clear();
			
			LoginAccount.loadSettings(context);
			NetClient.getInstance().setActivity((Activity)context);
			NetClient.getInstance().setListener(swsdk);
			AppConfig.userId = 0;
			LoginStore.folder = context.getFilesDir().getPath() + "/";
			
			// The newest saved account (last index) is restored only when its remembered flag is
			// false and its user record still loads from disk.
			if(LoginStore.loadFromFile()) {
				int sz = LoginStore.getCount();
				
				if(LoginStore.isRememberedAt(sz-1) == false) {
					int id = LoginStore.getIdAt(sz-1);
					infoUser = UserStore.loadUser(id);
					if(infoUser != null) {
						AppConfig.userId = id;
						AppConfig.setUser(infoUser);
					}
				}
			} else {
				if(auto) {
					isRegister=true;
				}
			}
			{
				infoGame = LbsRecord.loadGame(AppConfig.gameId);
			}
			swsdk.createFolders();
			LbsortStore.load();
			// Without a network the chain never starts; Loading is cleared here so the open*
			// methods are not locked forever.
			if(DeviceId.isNetworkReady(context, false) == false) {
				swsdk.showToast("没有连接网络");
				Loading=false;
			}else 	reqGetServer(gameId,channel);		
		}
	}

	/**
	 * Ignored while startup or a login is in progress; the activity is told to open screen 7 and
	 * receives whatever user and game info are cached.
	 */
	public static void openAchievement() {
		if(Loading==false&&isLogining==false){
			Intent intent = new Intent();
			intent.setClass(context, GAMEwe.class);
			intent.putExtra("Key_GotoActivity", (byte)7);
			if(infoUser!=null){
				intent.putExtra("Key_InfoUser", infoUser);
			}
			if(infoGame!=null){
				intent.putExtra("Key_InfoGame", infoGame);
			}	
			context.startActivity(intent);
			
		}
	}
	
	/**
	 * A null, empty or "0" sortId opens the general board list (screen 8); any other id opens that
	 * board (screen 15).
	 */
	public static void openLeadvoards(String sortId) {
		if(Loading==false&&isLogining==false){
			Intent intent = new Intent();
			intent.setClass(context, GAMEwe.class);
			if(sortId != null && sortId.length() > 0 && !sortId.equals("0")) {
				intent.putExtra("Key_GotoActivity", (byte)15);
				LbsortRecord record = LbsortStore.findRecordByKeys(AppConfig.gameId, sortId);
				// With no cached board record and no network there is nothing to show, so nothing
				// opens.
				if(record == null && DeviceId.isNetworkReady(context, true) == false) {
					return;
				}
				String[] keys = {"Key_Title", "Key_LeaderItemID", "Key_LeaderItemSort"};
				// A missing record yields an empty title and a sort order of -1 in the extras.
				String[] values = {record == null ? "" : record.getOrder(), String.valueOf(sortId),
						String.valueOf(record == null ? -1 : (int)record.getFriendOrder())};
				for(int i=0; i<keys.length; i++) {
					intent.putExtra(keys[i], values[i]);
				}
			} else {
				intent.putExtra("Key_GotoActivity", (byte)8);
			}
			if(infoUser!=null){
				intent.putExtra("Key_InfoUser", infoUser);
			}
			if(infoGame!=null){
				intent.putExtra("Key_InfoGame", infoGame);
			}	
			context.startActivity(intent);
		}
	}
	
	/**
	 * Returns true only when the login screen was started, which needs no startup in progress, no
	 * login pending and no current user.
	 */
	public static boolean openLogin() {
		boolean opened = false;
		if(Loading==false&&isLogining==false&&infoUser==null){
			Intent intent = new Intent();
			intent.setClass(context, GAMEwe.class);
			intent.putExtra("Key_GotoActivity", (byte)32);
			if(infoGame!=null){
				intent.putExtra("Key_InfoGame", infoGame);
			}
			context.startActivity(intent);
			opened = true;
		}
		return opened;
	}
	
	public static void openSw() {
		// isInGamewe is set after launch so repeated calls do not stack activities; only init
		// resets it here.
		if(isInGamewe==false&&Loading==false){
			Intent intent = new Intent();
			intent.setClass(context, GAMEwe.class);
			if(infoUser!=null){
				intent.putExtra("Key_InfoUser", infoUser);
			}
			if(infoGame!=null){
				intent.putExtra("Key_InfoGame", infoGame);
			}	
			context.startActivity(intent);
			isInGamewe=true;
		}
	}
	
	/**
	 * Returns null when no user is set. Otherwise the slots are id, full icon URL, name, email,
	 * sign, level, exp, sex, age and gold, all as strings; slot 1 is the server URL plus
	 * /swimage/image/ plus the icon name.
	 */
	public static String[] queryUser() {
		TableUser user = AppConfig.getUser();
		String[] info = null;
		if(user != null) {
			info = new String[10];
			info[0] = ""+user.id;
			info[1] = NetClient.getInstance().getServerUrl()+"/swimage/image/"+user.icon;
			info[2] = user.name;
			info[3] = user.email;
			info[4] = user.sign;
			info[5] = ""+user.level;
			info[6] = ""+user.exp;
			info[7] = ""+user.sex;
			info[8] = ""+user.age;
			info[9] = ""+user.swgold;
		}
		return info;
	}
	
	/**
	 * Sends packet 22. The stored params put the code first, then the id and key, matching the
	 * other requests.
	 */
	static void reqGameInfo(String id, String key) {
		Vector packets = new Vector();
		byte[] body = PacketEncoder.buildGameInfo(id,key);
		packets.add(new Packet((short)22,body));
		
		sendMessage(packets, 22, new String[]{"22", id,key});
	}
	
	/**
	 * First step of the startup chain; its reply arrives in comGetServer.
	 */
	public static void  reqGetServer(String id, String channel) {
		Vector packets = new Vector();
		byte[] body = PacketEncoder.getServerBody(id,channel);
		packets.add(new Packet((short)29, body));
		
		sendMessage(packets, 29, new String[]{"29", id,channel});
	}
	private void reqGetUA() {
		Vector packets = new Vector();
		packets.add(new Packet((short)3, null));
		
		sendMessage(packets, 3, new String[]{"3", "3"});
	}
	
	/**
	 * Sends the board list request (23). When a username and password are given, a login (1) is
	 * added to the same send, and both share one request id. For example, with credentials n is 2
	 * and keys become {23, 1}, so comLBSort and comLogin each find their own params by that id and
	 * code.
	 */
	final void reqLBSort(int userID, int leaderType, String gameId, String username, String password) {
		Vector packets = new Vector();
		boolean changeAccount = false;
		
		if(username!=null && password!=null) {
			changeAccount = true;
		}
		
		final int n = (changeAccount ? 2 : 1);
		int[] keys = new int[n];
		String[][] params = new String[n][];
		
		byte[] body = PacketEncoder.lbsortBody(userID, leaderType, gameId);
		packets.add(new Packet((short)23, body));
		
		keys[0] = 23;
		params[0] = new String[]{"23", ""+userID, ""+leaderType, gameId};
				
		if(changeAccount) {
			// Cleared again in comLogin, on both success and failure.
			isLogining = true;
			 body = PacketEncoder.buildLogin(username, password);
			packets.add(new Packet((short)1, body));
			
			keys[1] = 1;
			params[1] = new String[]{"1", username, password};
		}
		
		sendMessage(packets, keys, params);
	}
	
	/**
	 * Params are stored as {username, password, email} without a code prefix; comRegister reads
	 * password at 1 and email at 2. The encoder takes the same values in email, password, username
	 * order.
	 */
	final void requestRegister(String username, String password, String email) {
		Vector packets = new Vector();
		byte[] body = PacketEncoder.buildRegister(email, password, username);
		packets.add(new Packet((short)2, body));
		
		sendMessage(packets, 2 , new String[]{username, password, email});
	}	
	
	/**
	 * The achievement is stored and saved locally before sending, so it survives when the user id
	 * is 0 or the upload fails. The local index is the only param, and comUploadAchieve uses it to
	 * delete the record after the server accepts it.
	 */
	private static void reqUploadAchieve(int userid, String gameId, String note) {
		int index = AchieveStore.findOrAddRecord(userid, gameId, note);
		if(index >= 0) {
			AchieveStore.save();
			
			if(userid > 0 && gameId != null && note != null) {
				Vector packets = new Vector();
				byte[] body = PacketEncoder.buildUploadAchieve(userid,gameId, note);
				packets.add(new Packet((short)14, body));
				
				sendMessage(packets, 14, new String[]{""+index});
			}
		}
	}
	
	private static void reqUploadScore(int userid, String gameId, String note, int score, String format) {
		// The store is reloaded before submitting so the new score is added to what is on disk.
		LbsStore.load();
		
		byte order = LbsortStore.getOrder(userid, gameId, note);
		// The order comes from the cached board list for this note. Like achievements, the record
		// is kept locally and its index is passed along for removal in comUploadScore.
		int index = LbsStore.submitRecord(userid, gameId, note, score, format, order);
		if(index >= 0) {
			LbsStore.save();
			
			if(userid > 0 && gameId != null && note != null) {
				Vector packets = new Vector();
				byte[] body = PacketEncoder.buildUploadScore(userid,gameId, note, score, format);
				packets.add(new Packet((short)13, body));
				
				sendMessage(packets, 13, new String[]{""+index});
			}
		}
	}
	/**
	 * Sent after the server lookup; carries app version, channel and current user id. The reply
	 * arrives in comUrl.
	 */
	static void reqUrl(String gameId) {
		Vector packets = new Vector();
		byte[] body = PacketEncoder.urlBody(gameId, AppConfig.appVersion, AppConfig.channel, AppConfig.userId);
		packets.add(new Packet((short)24, body));
		
		sendMessage(packets, 24, 
				new String[]{"24", gameId, ""+AppConfig.appVersion, AppConfig.channel, ""+AppConfig.userId});
	}
	/**
	 * The send and the recording of its params happen under the lock on AppConfig.requests, so
	 * other code locking that map never sees the id without its params. Returns the id the client
	 * assigned.
	 */
	private static int sendMessage(Vector packets, int retCode, String[] params) {
		synchronized(AppConfig.requests) {
			int retID = NetClient.getInstance().send(PacketEncoder.encode(packets), false);
			AppConfig.putRequestParams(retID, retCode, params);
			return retID;
		}
	}
	
	/**
	 * Variant for several packets sent together: one id is recorded once per code, and retCodes
	 * and paramsArray must be the same length with matching positions.
	 */
	private static int sendMessage(Vector packets, int[] retCodes, String[][] paramsArray) {
		synchronized(AppConfig.requests) {
			int retID = NetClient.getInstance().send(PacketEncoder.encode(packets), false);
			
			for(int i=0; i<retCodes.length; i++) {
				AppConfig.putRequestParams(retID, retCodes[i], paramsArray[i]);
			}
			
			return retID;
		}
	}
	
	/**
	 * The dialog is built once and reused, so strMsg only affects the first build; later calls
	 * just show it again.
	 */
	final void showRegDiglog(String strMsg) {
		if(regDiglog == null) {
			regDiglog = new AlertDialog.Builder(context)
				.setTitle(AppConfig.regTitles[AppConfig.language])
				.setView(createViewRegister(context, strMsg))
				.create();
		}
			
		regDiglog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
										WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		regDiglog.show();
	}
	
	/**
	 * Posts the text to the toast handler under the MESSAGE key instead of showing it directly
	 * from the network callback.
	 */
	private void showToast(String str) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString(MESSAGE, str);
		msg.setData(data);
		
		hToast.sendMessage(msg);
	}
	
	/**
	 * The tip flag is stored statically, so when submits overlap, the last one decides whether the
	 * reply shows a toast.
	 */
	private static void submitAchievement(String achievement, boolean isShowTip) {
		ifShowAchieve = isShowTip;
		reqUploadAchieve(AppConfig.userId, AppConfig.gameId, achievement);
	}
	/**
	 * Flag 1 expects {achievement, showTip} and flag 2 expects {boardId, score, format, showTip}.
	 * Returns true only when a request path was reached. A non-numeric score throws in parseInt,
	 * which is swallowed, giving false. For example, flag 2 with {"5", "1200", "fmt", "true"}
	 * submits score 1200 to board "5" and returns true.
	 */
	public static boolean submitGAMEwe(int flag, String[] params) {
		boolean ret = false;
		
		switch(flag) {
		case 1: 
			if(params != null && params.length == 2) {
				try {
					if(params[0] != null && params[0].length() > 0) {
						submitAchievement(params[0], Boolean.parseBoolean(params[1]));
						ret = true;
					}
				} catch(Exception e) {

				}
			}
			break;
			
		case 2:
			if(params != null && params.length == 4) {
				try {
					if(params[0] != null && params[0].length() > 0) {
						if(params[2] != null && params[2].length() > 0) {
							submitLeaderboard(params[0], Integer.parseInt(params[1]), params[2], Boolean.parseBoolean(params[3]));							
							ret = true;
						}
					}
				} catch(Exception e) {

				}
			}
			break;

		default:
		}
		
		return ret;
	}
	private static void submitLeaderboard(String leaderboardId, int score, String format, boolean isShowTip) {
		ifShowScore = isShowTip;
		reqUploadScore(AppConfig.userId, AppConfig.gameId, leaderboardId, score, format);
	}

	@Override
	public boolean comAddDelFriend(int retID, AddDelFriendResponse r) {
		return false;
	}
	
	@Override
	public boolean comAutoReg(int retID, AutoRegResponse response) {
		// A negative user id in the reply signals failure and leaves all state unchanged.
		int status = response.userId;
		boolean ok = true;
		
		if(status < 0) {
			ok = false;
		} else {
			AppConfig.userId = status;
			// Auto-registered users start with a fixed default icon name and fixed sex and age
			// values; exp also fills the achievement field.
			TableUser user = new TableUser(response.userId, "swuhf.png", response.name, response.email, response.sign, 
										(byte)1, response.level, response.exp, response.expMax,
										(byte)0, (byte)18, response.exp, response.swgold);
			AppConfig.setUser(user);
			
			LoginStore.saveAccount(response.name, response.password, response.email, response.userId, false);
			LoginStore.saveToFile();
			
			UserStore.saveUser(user);
		}
		
		return ok;
	}
	@Override
	public boolean comDownRec(int retID, DownRecResponse response) {
		return false;
	}
	@Override
	public boolean comForgot(int retID, ForgotResponse response) {
		return false;
	}
	@Override
	public boolean comGameInfo(int retID, GameInfoResponse response) {
		boolean ok = true;

		// A negative result ends startup and shows the server's message.
		if(response.result < 0) {
			ok = false;
			Loading=false;
			showToast(response.message);
		} else {
			boolean isUseLeader=false;
			// useLeaderboard is an int flag; any positive value enables leaderboards for the game.
			if(response.useLeaderboard>0) 	isUseLeader=true;;
			TableGame game = new TableGame(response.gameId,response.downloadUrl,response.packageName,response.icon,response.company,response.name,
											isUseLeader,response.type,response.status,
											response.version,response.intro,null,
											response.playCount,response.downloadCount,null,
											null);
			
			// Save to the local game list
			LbsRecord.addGame(game);
			
			AppConfig.gameId = response.gameId;
			AppConfig.setGame(game);
			
			// With a logged-in user, the handler receives the user id, game id and saved
			// credentials, presumably to request boards plus a re-login through reqLBSort. Without
			// a user, startup ends here and the registration dialog is offered if init asked for
			// it.
			if(AppConfig.userId > 0 && AppConfig.gameId != null) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt(USERID, AppConfig.userId);
				data.putString(GAMEID, AppConfig.gameId);
				LoginAccount account = LoginStore.findById(AppConfig.userId);
				data.putString(NAME, account.getAccount());
				data.putString(PASSWORD, account.getPassword());
				msg.setData(data);
				
				hLBSort.sendMessage(msg);
				
			} else {
				Loading=false;
				if(isRegister==true) {
					Message msg = hRegister.obtainMessage();	
					hRegister.sendMessage(msg);
				}
			}
		}
		
		return ok;
	}
	@Override
	public boolean comGameList(int retID, GameListResponse response) {
		return false;
	}
	@Override
	public boolean comGameType(int retID, GameTypeResponse response) {
		return false;
	}
	
	@Override
	public boolean comGetAchieve(int retID, GetAchieveResponse list) {
		return false;
	}
	@Override
	public boolean comGetLeaderItems(int retID, GetLeaderItemsResponse response) {
		return false;
	}
	@Override
	public boolean comGetServer(int retID, GetServerResponse response) {
		boolean ok = false;
		
		// A null reply or missing URL ends startup; otherwise the returned URL becomes the server
		// host and the game id is posted to hUrl.
		if(response != null && response.serverUrl != null) {
			ok = true;
			AppConfig.serverHost = response.serverUrl;
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString(GAMEID, AppConfig.gameId);
			msg.setData(data);

			hUrl.sendMessage(msg);
		} else {
			Loading=false;
		}
		
		return ok;
	}
	
	@Override
	public boolean comGetUA(int retID, GetUAResponse response) {
		return true;
	}
	
	@Override
	public boolean comHotspots(int retID, HotspotsResponse response) {
		return false;
	}
	@Override
	public boolean comHotspotsList(int retID, HotspotsListResponse response) {
		return false;
	}
	@Override
	public boolean comLBSort(int retID, LBSortResponse response) {
		// A negative count means failure. On success, the user and game come from the params
		// stored by reqLBSort (slots 1 and 3), not from the reply.
		if(response.count >= 0) {
			String[] info = AppConfig.getRequestParams(retID, 23);
			int userId = Integer.parseInt(info[1]);
			String gameId = info[3];
			
			// The reply's lists are parallel; row i takes entry i from each and is upserted into
			// the local board cache, which is saved once after the loop.
			for(int i=0; i<response.count; i++) {
				String sortId = (String)response.sortIds.get(i);
				String sortName = (String)response.sortNames.get(i);
				String sortIntro = (String)response.sortIntros.get(i);
				int score = (Integer)response.scores.get(i);
				byte order = (Byte)response.orders.get(i);
				
				LbsortStore.upsert(userId, gameId, sortId, sortName, sortIntro, score, order);
			}
			LbsortStore.save();
		}
		return (response.count >= 0 ? true : false);
	}
	@Override
	public boolean comLogin(int retID, LoginResponse response) {
        boolean ok = true;

		// A negative user id means login failed; the error text arrives in the icon field.
		int status = response.userId;
		
		if(status < 0) {
			ok = false;
			isLogining = false;
			Loading=false;
			showToast(response.icon);		// error message on failure
			
			String[] params = AppConfig.getRequestParams(retID, 1);
			int userId = AppConfig.userId;
			// When no user is cached, the name comes from the username sent with the request.
			String name = infoUser == null ? params[1] : infoUser.name;
			String password = params[2];
			String email = infoUser == null ? null : infoUser.email;
			
			// The failed account is saved with the remembered flag set, then removed by id.
			// Current user state is cleared so openLogin can be used again.
			LoginStore.saveAccount(name, password, email, userId, true);
			LoginStore.removeById(userId);
			LoginStore.saveToFile();
			
			AppConfig.userId = 0;
			infoUser =null;
			AppConfig.setUser(null);
			
			
		} else {
			int userId = response.userId;
			AppConfig.userId = userId;
			
			// The disk copy is merged with the reply so locally kept fields survive; a new user
			// record is built only when none is on disk. In both paths exp also fills swachieve.
			infoUser = UserStore.loadUser(userId);
			
			if(infoUser == null) {
				infoUser = new TableUser(response.userId, response.icon, response.name, response.email, response.sign, (byte)1,
										response.level, response.exp,response.expMax,
										response.sex, response.age, response.exp, response.swgold);
			} else {
				infoUser.icon = infoUser.formatIconName(response.icon);
				infoUser.name = response.name;
				infoUser.email = response.email;
				infoUser.sign = response.sign;
				infoUser.sex = response.sex;
				infoUser.age = response.age;
				infoUser.level = response.level;
				infoUser.exp = response.exp;
				infoUser.expmax = response.expMax;
				infoUser.swachieve = response.exp;
			}
			
			AppConfig.setUser(infoUser);
			
			String strFile = infoUser.icon;
			// Only the file name after the last slash is checked locally; for example an icon
			// "a/b/c.png" is looked up as "c.png". It is downloaded again when missing or when its
			// size differs from the size in the reply.
			strFile = strFile.substring(strFile.lastIndexOf("/")+1);
			
			if(!FileUtils.fileExists("/sdcard/gamewe/image/", strFile)		// not exists
					|| FileUtils.getFileSize("/sdcard/gamewe/image/", strFile) != response.iconSize) {	// size differs
				FileUtils.downloadFile(NetClient.getInstance().getServerUrl()+"/swimage/image/" + infoUser.icon, 
						"/sdcard/gamewe/image/");
			}
			
			String [] params = AppConfig.getRequestParams(retID, 1);
			// The password is taken from the request params (slot 2), since only the request
			// carries it.
			LoginStore.saveAccount(response.name,params[2], response.email, userId, false);
			LoginStore.saveToFile();
			// The "my game" packet is added only when the user record says this game has not been
			// uploaded yet; the visit packet is always sent.
			reqUploadVisitGame(AppConfig.userId, AppConfig.gameId
					, !infoUser.getUploaded(AppConfig.gameId));
			UserStore.saveUser(infoUser);
			
			showToast(String.format(AppConfig.welcomeFormats[AppConfig.language], (infoUser.name)));
			isLogining = false;
		}
		
		return ok;
	}
	@Override
	public boolean comPassword(int retID, PasswordResponse response) {
		return false;
	}
	@Override
	public boolean comProfile(int retID, ProfileResponse response) {
		return false;
	}
	@Override
	public boolean comRegister(int retID, RegisterResponse response) {
		// Runs first so the progress dialog closes on both success and failure.
		closeProgressDialog();
		
		int status = response.userId;
		boolean ok = true;
		
		if(status < 0) {
			ok = false;
			showToast(response.icon);		// error message on failure
			// After a failed registration, the dialog is offered again when init asked for
			// registration.
			if(isRegister==true) {
				Message msg = hRegister.obtainMessage();	
				hRegister.sendMessage(msg);
			}
		} else {			
			int userId = response.userId;
			AppConfig.userId = response.userId;
			String icon = response.icon;
			String name = response.name;
			String email = response.email;
			String sign = response.sign;
			int level = response.level;
			int exp = response.exp;
			int expmax = response.expMax;
			byte sex = response.sex;
			byte status1 = (byte)1;
			byte age = response.age;
			int swachieve = response.exp;
			int swgold = response.swgold;
			infoUser = new TableUser(userId, icon, name, email, sign, status1, 
					level, exp, expmax, sex, age, swachieve, swgold);
			AppConfig.setUser(infoUser);
			
			String strFile = infoUser.icon;
			strFile = strFile.substring(strFile.lastIndexOf("/")+1);
			
			if(!FileUtils.fileExists("/sdcard/gamewe/image/", strFile)
					|| FileUtils.getFileSize("/sdcard/gamewe/image/", strFile) != response.iconSize) {
				FileUtils.downloadFile(NetClient.getInstance().getServerUrl()+"/swimage/image/" + infoUser.icon, "/sdcard/gamewe/image/");
			}
			
			String[] params = AppConfig.getRequestParams(retID, 2);
			// Password and email come from slots 1 and 2 of the params stored by requestRegister.
			LoginStore.saveAccount(response.name, params[1], params[2], userId, false);
			LoginStore.saveToFile();
			UserStore.saveUser(infoUser);
			reqUploadVisitGame(AppConfig.userId, AppConfig.gameId
					, !infoUser.getUploaded(AppConfig.gameId));
			// Assumes the registration dialog was created by showRegDiglog before the request was
			// sent.
			regDiglog.cancel();
			showToast(AppConfig.regSuccessTexts[AppConfig.language]);
		}
		
		return ok;
	}
	@Override
	public boolean comSearchSWUser(int retID, SearchSWUserResponse response) {
		return false;
	}
	@Override
	public boolean comTopPlayers(int retID, TopPlayersResponse response) {
		return false;
	}
	@Override
	public boolean comUploadAchieve(int retID, UploadAchieveResponse response) {
		// On success, each stored index is removed from the achievement store and the store is
		// saved. A negative user id returns false and keeps the local records for a later retry.
		String[] indexes = AppConfig.getRequestParams(retID, 14);

		if(response.userId >= 0) {			
			if(ifShowAchieve==true) {
				showToast(AppConfig.achieveTexts[AppConfig.language]);
			}
			
			for(int i=0; i<indexes.length; i++ ) {
				int index = Integer.parseInt(indexes[i]);
				AchieveStore.removeRecord(index);	// delete the submitted record
			}
			
			AchieveStore.save();
		} else {
			return false;
		}
		
		// about exp
		TableUser user = AppConfig.getUser();
		// Level and experience from the reply are applied only when they belong to the current
		// user.
		if(user.id == response.userId) {
			user.level = response.level;
			user.exp = response.exp;
			user.expmax = response.expMax;
			UserStore.saveUser(user);
			AppConfig.userId = user.id;
			AppConfig.setUser(user);
		}
		return true;
	}
	@Override
	public boolean comUploadAvator(int retID, UploadAvatorResponse response) {
		return false;
	}
	@Override
	public boolean comUploadMyGame(int retID, UploadMyGameResponse response) {
		// Slot 2 holds the game id from the params stored by reqUploadVisitGame under code 19.
		String[] params = AppConfig.getRequestParams(retID, 19);
	
		// Falls back to the configured user, then to the disk copy, before recording the game in
		// the user's list.
		if(infoUser == null) infoUser = AppConfig.getUser();
		if(infoUser == null) infoUser = UserStore.loadUser(AppConfig.userId);
		
		if(infoUser != null) {
			String gameId = params[2];
			
			infoUser.addMyGameID(gameId);
			UserStore.saveUser(infoUser);
		}
		
		return false;
	}
	@Override
	public boolean comUploadScore(int retID, UploadScoreResponse response) {
		// Same pattern as achievements: local score records are deleted only after a non-negative
		// result, otherwise they stay for a later upload.
		if(response.result >= 0) {
			if(ifShowScore==true) {
				showToast(response.message);
			}
			
			String[] indexes = AppConfig.getRequestParams(retID, 13);
			for(int i=0; i<indexes.length; i++) {
				int index = Integer.parseInt(indexes[i]);
				LbsStore.removeAt(index);
			}
			LbsStore.save();
		} else {
			return false;
		}
		
		return true;
	}
	@Override
	public boolean comUploadVisitGame(int retID, UploadVisitGameResponse response) {
		// The visit upload is the last request after a startup login, so its reply ends the
		// loading state.
		Loading=false;
		return false;
	}
	
	@Override
	public boolean comUrl(int retID, UrlResponse response) {
		// A negative version ends startup and shows the server's message.
		if(response.version >= 0) {
			AppConfig.adUrls.clear();
			AppConfig.setAdIds(response.adIds);
			for(int i=0; i<response.adCount; i++) {
				// Only the first entry of type 2 contributes URLs. The break ends the loop after
				// it, so with types {1, 2, 2} only index 1 is used.
				if((Byte)response.adTypes.get(i ) != 2) continue;	// only entries of type 2

				String url = (String)response.iconUrls.get(i);
				if(url != null && url.length() > 0) {
					AppConfig.adUrls.add(url);
				}
				
				url = (String)response.avatarUrls.get(i);
				if(url != null && url.length() > 0) {
					AppConfig.adUrls.add(url);
				}
				break;
			}
			
			// Settings are saved and the app key and secret are posted to hGameInfo, the next step
			// of the chain.
			LoginAccount.saveSettings();

			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString(KEY, AppConfig.appKey);
			data.putString(SECRET, AppConfig.appSecret);
			msg.setData(data);
			
			hGameInfo.sendMessage(msg);
		} else {
			Loading=false;
			showToast(response.message);
			return false;
		}
		
		return true;
	}
	
	
	@Override
	public boolean comUserList(int retID, UserListResponse response) {
		return false;
	}

	/**
	 * When needUpload holds for a valid user and game, a "my game" packet (19) goes before the
	 * visit packet (18). The keys still list 18 first, which is fine because callbacks look params
	 * up by code. For example, user 42 with needUpload true gives keys {18, 19}.
	 */
	public void reqUploadVisitGame(int userid, String gameId, boolean needUpload) {
		Vector packets = new Vector();
		if(needUpload && userid > 0 && gameId != null) {
			byte[] body = PacketEncoder.buildUploadMyGame(userid,gameId);
			packets.add(new Packet((short)19, body));	
		}
		
		byte[] body = PacketEncoder.buildUploadVisitGame(userid,gameId);
		packets.add(new Packet((short)18, body));	
		
		int[] keys;
		String[][] params;
		if(needUpload && userid > 0 && gameId != null) {
			keys = new int[2];
			keys[1] = 19;
			
			params = new String[2][];
			params[1] = new String[]{"19", ""+userid, ""+gameId};
		} else {
			keys = new int[1];
			params = new String[1][];
		}
		keys[0] = 18;
		params[0] = new String[]{"18", ""+userid, ""+gameId};
		
		sendMessage(packets, keys, params);
	}

	/**
	 * Not cancelable, so it closes only through the OK button's listener.
	 */
	protected void showDialog(Context context, String title, String message, int resId) {
		new AlertDialog.Builder(context)
			.setIcon(resId)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(AppConfig.okTexts[AppConfig.language],
					new DismissClickListener(this))
			.setCancelable(false)
			.show();
	}
	
	/**
	 * At most one progress dialog exists; a call while one is open is ignored, even with a
	 * different title.
	 */
	protected void showProgressDialog(Context context, String title, String message){
		if(progressDialog == null){
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}
	
	/**
	 * Errors from dismiss, such as a window that has already gone, are ignored. The field is then
	 * cleared so the next showProgressDialog creates a new dialog.
	 */
	protected void closeProgressDialog(){
		if(progressDialog != null){
			try{
				progressDialog.dismiss();
			}
			catch(Exception e){
				
			}
			progressDialog = null;
		}
	}
}
