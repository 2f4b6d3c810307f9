/*
 * Shows a progress dialog and requests the previous page of hotspots (currentPage - 1, 5 a page)
 * for the current user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class HomePageClickPrev implements View.OnClickListener{
	private HomePage homePage;
	
	HomePageClickPrev(HomePage homePage){
		this.homePage = homePage;
	}
	
	@Override
	public final void onClick(View v){
		homePage.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		
		HomePage.sendHotspotsList(
							   homePage.currentUser.id,
							   homePage.currentGame.id,
							   homePage.currentPage - 1,
							   5
							  );
	}
}
