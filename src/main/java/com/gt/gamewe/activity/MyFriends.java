/*
 * Shows two tabbed user lists, friends and pending friend requests, each in its own grid, under a
 * banner and a shortcut button to frequent items. onCreate builds the whole layout. When the first
 * tab has no adapter yet, it shows a progress dialog and asks for kind 1 users. The reply arrives
 * in comUserList, which uses the kind read from the request key to refill one of the two static
 * lists. It then saves those users and posts the kind, the page number and the total to
 * MyFriendsHandler. Tab, item and button listeners all get this activity so they can reach its
 * lists and views.
 */
package com.gt.gamewe.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.UserListAdapter;
import com.gt.socialwe.protocol.response.UserListResponse;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

public class MyFriends extends SocialWeActivity{
	// Data
	protected static ArrayList friendUsers = null;
	/**
	 * Like friendUsers, this list is static, so both lists are shared by every instance of this
	 * activity and outlive it; comUserList clears and refills an existing list in place.
	 */
	protected static ArrayList pendingUsers = null;
	
	/**
	 * Labels are read for the current language when the instance is created; their count sizes
	 * tabLists and tabAdapters.
	 */
	final String tabLabels[] = { AppConfig.myFriendsLabel[AppConfig.language], AppConfig.friendRequestsLabel[AppConfig.language] };
	/**
	 * These are the same values, 1 and 2, that comUserList uses to choose between friendUsers and
	 * pendingUsers.
	 */
	final byte tabTypes[] = { 1, 2 };
	
	// UI
	Button topButton, bottomButton;
	
	/**
	 * One grid per tab; onCreate shows only the first and hides the others.
	 */
	NoFocusGridView tabLists[] = new NoFocusGridView[tabLabels.length];
	UserListAdapter tabAdapters[] = new UserListAdapter[tabLabels.length];
	
	int topVisibility[] = { Button.GONE, Button.GONE };
	int bottomVisibility[] = { Button.GONE, Button.GONE };
	int tabPages[] = { 1, 1, 1 };
	
	int pageNumber;
	
	/********************************************************************
	 * Constructor
	 */
	public MyFriends(){
		callerType = 9;
		// uiHandler is set here, before onCreate runs, so comUserList always has a handler to post
		// to.
		uiHandler = new MyFriendsHandler(this);
	}

	/********************************************************************
	 * Communication
	 */
	@Override
	public boolean comUserList(int reqType, UserListResponse res){
		// The base class sees the reply first; this method goes on whatever it returns.
		super.comUserList(reqType, res);
		
		ArrayList userList = null;
		int i;
		// Splits reqType into fields: field 4 holds the list kind and field 5 the page number that
		// is later handed to the handler.
		String[] parts = AppConfig.getRequestParams(reqType, 9);
		byte kind = (byte)Integer.parseInt(parts[4]); 
		// Kind 1 clears and refills friendUsers and kind 2 pendingUsers. For example, a key whose
		// field 4 is "2" reuses the request list, and an empty reply also raises a long toast
		// saying there are no requests.
		switch(kind){
		case 1:
			if(friendUsers == null){
				friendUsers = new ArrayList();
			}else{
				friendUsers.clear();
			}
			userList = friendUsers;
			break;
		case 2:
			if(pendingUsers == null){
				pendingUsers = new ArrayList();
			}else{
				pendingUsers.clear();
			}
			userList = pendingUsers;
			
			if(res.count <= 0){
				showToast(AppConfig.noFriendRequestsMessage[AppConfig.language], Toast.LENGTH_LONG);
			}
			break;
		}// end switch
		
		// res.count bounds every parallel list in the reply; entry i of each list, unboxed from
		// Integer or Byte, describes the same user.
		for(i = 0; i < res.count; i++){
			int id = ((Integer)res.userIds.get(i)).intValue();
			String name = (String)res.names.get(i);
			String icon = (String)res.icons.get(i);
			String sign = (String)res.signs.get(i);
			int confirm = ((Integer)res.confirms.get(i)).intValue();
			int gameID = ((Integer)res.gameIds.get(i)).intValue();
			int gameType = ((Integer)res.gameTypes.get(i)).intValue();
			byte haveGame = ((Byte)res.haveGames.get(i)).byteValue();
			byte unreadMsg = ((Byte)res.unreadMsgs.get(i)).byteValue();
			
			// The kind taken from the request is stored as each user's type, gameID is passed
			// twice, and the fourth field is left empty.
			TableUser user = new TableUser(
							  id,
						      icon,
						      name,
						      "",
						      sign,
						      kind,
						      confirm,
						      gameID,
							  gameType,
						      haveGame,
						      unreadMsg,
						      gameID,
						      0
						      );
			addUserToList(userList, user);
		}// end for
		
		// The refilled list is saved as a whole once the loop ends.
		UserStore.saveUsers(userList);
		
		// The kind becomes msg.what so the handler can tell the two lists apart; the page number
		// from the key and res.total travel in the bundle.
		Message msg = new Message();
		msg.what = kind;
		
		Bundle data = new Bundle();
		data.putInt("Key_PageNo", Integer.parseInt(parts[5]));
		data.putInt("Key_Sum", res.total);
		msg.setData(data);
		uiHandler.sendMessage(msg);
		
		return true;
	}
	
