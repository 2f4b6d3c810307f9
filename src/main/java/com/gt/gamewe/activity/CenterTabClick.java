/*
 * Switches the game center to another tab, loading its data first when needed. Clicking the active
 * tab does nothing. Tab 1 with no type adapter asks for the type list. Tab 2 with no user opens
 * dialog 2. A tab that already has data is shown at once. Any other tab asks for its game list. In
 * the two request branches, only selectedTab records the target, and currentTab is left unchanged.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 游戏广场界面-导航点击监听器。 */
final class CenterTabClick implements View.OnClickListener {

	/** 游戏广场界面。 */
	private GameCenter center;
	
	/** 点击的导航项的序号。 */
	private final int tabIndex;
	
	/**
	 * 游戏广场界面-导航点击监听器。
	 * @param center 游戏广场界面。
	 * @param tabIndex 点击的导航项的序号。
	 */
	CenterTabClick(GameCenter center, int tabIndex) {
		this.center = center;
		// Each tab button gets its own instance, fixed to its index.
		this.tabIndex = tabIndex;
	}
	
	/**
	 * 点击该按钮后执行的动作。
	 * @param v 点击的按钮控件。
	 */
	@Override
	public void onClick(View v) {
		if(tabIndex == center.currentTab)return;
		// Tab 1 loads only once: after typeAdapter exists, later clicks fall through to the
		// direct-show branch.
		if(tabIndex==1 && center.typeAdapter==null) {
			center.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			GameCenter.sendGameType(AppConfig.userId,
					center.tabPages[tabIndex],
					20);
			center.selectedTab = tabIndex;
		} else if(tabIndex==2 && center.currentUser==null) {
			// Opening tab 2 without a user shows the login dialog instead of switching tabs.
			center.showDialog(center, (byte)2);
		} else if(tabIndex==1 ||
				center.tabAdapters[tabIndex]!=null) {
			// Only the chosen tab's non-null list stays visible. The page buttons take the up and
			// down states saved for that tab when its data loaded.
			for(int i=0;i<center.tabTitles.length;i++)
				if(center.tabLists[i] != null)
					center.tabLists[i].setVisibility(
							i==tabIndex ? View.VISIBLE :View.GONE);
			center.topButton.setVisibility(center.topVisibility[tabIndex]);
			center.bottomButton.setVisibility(center.bottomVisibility[tabIndex]);
			center.currentTab = tabIndex;
			center.selectTab(center.currentTab);
		} else {
			// Asks for page tabPages[tabIndex] of this tab's game type, 20 per page, showing the
			// loading dialog meanwhile.
			center.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			GameCenter.sendGameList(AppConfig.userId, AppConfig.userId,
					String.valueOf(0),
					center.tabGameTypes[tabIndex], 
					0, center.tabPages[tabIndex], 
					20);
			center.selectedTab = tabIndex;
		}
	}

}
