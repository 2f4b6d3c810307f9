/*
 * Runs once the achievement data has arrived. It builds a new grid adapter for the current game
 * and user, lets the screen prepare its views, and closes the loading dialog.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/** 游戏成就界面-加载成就数据信息的Handler。  */
final class AchieveLoadHandler extends Handler {

	/** 游戏成就界面GameAchieve。 */
	private GameAchieve achieve;
	
	/**
	 * 游戏成就界面-加载成就数据信息的Handler。
	 * @param achieve 游戏成就界面GameAchieve。
	 */
	AchieveLoadHandler(GameAchieve achieve) {
		this.achieve = achieve;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		// A new adapter is made for each message, so every item's selection flag starts out
		// cleared.
		achieve.adapter = new AchieveGridAdapter(
				achieve, achieve, 
				achieve.currentGame, achieve.currentUser.id,
				"swkl.png");
		achieve.onPrepare();
		achieve.dismissProgressDialog();
	}
	
}
