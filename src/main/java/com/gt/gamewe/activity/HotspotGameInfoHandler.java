/*
 * On any message, updates the Hotspot's state and closes the progress dialog. It then opens the
 * GameInfo page with the Hotspot's menuPage and its current user and game.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class HotspotGameInfoHandler extends Handler{
	private Hotspot hotspot;
	
	HotspotGameInfoHandler(Hotspot hotspot){
		this.hotspot = hotspot;
	}
	
	@Override
	public final void handleMessage(Message msg){
		hotspot.updateState();
		Hotspot.hideProgress();
		
		// Show
		String[] parameterNames = {
								   "Key_MenuButtonID"
								  };
		String[] parameterValues = { 
								   String.valueOf(hotspot.menuPage)
								   };
		
		Hotspot.startPage(
						   hotspot, 
						   GameInfo.class, 
						   parameterNames, 
						   parameterValues,
						   hotspot.currentUser, 
						   hotspot.currentGame
				          );
	}
}
