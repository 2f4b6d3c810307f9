/*
 * Hands each message it receives to the ad view so the banner is refreshed, unless the SDK has
 * quit.
 */
package com.gt.gamewe.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * AdRefreshHandler for handle message
 * 
 */
final class AdRefreshHandler extends Handler {
	private GwAdView view;

	AdRefreshHandler(GwAdView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Checked before any view work, so messages already queued when the SDK quits change
		// nothing.
		if (GWSDK.isQuit)
			return;
		view.refreshAd(view.context);
	}
}
