/*
 * Each message becomes a visit-game upload: the userid, gameid and add entries of its data bundle
 * go to SocialWeActivity.sendUploadVisitGame, and a missing key gives 0, null or false.
 */
package com.gt.socialwe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GameUpdateHandler extends Handler {
	GameUpdateHandler(SocialWeActivity act) {
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		SocialWeActivity.sendUploadVisitGame(
				bundle.getInt("userid"),
				bundle.getString("gameid"),
				bundle.getBoolean("add"));
	}
}
