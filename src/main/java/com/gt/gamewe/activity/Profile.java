/*
 * Builds a profile screen inside a ScrollView: the current user's avatar and sign, buttons for the
 * LBS and played game lists, and a list of the user's games. onPrepare shows the games it
 * already holds. If none are loaded yet, it shows a progress dialog and requests the first five.
 * comGameList rebuilds gameList from the reply, records it with LbsRecord and posts an empty
 * message to ProfileHandler. onCreate has to set the title before calling onPrepare, because
 * onPrepare copies getTitle into the title bar.
 */
package com.gt.gamewe.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.table.TableGame;

import java.util.ArrayList;

public class Profile extends SocialWeActivity{
	// Data
	private ArrayList gameList;
	
	/********************************************************************
	 * Constructor
	 */
	public Profile(){
		callerType = 6;
		uiHandler = new ProfileHandler(this);
	}

	/********************************************************************
	 * Utilities
	 */
	@Override
	protected final void onPrepare(){
		// currentUser must be set: its icon and sign fill the top row and its id goes into the
		// request.
		ScrollView sv = new ScrollView(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		// Avatar and sign
		Bitmap bmpIcon = 
							     loadBitmap(currentUser.icon);
		String strSign = 
			                     currentUser.sign;
		TableLayout topLayout = 
		  new TableLayout(this);
			TableRow topRow = 
			  new TableRow(this);
				ImageView iv = 
				  new ImageView(this);
				iv.setImageBitmap(
								  bmpIcon
								 );
				iv.setPadding(
						      AppConfig.padding, 
						      AppConfig.padding, 
						      0, 
						      AppConfig.padding
						     );
				topRow.addView(iv);
				
				TextView tv = 
				  new TextView(this);
				tv.setText(
						   strSign
						  );
				tv.setTextColor(AppConfig.textColor);
				tv.setSingleLine(false);
				tv.setHint(AppConfig.signHint[AppConfig.language]);
				// Text is capped at 10 characters and two lines are always reserved; the hint
				// shows when the sign is empty.
				tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
				tv.setLines(2);
				topRow.addView(tv);
				setMargins(
				  tv, 
				  AppConfig.padding,
				  AppConfig.padding,
				  AppConfig.padding,
				  AppConfig.padding
					
				 );
				
			topRow.setGravity(Gravity.CENTER_VERTICAL);
			topLayout.addView(topRow);
		// Column 1 holds the sign, so it stretches across the width the avatar leaves.
		topLayout.setColumnStretchable(1, true);
		
		addWithMargins(
				  ll, 
				  topLayout,
				  AppConfig.padding,
				  0,
				  AppConfig.padding,
				  0
				 );
		
		Bitmap bmpLbsGames[] = new Bitmap[1];
		bmpLbsGames[0] = 
			loadBitmap("swia.png");
		// Both game buttons take their images from getButtonImageName with 2 as the first argument
		// and 0 or 1 as the second. The first button gets no bottom margin and the second no top
		// margin, so they sit flush together.
		View lbsGamesButton = 
			     createMultiImageItem(
							  this,
							  bmpLbsGames,
							  AppConfig.lbsGamesTitle[AppConfig.language],
							  getButtonImageName(2, 0, true),
							  getButtonImageName(2, 0, false),
								"swkl.png"
							 );
	    lbsGamesButton.setOnClickListener(new ProfileLbsGamesClickListener(this));
	    addWithMargins(
	              ll, 
	              lbsGamesButton,
	              AppConfig.padding,
	              AppConfig.padding,
	              AppConfig.padding,
	              0
	           );
	    Bitmap bmpPlayedGames[] = new Bitmap[1];
	    bmpPlayedGames[0] = 
	    	loadBitmap("swil.png");
	    View playedGamesButton = 
			     createMultiImageItem(
							  this,
							  bmpPlayedGames,
							  AppConfig.playedGamesTitle[AppConfig.language],
							  getButtonImageName(2, 1, true),
							  getButtonImageName(2, 1, false),
								"swkl.png"
							 );
	    playedGamesButton.setOnClickListener(new ProfilePlayedGamesClickListener(this));
	    addWithMargins(
	              ll, 
	              playedGamesButton,
	              AppConfig.padding,
	              0,
	              AppConfig.padding,
	              AppConfig.padding
	           );
	    
	    // List
	    tv = new TextView(this);
		// tv is reused here for the games label, which stays hidden while gameList is null or
		// empty.
		tv.setText(AppConfig.myGamesLabel[AppConfig.language]);
		tv.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, 0);
		tv.setTextColor(AppConfig.textColor);
		tv.setVisibility(gameList == null || gameList.size() <= 0 ? TextView.GONE : TextView.VISIBLE);
		addWithMargins(ll, tv, AppConfig.padding, 0, AppConfig.padding, 0);
	    
	    // A null gameList means no reply has arrived yet, so it requests with 1 as the fourth
	    // argument, page 1 and size 5. Otherwise the held rows are drawn into ll.
	    if(gameList == null){
	    	// Custom Progress Dialog
			showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			
			sendGameList(
									 AppConfig.userId,
									 currentUser.id,
									 String.valueOf(0),
									 1,
									 0,
									 1,
									 5
									);
	    }else{
	    	addGameItems(this, gameList, ll);
	    }// end if
	    
    	sv.addView(ll);
    	
    	// The right side of the title bar gets an edit label handled by ProfileEditClickListener.
    	buildPageLayout(
				  this, 
				  sv, 
				  AppConfig.backTexts[AppConfig.language],
				  getTitle().toString(), 
				  AppConfig.editLabel[AppConfig.language],
				  new ProfileEditClickListener(this)
		         );
	}

	/********************************************************************
	 * Communication
	 */
	@Override
	public boolean comGameList(int reqType, GameListResponse res){
		// The base class sees the reply first; its result is not checked here.
		super.comGameList(reqType, res);
		
		// The parsed key is not used in this method.
		AppConfig.getRequestParams(reqType, 6);
		
		// gameList is cleared and refilled, so it holds only the latest reply.
		if(gameList == null){
			gameList = new ArrayList();
		}else{
			gameList.clear();
		}
		// Entry i of each parallel list belongs to one game; an installed flag above 0 becomes
		// true.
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
						gameList,
						game
					   );
		}// end for
		
		LbsRecord.addGames(gameList);
		
		// An empty message from obtainMessage is all ProfileHandler receives; it carries no data.
		uiHandler.sendMessage(
							  uiHandler.obtainMessage()
							 );
		
		return true;
	}
	
	/********************************************************************
	 * App Lifecycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The title is set first because onPrepare reads it back through getTitle.
			setTitle(AppConfig.profileTitle[AppConfig.language]);
			
			onPrepare();
	}
}
