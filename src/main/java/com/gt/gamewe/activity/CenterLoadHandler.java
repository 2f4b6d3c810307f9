/*
 * Applies a newly loaded game type list to the game center's tab 1. It installs a bitmap list
 * adapter over center.gameTypes and stores the returned page number. From the page and the total
 * it decides whether the up and down page buttons show. It then makes tab 1 the only visible,
 * selected list and closes the loading dialog. Both button states are kept per tab, so
 * CenterTabClick can restore them later.
 */
package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gt.socialwe.BitmapListAdapter;

/** 游戏广场页面-加载游戏类型列表数据的Handler。 */
final class CenterLoadHandler extends Handler {
	
	/** 游戏广场页面GameCenter。 */
	private GameCenter center;
	
	/**
	 * 游戏广场页面-加载游戏类型列表数据的Handler。
	 * @param center 游戏广场页面GameCenter。
	 */
	CenterLoadHandler(GameCenter center) {
		this.center = center;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		center.typeAdapter = new BitmapListAdapter(
				center, center, 
				center.gameTypes,
				"swkl.png");
		center.tabLists[1].setAdapter(center.typeAdapter);
		Bundle data = msg.getData();
		// The page number in the reply is what the page-click listeners later step from.
		center.tabPages[1] = data.getInt("Key_PageNo");
		int visibilityUp = center.tabPages[1]>1 ?
				View.VISIBLE : View.GONE;
		center.topVisibility[1] = visibilityUp;
		center.topButton.setVisibility(visibilityUp);
		int sum = data.getInt("Key_Sum");
		// Rounds up at 20 per page: a sum of 41 gives 2 + 1 = 3 pages, 40 gives 2, and 0 gives 0.
		int pageAll = sum/20 + 
				(sum%20>0 ? 1:0);
		// Example: page 2 of 3 shows the down button and page 3 of 3 hides it. With a sum of 0,
		// pageAll is 0, so the button stays hidden.
		int visibilityDown = center.tabPages[1]<pageAll ?
				View.VISIBLE : View.GONE;
		center.bottomVisibility[1] = visibilityDown;
		center.bottomButton.setVisibility(visibilityDown);
		// Null entries in tabLists are skipped.
		for(int i=0;i<center.tabTitles.length;i++)
			if(center.tabLists[i] != null)
				center.tabLists[i].setVisibility(
						i==1 ? View.VISIBLE :View.GONE);
		// Shows the type tab, whose list was just loaded.
		center.currentTab = 1;
		center.selectTab(center.currentTab);
		center.dismissProgressDialog();
	}
	
}
