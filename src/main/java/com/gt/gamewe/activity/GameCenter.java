/*
 * Game center screen with three tabs, each a grid of games or game kinds, framed by previous and
 * next page buttons. onCreate builds the layout and asks the server for the first page of type 3
 * games. Server replies arrive in comGameList and comGameType. Each one rebuilds a cached list and
 * posts a Message carrying the page number and the total count: game lists go to uiHandler and
 * categories go to gameTypeHandler. Tab, page and item clicks go to listener objects that receive
 * this activity, such as CenterTabClick with its tab index.
 */
package com.gt.gamewe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.BitmapListAdapter;
import com.gt.socialwe.GameListAdapter;
import com.gt.socialwe.ListItem;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.GameTypeResponse;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

/**
 * 游戏中心界面
 * 
 */
public class GameCenter extends SocialWeActivity {

	/** 游戏类别列表 */
	ArrayList gameTypes = null;

	/** 类型为3的游戏列表 */
	ArrayList gameListType3 = null;

	/** 类型为2的游戏列表 */
	ArrayList gameListType2 = null;

	/**
	 * Receives the Message posted by comGameType. It is kept apart from uiHandler, which receives
	 * the game list pages.
	 */
	private Handler gameTypeHandler;

	BitmapListAdapter typeAdapter;

	// 切换选项卡
	final String[] tabTitles = {AppConfig.hotTabTitles[AppConfig.language],
			AppConfig.typeTabTitles[AppConfig.language], AppConfig.newTabTitles[AppConfig.language] };

	/**
	 * Game type per tab, in the same order as tabTitles; index 0 matches the game type 3
	 * requested in onCreate and index 2 matches type 2.
	 */
	final int[] tabGameTypes = {3, 0, 2 };
	
	int currentTab;

	/**
	 * There is one grid and one adapter per tab. These fields must stay below tabTitles, because
	 * field initializers run in order and tabTitles.length (3) sizes them.
	 */
	NoFocusGridView[] tabLists = new NoFocusGridView[tabTitles.length];

	GameListAdapter[] tabAdapters = new GameListAdapter[tabTitles.length];
	
	Button topButton;
			
	Button bottomButton;
	
	/**
	 * Visibility of the previous page button for each tab, indexed like tabTitles. Every tab
	 * starts with the button hidden.
	 */
	int[] topVisibility = {  View.GONE, View.GONE,  View.GONE};
	
	/**
	 * Same as topVisibility, but for the next page button.
	 */
	int[] bottomVisibility = {  View.GONE, View.GONE,  View.GONE};
	
	/**
	 * Current page for each tab, starting at 1. onCreate sends tabPages[0] as the page of its
	 * first request.
	 */
	int[] tabPages = {1,1,1};

	/**
	 * Both handlers are created here, before onCreate sends any request, so every reply has a
	 * target to post to.
	 */
	public GameCenter() {
		callerType = 14;
		gameTypeHandler = new CenterLoadHandler(this);
		uiHandler = new CenterTabMessageHandler(this);
	}

	// 供同包的监听器和处理器调用
	static void showMessage(GameCenter center, String title, String message) {
		// The title argument is not passed on. Only the message text is shown, in the progress
		// dialog.
		center.showProgressMessage(null, message);
	}

	static void hideProgress(GameCenter center) {
		center.dismissProgressDialog();
	}
	
	@Override
	public boolean comGameList(int requestId, GameListResponse info) {

		if (super.comGameList(requestId, info)) {

			// The stored request parameters are looked up by request id. Index 4 holds the game
			// type and index 6 the page number, both as decimal strings read with
			// Integer.parseInt.
			String[] params = AppConfig.getRequestParams(requestId, 6);
			
			int gametype = Integer.parseInt(params[4]);
			
			ArrayList gameList = null;
			
            // Only types 3 and 2 have a cached list, and each list is created on its first reply.
            // Any other type returns false without posting a message.
            switch(gametype){
                 
                case 3:{
                	
            		if (gameListType3 == null) {
            			gameListType3 = new ArrayList();
            		}
            		gameList = this.gameListType3;
                }
                
                break;
                
                case 2: {
                	
            		if (gameListType2 == null) {
            			gameListType2 = new ArrayList();
            		}
            		gameList = this.gameListType2;
                }
                
                break;
                
                default:
                	return false;
            }
			
			// Clearing first makes each reply replace the cached list, so the list holds only the
			// most recent page for that type.
			gameList.clear();
			// 整理游戏信息
			for (int i = 0; i < info.count; i++) {
				// The response holds parallel lists, one per field, each read at index i, so
				// info.count must not exceed their sizes. A hot flag counts as true only when it
				// is above zero.
				TableGame g = new TableGame(
						(String) info.ids.get(i),
						(String) info.urls.get(i),
						(String) info.packageNames.get(i),
						(String) info.icons.get(i),
						(String) info.vendors.get(i),
						(String) info.names.get(i),
						((Byte) info.hotFlags.get(i)).byteValue() > 0,
						((Byte) info.ratings.get(i)).byteValue(),
						((Byte) info.versions.get(i)).byteValue(),
						(String) info.summaries.get(i),
						(String) info.details.get(i),
						(String) info.owners.get(i),
						(String) info.monetaries.get(i),
						(String) info.prices.get(i),
						(String) info.picUrls.get(i),
						(String) info.infos.get(i));
				addGameToList(gameList, g);
			}
			// The whole rebuilt list is handed to LbsRecord.addGames once the loop ends.
			LbsRecord.addGames(gameList);
			// 发送消息
			android.os.Message msg = new android.os.Message();
			// The what field carries the game type so the handler can tell the tabs apart. For
			// example, a reply to a type 2 request for page 3 with 57 games in all posts what 2,
			// Key_PageNo 3 and Key_Sum 57.
			msg.what = Integer.parseInt(params[4]);
			Bundle data = new Bundle();
			data.putInt("Key_PageNo", Integer.parseInt(params[6]));
			data.putInt("Key_Sum", info.total);
			msg.setData(data);
			this.uiHandler.sendMessage(msg);
			return true;
		}
		// When the base class rejects the reply, its error text is shown in an alert and false is
		// returned.
		showDialogMessage(
				null,
				info.errorMessage,
				android.R.drawable.ic_dialog_alert);
		return false;
	}

