/*
 * Installs a freshly loaded game list on the game center. msg.what chooses the stored list and the
 * tab it fills. The reply's page number and total then set the up and down page buttons, whose
 * states are saved per tab for later tab switches. The filled tab becomes the only visible and
 * selected list, and the loading dialog closes.
 */
package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gt.socialwe.GameListAdapter;

/** 游戏广场页面-加载游戏列表数据的Handler。 */
final class CenterTabMessageHandler extends Handler {
	
	/** 游戏广场页面GameCenter。 */
	private GameCenter center;
	
	/**
	 * 游戏广场页面-加载游戏列表数据的Handler。
	 * @param center 游戏广场页面GameCenter。
	 */
	CenterTabMessageHandler(GameCenter center) {
		this.center = center;
	}
	
	/**
	 * 接收到消息时的处理。
	 * @param msg 接收到的消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		int i = -1;
		// what carries the game type: type 2 fills tab 2 and type 3 fills tab 0.
		switch(msg.what){
        case 2:
        	i = 2;
        	// Each load replaces the tab's adapter with one built over the game list kept on
        	// center for that type, so older pages are discarded.
        	center.tabAdapters[i] = new GameListAdapter(
    				center, 
    				center, 
    				center.gameListType2, 
    				"swkl.png");
			break;
        case 3:
        	i = 0;
        	center.tabAdapters[i] = new GameListAdapter(
    				center, 
    				center, 
    				center.gameListType3, 
    				"swkl.png");
			break;
		}
		if(i>=0)center.tabLists[i].setAdapter(center.tabAdapters[i]);
		Bundle data = msg.getData();
		// Stores the returned page, which the page-click listeners step from.
		center.tabPages[i] = data.getInt("Key_PageNo");
		int visibilityUp = center.tabPages[i]>1 ?
				View.VISIBLE : View.GONE;
		center.topVisibility[i] = visibilityUp;
		center.topButton.setVisibility(visibilityUp);
		int sum = data.getInt("Key_Sum");
		// Rounds up at 20 per page, as the type list does: a sum of 25 gives 1 + 1 = 2 pages.
		int pageAll = sum/20 + 
				(sum%20>0 ? 1:0);
		// Example: page 1 of 2 shows the down button and page 2 of 2 hides it.
		int visibilityDown = center.tabPages[i]<pageAll ?
				View.VISIBLE : View.GONE;
		center.bottomVisibility[i] = visibilityDown;
		center.bottomButton.setVisibility(visibilityDown);
		// Every other non-null tab list is hidden.
		for(int j=0;j<center.tabTitles.length;j++)
			if(center.tabLists[j] != null)
				center.tabLists[j].setVisibility(
						j==i ?
								View.VISIBLE :View.GONE);
		// Switches to the tab whose list was just loaded.
		center.currentTab = i;
		center.selectTab(center.currentTab);
		center.dismissProgressDialog();
	}

}