	/********************************************************************
	 * App Lifecycle
	 */
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setTitle(AppConfig.myFriendsLabel[AppConfig.language]);
	    LinearLayout mainLayout = new LinearLayout(this);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);
	    mainLayout.setBackgroundColor(Color.WHITE);
		ImageView img = new ImageView(this);
		img.setImageBitmap(
				loadBitmap("swad.png"));
		// The banner goes first and has no margins.
		addWithMargins(mainLayout, img, 0, 0, 0, 0);
		
		// Frequents
		Bitmap freqBmps[] = new Bitmap[AppConfig.frequentItems[AppConfig.language].length];
		// Loads one bitmap per frequent item for the current language, named by index: swafl0.png,
		// swafl1.png and so on.
		for(int j = 0; j < freqBmps.length; j++){
			freqBmps[j] = 
				loadBitmap("swafl" + j + ".png");
		}// end for j
		View freqButton = 
			     createMultiImageItem(
						  this,
						  freqBmps,
						  AppConfig.frequentsLabel[AppConfig.language],
						  "swbfu.png",
						  "swbfd.png",
							"swkl.png"
						 );
	    freqButton.setOnClickListener(new MyFriendsFrequentClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              freqButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    // Tab bar
	    int numItems = tabLabels.length;
	    View.OnClickListener tabListeners[] = new View.OnClickListener[numItems];
	    for(int i = 0; i < numItems; i++){
	    	// Each tab listener gets index i, which is its label's position in tabLabels.
	    	tabListeners[i] = new MyFriendsTabClickListener(this, i);
	    }
		View tabBar = 
		  createTabBar(
						 this,
						 tabLabels,
						 tabListeners
		        );
		mainLayout.addView(tabBar);

	    // Top button
	    topButton = 
	      createButton(
								  this,
								  AppConfig.topButtonLabel[AppConfig.language],
								  Color.BLACK,
								  "swbtnu.png",
								  "swbtnd.png"
								 );
	    // The top and bottom buttons start hidden; nothing in onCreate shows them.
	    topButton.setVisibility(Button.GONE);
	    topButton.setOnClickListener(new MyFriendsTopClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              topButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    // Grids are added in tab order between the two buttons. The weighted params are set after
	    // adding, so they are the ones each grid keeps.
	    for(int m = 0; m < numItems; m++){
	    	tabLists[m] = new NoFocusGridView(this);
	    	tabLists[m].setOnItemClickListener(new MyFriendsItemClickListener(this, m));
	    	addWithMargins(
	    		    		  mainLayout, 
	    		    		  tabLists[m],
	    		              AppConfig.padding,
	    		              0,
	    		              AppConfig.padding,
	    		              0
	    		           );
	    	tabLists[m].setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
	    	tabLists[m].setVisibility(m == 0 ? View.VISIBLE : View.GONE);
	    }// end for m
	    
	    // Bottom button
	    bottomButton = 
	      createButton(
								  this,
								  AppConfig.bottomButtonLabel[AppConfig.language],
								  Color.BLACK,
								  "swbtnu.png",
								  "swbtnd.png"
								 );
	    bottomButton.setVisibility(Button.GONE);
	    bottomButton.setOnClickListener(new MyFriendsBottomClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              bottomButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
		
		
		// No left label is passed, so this title bar has no back label, unlike MyGame and
		// SearchFriends.
		buildPageLayout(
						   this, 
						   mainLayout, 
						   null,
						   getTitle().toString(), 
						   null, 
						   null
				          );
        // With no friends adapter, the first list is requested with kind (byte)1, tabPages[0]
        // (1) as the fifth argument and 20 as the last, and the reply comes back through
        // comUserList. Otherwise an adapter is built over the static friendUsers list.
        if(tabAdapters[0] == null){
    		// Custom Progress Dialog
    		showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
    		
    		sendUserList(
								AppConfig.userId,
								AppConfig.userId,
								String.valueOf(-1),
								(byte)1,
								tabPages[0],
								20
							   );
        } else{
        	tabAdapters[0] = new UserListAdapter(
			                         this, 
			                         this,
			                         friendUsers, 
			                         "swkl.png");
			tabLists[0].setAdapter(tabAdapters[0]);
        }// end if
	}// end onCreate
}
