/*
 * Searches for users by the text in a search box and shows the matches in a grid between a top and
 * a bottom button, which both start hidden. A click on the search button goes through
 * SearchClickListener. The reply reaches comSearchSWUser, which rebuilds searchResults, saves them
 * with UserStore and posts an empty message to SearchFriendsHandler. The item and button listeners
 * get this activity so they can use its fields.
 */
package com.gt.gamewe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.UserListAdapter;
import com.gt.socialwe.protocol.response.SearchSWUserResponse;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

public class SearchFriends extends SocialWeActivity{
	// Data
	int pageNo = 1;
	
	/**
	 * Starts as an empty list, so it is non-null before any reply; each reply clears and refills
	 * it.
	 */
	ArrayList searchResults = new ArrayList();
	
	// UI
	Button firstButton, secondButton;
	EditText searchBox;
	NoFocusGridView resultListView;
	UserListAdapter resultAdapter;
	
	/********************************************************************
	 * Constructor
	 */
	public SearchFriends(){
		callerType = 13;
		uiHandler = new SearchFriendsHandler(this);
	}
	
	/********************************************************************
	 * Communication
	 */
	@Override
	public boolean comSearchSWUser(int reqType, SearchSWUserResponse res) {
		// Returns false when the base class rejects the reply, leaving the previous results
		// untouched.
		if(!super.comSearchSWUser(reqType, res)){
			return false;
		}
		
		if(searchResults == null){
			searchResults = new ArrayList();
		}else{
			searchResults.clear();
		}
		// Entry i of each parallel list belongs to one user. Unlike MyFriends, the user type here
		// comes from the reply itself.
		for(int i = 0; i < res.count; i++){
			int id = ((Integer)res.userIds.get(i)).intValue();
			String name = (String)res.names.get(i);
			String icon = (String)res.icons.get(i);
			String sign = (String)res.signs.get(i);
			int confirm = ((Integer)res.confirms.get(i)).intValue();
			int gameID = ((Integer)res.gameIds.get(i)).intValue();
			int gameType = ((Integer)res.gameTypes.get(i)).intValue();
			byte haveGame = ((Byte)res.haveGames.get(i)).byteValue();
			byte unreadMsg = ((Byte)res.unreadMsgs.get(i)).byteValue();
			byte user_type = ((Byte)res.userTypes.get(i)).byteValue();
			
			// gameID is passed twice and the fourth field is left empty.
			TableUser user = new TableUser(
											  id,
										      icon,
										      name,
										      "",
										      sign,
										      user_type,
										      confirm,
										      gameID,
											  gameType,
										      haveGame,
										      unreadMsg,
										      gameID,
										      0
										      );
			addUserToList(
						searchResults,
						user
					   );
		}// end for
		
		// The whole result list is saved once the loop ends.
		UserStore.saveUsers(searchResults);
		
		// The message carries no code and no data.
		Message msg = new Message();
		uiHandler.sendMessage(msg);
		
		return true;
	}

	/********************************************************************
	 * App Lifecycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Set title
	    setTitle(AppConfig.searchFriendsTitle[AppConfig.language]);
	    
	    
	    LinearLayout mainLayout = new LinearLayout(this);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);
	    
	    // Search box
	    TableLayout searchLayout = new TableLayout(this);
	    TableRow searchRow = new TableRow(this);
	    
	    // The box loses its own background while the whole row gets the edit_text background, so
	    // box and search button look like one field.
	    searchBox = new EditText(this);
	    searchBox.setHint(AppConfig.searchHint[AppConfig.language]);
	    searchBox.setBackgroundDrawable(null);
	    searchRow.addView(searchBox);
	    
	    ImageButton ibSearch = new ImageButton(this);
	    ibSearch.setImageResource(android.R.drawable.ic_menu_search);
	    searchRow.addView(ibSearch);
	    ibSearch.setOnClickListener(new SearchClickListener(this));
	    
	    searchRow.setGravity(Gravity.CENTER_VERTICAL);
	    searchLayout.addView(searchRow);
	    // Column 0 holds the box, so it stretches while the button keeps its own width.
	    searchLayout.setColumnStretchable(0, true);
	    
	    searchLayout.setGravity(Gravity.CENTER_VERTICAL);
	    searchLayout.setBackgroundResource(android.R.drawable.edit_text);
	    
	    
	    addWithMargins(
	              mainLayout, 
	              searchLayout,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    // Top button
	    firstButton = 
	      createButton(
								  this,
								  AppConfig.topButtonLabel[AppConfig.language],
								  Color.BLACK,
								  "swbtnu.png",
								  "swbtnd.png"
								 );
	    // Both buttons start hidden; nothing in onCreate shows them.
	    firstButton.setVisibility(Button.GONE);
	    firstButton.setOnClickListener(new SearchFriendsTopClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              firstButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    resultListView = new NoFocusGridView(this);
	    resultListView.setOnItemClickListener(new SearchFriendsItemClickListener(this));
	    addWithMargins(
	    	    		  mainLayout, 
	    	    		  resultListView,
	    	              AppConfig.padding,
	    	              0,
	    	              AppConfig.padding,
	    	              0
	    	           );
	    // Set after adding, so the grid keeps these weighted params.
	    resultListView.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
	    
	    
	    // Bottom button
	    secondButton = 
	      createButton(
								  this,
								  AppConfig.bottomButtonLabel[AppConfig.language],
								  Color.BLACK,
								  "swbtnu.png",
								  "swbtnd.png"
								 );
	    secondButton.setVisibility(Button.GONE);
	    secondButton.setOnClickListener(new SearchFriendsBottomClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              secondButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
		
	    // Show
		buildPageLayout(
						   this, 
						   mainLayout, 
						   AppConfig.backTexts[AppConfig.language],
						   getTitle().toString(), 
						   null, 
						   null
				          );
	}
}
