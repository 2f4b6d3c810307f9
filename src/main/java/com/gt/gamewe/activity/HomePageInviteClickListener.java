/*
 * Shows a progress dialog and requests invites for the current user and game with size 5 and page
 * currentPage - 1, so page 1 is sent as 0.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class HomePageInviteClickListener implements View.OnClickListener{
	private HomePage homePage;
	
	HomePageInviteClickListener(HomePage homePage){
		this.homePage = homePage;
	}
	
	@Override
	public final void onClick(View v){
		homePage.showProgress(null, AppConfig.loadingTexts[AppConfig.language]);
		
		HomePage.requestInviteList(
							   homePage.currentUser.id,
							   homePage.currentGame.id,
							   homePage.currentPage - 1,
							   5
							  );
	}
}
