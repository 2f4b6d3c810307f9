/*
 * Asks for the next achievement page after showing the loading dialog. currentPage itself is not
 * changed here.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 游戏成就界面-下一页点击监听器。 */
final class AchieveNextPageClick implements View.OnClickListener {
	
	/** 游戏成就界面。 */
	private GameAchieve achieve;
	
	/**
	 * 游戏成就界面-下一页点击监听器。
	 * @param achieve 游戏成就界面。
	 */
	AchieveNextPageClick(GameAchieve achieve) {
		this.achieve = achieve;
	}
	
	/**
	 * 点击该按钮后执行的动作。
	 * @param v 点击的按钮控件。
	 */
	@Override
	public void onClick(View v) {
		achieve.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		// Example: with currentPage 3, the request is for page 4 with 20 items per page, for the
		// viewed user and game.
		GameAchieve.sendGetAchieve(AppConfig.userId, achieve.currentUser.id, achieve.currentGame.id, 2, achieve.currentPage+1, 20);
	}

}
