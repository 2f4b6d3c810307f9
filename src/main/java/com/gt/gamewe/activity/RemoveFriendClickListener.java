/*
 * Shows a progress dialog, then calls HomePage.sendAddDelFriend with kind 2 for the current user
 * and game; currentUser and currentGame must both be set.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class RemoveFriendClickListener implements View.OnClickListener{
	private HomePage homePage;
	
	RemoveFriendClickListener(HomePage homePage){
		this.homePage = homePage;
	}
	
	@Override
	public final void onClick(View v){
		homePage.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		
		HomePage.sendAddDelFriend(
				AppConfig.userId,
				homePage.currentUser.id,
				homePage.currentGame.id,
				(byte)2
			   );
	}
}
