/*
 * Click listener for the home page's next button: it shows the loading dialog, then requests
 * hotspots for the page after page.currentPage, with a count of 5.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class HomePageClickNext implements View.OnClickListener {
	
	private HomePage page;
	
	HomePageClickNext(HomePage page) {
		this.page = page;
		
	}
	
	@Override
	public final void onClick(View v) {
		
		HomePage.showLoading(page, null, AppConfig.loadingTexts[AppConfig.language]);
		HomePage.sendHotspotsList(page.currentUser.id, page.currentGame.id, 
			page.currentPage + 1, 5);
	}

}
