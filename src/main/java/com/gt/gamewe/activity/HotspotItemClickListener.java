/*
 * Opens the Hotspot page for the hotspotId fixed at construction, passing it alongside HomePage's
 * menuPage and the current user and game; names and values pair up by index.
 */
package com.gt.gamewe.activity;

import android.view.View;

final class HotspotItemClickListener implements View.OnClickListener{
	private HomePage homePage;
	private final int hotspotId;
	
	HotspotItemClickListener(HomePage homePage, int hotspotId){
		this.homePage = homePage;
		this.hotspotId = hotspotId;
	}
	
	@Override
	public final void onClick(View v){
		String[] names = {
				"Key_MenuButtonID",
				"Key_HotspotsID"
		};
		
		String[] values = {
				String.valueOf(homePage.menuPage),
				String.valueOf(hotspotId)
		};
		
		HomePage.startActivityWithExtras(
						 homePage, 
						 Hotspot.class, 
						 names, 
						 values, 
						 homePage.currentUser, 
						 homePage.currentGame
						);
	}
}
