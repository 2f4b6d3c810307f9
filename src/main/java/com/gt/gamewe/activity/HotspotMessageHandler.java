/*
 * On any message, rebuilds the Hotspot's content, then closes the progress
 * dialog.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class HotspotMessageHandler extends Handler{
	private Hotspot hotspot;
	
	HotspotMessageHandler(Hotspot hotspot){
		this.hotspot = hotspot;
	}
	
	@Override
	public final void handleMessage(Message msg){
		hotspot.onPrepare();
		hotspot.dismissProgressDialog();
	}
}
