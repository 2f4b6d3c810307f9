package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/** 游戏界面-加载导航菜单的Handler。 */
final class GameLoadHandler extends Handler{

	/** 游戏界面Activity。 */
	private GAMEwe gamewe;
	
	/**
	 * 游戏界面-加载导航菜单的Handler。
	 * @param gamewe 游戏界面Activity。
	 */
	GameLoadHandler(GAMEwe gamewe) {
		this.gamewe = gamewe;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		// Every message shows the login dialog (type 2), whatever its content.
		gamewe.showDialog(gamewe, (byte) 2);
	}
	
}
