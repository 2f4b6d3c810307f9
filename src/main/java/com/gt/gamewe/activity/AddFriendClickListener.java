/*
 * Shows the home page's loading dialog, then sends an add-friend request (flag 1) from the
 * signed-in user to the shown profile for the current game.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class AddFriendClickListener implements View.OnClickListener {

	private HomePage homePage;
	
	AddFriendClickListener(HomePage page) {
		this.homePage = page;
	}
	
	@Override
	public final void onClick(View view) {
		HomePage.showLoading(homePage, null, AppConfig.loadingTexts[AppConfig.language]);
		
		HomePage.sendAddDelFriend(AppConfig.userId, homePage.currentUser.id,
				homePage.currentGame.id, (byte) 1);
	}

}
