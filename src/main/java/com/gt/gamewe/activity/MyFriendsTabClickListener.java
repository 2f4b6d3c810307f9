/*
 * Switches to this listener's tab. A click on the tab already shown does nothing. A tab with an
 * adapter is shown from its saved page and button state, and any other tab has its stored page
 * requested first.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** MyFriends: tab click; a loaded tab shows at once, another is requested first. */
final class MyFriendsTabClickListener implements View.OnClickListener {
	private MyFriends myFriends;
	private final int tabIndex;

	MyFriendsTabClickListener(MyFriends owner, int tabIndex) {
		myFriends = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View view) {
		// A repeat tap on the shown tab sends no request and changes no view.
		if (tabIndex == myFriends.selectedTab)
			return;
		// A non-null adapter is taken to mean the tab already holds a page.
		if (myFriends.tabAdapters[tabIndex] != null) {
			for (int i = 0; i < myFriends.tabLabels.length; i++)
				myFriends.tabLists[i].setVisibility(i == tabIndex ? View.VISIBLE : View.GONE);
			myFriends.topButton.setVisibility(myFriends.topVisibility[tabIndex]);
			myFriends.bottomButton.setVisibility(myFriends.bottomVisibility[tabIndex]);
			myFriends.selectedTab = tabIndex;
			myFriends.selectTab(tabIndex);
		} else {
			// The tab switches when the reply reaches MyFriendsHandler.
			myFriends.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			// The request uses the tab's list kind and stored page, 20 users per page.
			MyFriends.sendUserList(AppConfig.userId, AppConfig.userId, String.valueOf(-1),
					myFriends.tabTypes[tabIndex], myFriends.tabPages[tabIndex], 20);
		}
	}
}