	@Override
	public boolean comGameType(int requestId, GameTypeResponse info) {

		if (super.comGameType(requestId, info)) {

			// The category list is made once and cleared on later replies, so each reply replaces
			// its contents.
			if (gameTypes == null) {
				gameTypes = new ArrayList();
			} else {
				gameTypes.clear();
			}
			for (int i = 0; i < info.count; i++) {
				ListItem item = new ListItem(
					this,
					(String) info.ids.get(i),
					(String) info.names.get(i),
					((Integer) info.counts.get(i)).intValue());
				gameTypes.add(item);
			}
			// For category requests, the page number sits at index 2 of the stored parameters.
			String[] params = AppConfig.getRequestParams(requestId, 20);
			// 发送消息
			android.os.Message msg = new android.os.Message();
			Bundle data = new Bundle();
			data.putInt("Key_PageNo", Integer.parseInt(params[2]));
			data.putInt("Key_Sum", info.total);
			msg.setData(data);
			this.gameTypeHandler.sendMessage(msg);
			return true;
		}
		// On failure the open dialog and the progress dialog are closed before the alert is shown.
		dismissDialog();
		dismissProgressDialog();
		showDialogMessage(
				null,
				info.errorMessage,
				android.R.drawable.ic_dialog_alert);
		return false;
	}

	/***************************************************************************
	 * 界面编程及布局
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(AppConfig.gameCenterTitles[AppConfig.language]);

		// 界面布局
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		// top
		ImageView img = new ImageView(this);
		img.setImageBitmap(loadBitmap("swad.png"));
		addWithMargins(ll, img, 0, 0, 0, 0);//本地图片
		// center
		final int len = tabTitles.length;
		View.OnClickListener[] listeners = new View.OnClickListener[len];
		// Each tab gets its own click listener, which carries the tab's index from 0 to 2.
		for (int i=0; i<len; i++) {
			listeners[i] = new CenterTabClick(this, i);
		}
		View section = createTabBar(this, tabTitles, listeners);
		ll.addView(section);		
		// Both page buttons start hidden.
		topButton = createButton(this, AppConfig.prevPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		topButton.setVisibility(View.GONE);
		topButton.setOnClickListener(new CenterPrevPageClick(this));
		addWithMargins(ll, topButton, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);		
		for (int i=0; i<len; i++) {
			tabLists[i] = new NoFocusGridView(this);
			// Tab 1 lists game kinds, so its items use the kind listener. The other tabs list
			// games, and their listener is told which tab it serves.
			if (i == 1) {
				tabLists[i].setOnItemClickListener(new GameKindItemClick(this));
			} else {
				tabLists[i].setOnItemClickListener(new GameItemClick(this, i));
			}
			addWithMargins(ll, tabLists[i], AppConfig.padding, 0, AppConfig.padding, 0);
			tabLists[i].setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
			// Only the first tab is visible at start, which matches the type 3 request sent at the
			// end of onCreate.
			tabLists[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
		}
		bottomButton = createButton(this, AppConfig.nextPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		bottomButton.setVisibility(View.GONE);
		bottomButton.setOnClickListener(new CenterNextPageClick(this));
		addWithMargins(ll, bottomButton, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		// bottom
		buildPageLayout(this, ll, null, this.getTitle().toString(), null, null);

		// The first tab has no adapter on a fresh start, so this path sends the first request:
		// type 3, page tabPages[0], 20 per page. Otherwise the adapter is rebuilt from the cached
		// type 3 list.
		if (tabAdapters[0] == null) {
			showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);	
			sendGameList(
				AppConfig.userId,
				AppConfig.userId,
				String.valueOf(0),
				3,
				0,
				tabPages[0],
				20);
		} else {
			tabAdapters[0] = new GameListAdapter(this, this, gameListType3, "swkl.png");				
			tabLists[0].setAdapter(tabAdapters[0]);
		}
		
	}

}
