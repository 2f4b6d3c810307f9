/*
 * Reloads the achievement page the screen is already on. Each message shows the loading dialog,
 * then asks for page currentPage, 20 items per page, for the viewed user and game.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

import com.gt.socialwe.AppConfig;

/** 游戏成就界面-加载当前页面的Handler。 */
final class AchieveCurrentPageHandler extends Handler {
	
	/** 游戏成就界面GameAchieve。 */
	private GameAchieve achieve;
	
	/**
	 * 游戏成就界面-加载当前页面的Handler。
	 * @param achieve 游戏成就界面GameAchieve。
	 */
	AchieveCurrentPageHandler(GameAchieve achieve) {
		this.achieve = achieve;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		achieve.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		// The 2 here is the same value the next and previous page listeners send. Only the page
		// argument differs between the three.
		GameAchieve.sendGetAchieve(AppConfig.userId, achieve.currentUser.id, achieve.currentGame.id, 2, achieve.currentPage, 20);
	}
	
}
