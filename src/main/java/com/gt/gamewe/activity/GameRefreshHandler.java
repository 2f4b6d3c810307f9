package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/** 游戏界面-刷新游戏状态信息数据的Handler。 */
final class GameRefreshHandler extends Handler{
	
	/** 游戏界面Activity。 */
	private GAMEwe gamewe;
	
	/**
	 * 游戏界面-刷新游戏状态信息数据的Handler。
	 * @param gamewe 游戏界面Activity。
	 */
	GameRefreshHandler(GAMEwe gamewe) {
		this.gamewe = gamewe;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		// Every message is handled the same way, whatever its content or what value.
		gamewe.initGame();
	}
	
}
