/*
 * Lists games in one grid placed between a top and a bottom button, which both start hidden.
 * onCreate reads the list kind and game type from string extras and picks the title from the kind.
 * When no adapter exists, it shows a progress dialog and requests a page of games. comGameList
 * turns the reply's parallel lists into TableGame rows in games, records them with LbsRecord and
 * posts the page number and total to MyGameHandler.
 */
package com.gt.gamewe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.GameListAdapter;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

public class MyGame extends SocialWeActivity{
	// Input
	int listKind = 0;
	int gameTypeId = 0;
	
	// Data
	ArrayList games = null;
	/**
	 * Page sent with the request in onCreate; starts at 1.
	 */
	int pageNo = 1;
	
	// UI
	Button topButton, bottomButton;
	GameListAdapter gameAdapter;
	NoFocusGridView gameListView;
	
	
	/********************************************************************
	 * Constructor
	 */
	public MyGame(){
		callerType = 3;
		uiHandler = new MyGameHandler(this);
	}

	/********************************************************************
	 * Communication
	 */
	@Override
	public boolean comGameList(int reqType, GameListResponse res){
		// The base class sees the reply first; its result is not checked here.
		super.comGameList(reqType, res);
		
		// Field 6 of the parsed key is the page number that is passed on to the handler.
		String[] parts = AppConfig.getRequestParams(reqType, 6);
		
		// games is cleared and refilled on every reply, so it holds only the latest page.
		if(games == null){
			games = new ArrayList();
		}else{
			games.clear();
		}
		// Entry i of each parallel list in res belongs to one game; an installed flag above 0
		// becomes true.
		for(int i = 0; i < res.count; i++){
			String gameID = (String)res.ids.get(i);
			String gameIcon = (String)res.icons.get(i);
			TableGame game = new TableGame(
					gameID,
				     (String)res.urls.get(i),
				     (String)res.packageNames.get(i),
				     gameIcon,
				     (String)res.vendors.get(i),
				     (String)res.names.get(i),
				     ((Byte)res.hotFlags.get(i)).byteValue() > 0,
				     ((Byte)res.ratings.get(i)).byteValue(),
				     ((Byte)res.versions.get(i)).byteValue(),
				     (String)res.summaries.get(i), 
				     (String)res.details.get(i), 
				     (String)res.owners.get(i), 
				     (String)res.monetaries.get(i),
				     (String)res.prices.get(i),
				     (String)res.picUrls.get(i),
				     (String)res.infos.get(i)
				     );
			addGameToList(
						games,
						game
					   );
		}// end for
		
		// All rows go to LbsRecord at once, after the loop.
		LbsRecord.addGames(games);
		
		// To do UI things
		Message msg = new Message();
		// msg.what is left at 0; the page number and total travel under Key_PageNo and Key_Sum.
		Bundle data = new Bundle();
		data.putInt("Key_PageNo", Integer.parseInt(parts[6]));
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
	    
	    Intent it = getIntent();
	    // Integer.parseInt throws on a missing (null) extra or on text that is not a number; the
	    // empty catch keeps the default 0.
	    try{
	    	listKind = Integer.parseInt(
	    			it.getStringExtra("Key_GameListKind")
	    			);
	    }catch(Exception e){
	    	
	    }
	    try{
	    	gameTypeId = Integer.parseInt(
	    			it.getStringExtra("Key_GameTypeID")
	    			);
	    }catch(Exception e){
	    }
	    
	    // Any other kind leaves the title as it was.
	    switch(listKind){
	    case 1:
	    	setTitle(AppConfig.lbsGamesTitle[AppConfig.language]);
	    	break;
	    case 2:
	    	setTitle(AppConfig.playedGamesTitle[AppConfig.language]);
	    	break;
	    case 0:
	    	setTitle(it.getStringExtra("Key_Title"));
	    	break;
	    }
	    
	    LinearLayout mainLayout = new LinearLayout(this);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);

	    
	    // Top button
	    topButton = 
	      createButton(
								  this,
								  AppConfig.topButtonLabel[AppConfig.language],
								  Color.BLACK,
								  "swbtnu.png",
								  "swbtnd.png"
								 );
	    topButton.setVisibility(Button.GONE);
	    topButton.setOnClickListener(new MyGameTopClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              topButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    gameListView = new NoFocusGridView(this);
	    if(gameAdapter == null){
			// Custom Progress Dialog
			showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			
			// A positive game type is sent with 0 as the fourth argument; otherwise 2 is sent
			// there. Both requests ask for page pageNo with 20 as the last argument, and use
			// AppConfig.userId when currentUser is null.
			if(gameTypeId > 0){
				sendGameList(
					AppConfig.userId,
					currentUser == null ? AppConfig.userId : currentUser.id,
					String.valueOf(0),
					0,
					gameTypeId,
					pageNo,
					20
				   );
			}else{
				sendGameList(
						AppConfig.userId,
						currentUser == null ? AppConfig.userId : currentUser.id,
						String.valueOf(0),
						2,
						gameTypeId,
						pageNo,
						20
					   );
			}// end if
	    }else{
	    	// An existing adapter is reused instead of making a new request.
	    	gameListView.setAdapter(gameAdapter);
	    }// end if
	    gameListView.setOnItemClickListener(new MyGameItemClickListener(this));
	    addWithMargins(
	    		  mainLayout, 
	    		  gameListView,
	              AppConfig.padding,
	              0,
	              AppConfig.padding,
	              0
	           );
	    // Set after adding, so the grid keeps these weighted params.
	    gameListView.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
	    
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
	    bottomButton.setOnClickListener(new MyGameBottomClickListener(this));
	    addWithMargins(
	              mainLayout, 
	              bottomButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    // The title bar shows a back label and the title chosen above.
	    buildPageLayout(
				this, 
				mainLayout, 
				AppConfig.backTexts[AppConfig.language],
				getTitle().toString(), 
				null, 
				null
		     );
	}// end onCreate
}
