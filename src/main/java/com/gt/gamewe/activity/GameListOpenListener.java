/*
 * Opens the AddFriendType page with HomePage's menuPage under Key_MenuButtonID, plus the current
 * user and game; names and values pair up by index.
 */
package com.gt.gamewe.activity;

import android.view.View;

final class GameListOpenListener implements View.OnClickListener{
	private HomePage homePage;
	
	GameListOpenListener(HomePage homePage){
		this.homePage = homePage;
	}
	
	@Override
	public final void onClick(View v){
		String[] names = {
				"Key_MenuButtonID"
		};
		
		String[] values = {
				String.valueOf(homePage.menuPage)
		};
		
		HomePage.startActivityWithExtras(
						 homePage, 
						 AddFriendType.class, 
						 names, 
						 values,
						 homePage.currentUser, 
						 homePage.currentGame
						);
	}
}
