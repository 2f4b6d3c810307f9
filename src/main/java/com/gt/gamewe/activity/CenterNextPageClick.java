/*
 * Moves the active game center tab one page forward, showing the loading dialog first. Tab 1 asks
 * for the type list again. Any other tab asks for its game list by that tab's game type. Both
 * requests use 20 items per page.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 游戏广场界面-下一页点击监听器。 */
final class CenterNextPageClick implements View.OnClickListener {

	/** 游戏广场界面。 */
	private GameCenter center;
	
	/**
	 * 游戏广场界面-下一页点击监听器。
	 * @param center 游戏广场界面。
	 */
	CenterNextPageClick(GameCenter center) {
		this.center = center;
	}
	
	/**
	 * 点击该按钮后执行的动作。
	 * @param v 点击的按钮控件。
	 */
	@Override
	public void onClick(View v) {
		// Tab 1 holds the game type list, so it uses a different request from the game-list tabs.
		if(center.currentTab==1) {
			center.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			// The request is for tabPages plus one. tabPages itself changes only when a load
			// handler stores the reply's page number.
			GameCenter.sendGameType(AppConfig.userId,
					center.tabPages[center.currentTab]+1,
					20);
		} else {
			center.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			GameCenter.sendGameList(AppConfig.userId, AppConfig.userId,
					String.valueOf(0),
					center.tabGameTypes[center.currentTab], 
					0, center.tabPages[center.currentTab]+1, 
					20);
		}
	}

}
