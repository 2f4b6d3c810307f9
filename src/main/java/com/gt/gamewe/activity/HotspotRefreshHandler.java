/*
 * On any message, refreshes the Hotspot's content, updates its state, then closes the progress
 * dialog.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class HotspotRefreshHandler extends Handler{
	private Hotspot hotspot;
	
	HotspotRefreshHandler(Hotspot hotspot){
		this.hotspot = hotspot;
	}
	
	@Override
	public final void handleMessage(Message msg){
		hotspot.refreshContent();
		hotspot.updateState();
		Hotspot.hideProgress();
	}
}
