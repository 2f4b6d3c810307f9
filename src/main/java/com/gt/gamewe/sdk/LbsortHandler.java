package com.gt.gamewe.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * LbsortHandler for handle message: asks for the game's leaderboard sorts and logs the stored
 * account in with the same request.
 * 
 */
final class LbsortHandler extends Handler {
	private GWSDK sdk;

	LbsortHandler(GWSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		sdk.reqLBSort(data.getInt("userid"), 0, data.getString("gameid"),
				data.getString("name"), data.getString("password"));
	}
}
