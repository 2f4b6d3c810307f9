/*
 * Handles a reply with a page of users. The message's what picks the tab, Key_PageNo and Key_Sum
 * set that tab's page state, and a new UserAdapter replaces its list. It then shows only that tab,
 * applies its button visibility and closes the loading dialog.
 */
package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/** ItemLeaderboards: shows a page of users for the sort kind given as msg.what (-1 or 1). */
final class LeaderboardsResultHandler extends Handler {
	private ItemLeaderboards leaderboards;

	LeaderboardsResultHandler(ItemLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// Any what that does not equal sortValues[0] falls to tab 1.
		int tab = message.what == leaderboards.sortValues[0] ? 0 : 1;
		Bundle bundle = message.getData();
		leaderboards.pageNumbers[tab] = bundle.getInt("Key_PageNo");
		// The start offset is (page - 1) * 20, so page 3 numbers its rows from 40.
		leaderboards.userAdapters[tab] = new ItemLeaderboards.UserAdapter(leaderboards, leaderboards,
				tab == 0 ? leaderboards.usersSortNegative : leaderboards.usersSortPositive,
				(leaderboards.pageNumbers[tab] - 1) * 20, leaderboards.currentGame.id, leaderboards.itemId, "swkl.png");
		leaderboards.pageViews[tab].setAdapter(leaderboards.userAdapters[tab]);
		leaderboards.topVisibility[tab] = leaderboards.pageNumbers[tab] > 1 ? View.VISIBLE : View.GONE;
		// Pages hold 20 users and a partial page counts as a page.
		int sum = bundle.getInt("Key_Sum");
		// Key_Sum 45 gives 2 + 1 = 3 pages, so page 3 hides the bottom button; a sum of 0 hides it
		// on every page.
		int pageCount = sum / 20 + (sum % 20 > 0 ? 1 : 0);
		leaderboards.bottomVisibility[tab] = leaderboards.pageNumbers[tab] < pageCount ? View.VISIBLE : View.GONE;
		leaderboards.topButton.setVisibility(leaderboards.topVisibility[tab]);
		leaderboards.bottomButton.setVisibility(leaderboards.bottomVisibility[tab]);
		for (int i = 0; i < leaderboards.tabTitles.length; i++)
			leaderboards.pageViews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		leaderboards.selectedTab = tab;
		leaderboards.selectTab(tab);
		leaderboards.dismissProgressDialog();
	}
}
