/*
 * Any message sent to this handler rebuilds the GameInfo page through onPrepare and then hides its
 * progress indicator; the message content is ignored.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class GameInfoHandler extends Handler {
	private GameInfo gameInfo;

	GameInfoHandler(GameInfo owner) {
		gameInfo = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		gameInfo.onPrepare();
		GameInfo.hideProgress(gameInfo);
	}
}
