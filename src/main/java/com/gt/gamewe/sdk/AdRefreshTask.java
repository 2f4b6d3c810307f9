/*
 * Timer task that asks the ad view's handler for a refresh, one message per timer tick.
 */
package com.gt.gamewe.sdk;

import java.util.TimerTask;

/**
 * AdRefreshTask for handling timer task
 * 
 */
final class AdRefreshTask extends TimerTask {
	private GwAdView view;

	AdRefreshTask(GwAdView view) {
		this.view = view;
	}
	@Override
	public void run() {
		// This runs on the timer's thread, so the refresh is posted to the view's handler instead
		// of touching the view directly.
		view.adHandler.sendMessage(view.adHandler.obtainMessage());
	}
}
