package com.gt.gamewe.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * UrlHandler for handle message
 * 
 */
final class UrlHandler extends Handler {
	UrlHandler(GWSDK sdk) {
	}

	@Override
	public void handleMessage(Message msg) {
		GWSDK.reqUrl(msg.getData().getString("gameid"));
	}
}
