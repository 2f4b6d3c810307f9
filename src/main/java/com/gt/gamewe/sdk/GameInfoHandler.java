package com.gt.gamewe.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * GameInfoHandler for handle message
 * 
 */
final class GameInfoHandler extends Handler {
	GameInfoHandler(GWSDK sdk) {
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		GWSDK.reqGameInfo(data.getString("key"), data.getString("secret"));
	}
}
