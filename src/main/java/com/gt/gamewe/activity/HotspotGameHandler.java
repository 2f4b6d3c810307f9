/*
 * On any message, rebuilds the Hotspot and closes the progress dialog. It then opens the
 * GameInfo page with the Hotspot's menuPage and its current user and game.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class HotspotGameHandler extends Handler{
	private Hotspot hotspot;
	
	HotspotGameHandler(Hotspot hotspot){
		this.hotspot = hotspot;
	}
	
	@Override
	public final void handleMessage(Message msg){
		hotspot.onPrepare();
		hotspot.dismissProgressDialog();
		
		// Show
		String[] parameterNames = {
								   "Key_MenuButtonID"
								  };
		String[] parameterValues = { 
								   String.valueOf(hotspot.menuPage)
								   };
		
		Hotspot.startActivityWithExtras(
						   hotspot, 
						   GameInfo.class, 
						   parameterNames, 
						   parameterValues,
						   hotspot.currentUser, 
						   hotspot.currentGame
				          );
	}
}
