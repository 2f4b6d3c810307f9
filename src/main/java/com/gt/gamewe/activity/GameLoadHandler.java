package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/** 游戏界面-加载导航菜单的Handler。 */
final class GameLoadHandler extends Handler{

	/** 游戏界面Activity。 */
	private GAMEwe ewe;
	
	/**
	 * 游戏界面-加载导航菜单的Handler。
	 * @param ewe 游戏界面Activity。
	 */
	GameLoadHandler(GAMEwe ewe) {
		this.ewe = ewe;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		// Every message shows the login dialog (type 2), whatever its content.
		ewe.showDialog(ewe, (byte) 2);
	}
	
}
