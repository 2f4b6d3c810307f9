package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** MyFriends: asks for the next page of the list on the shown tab. */
final class MyFriendsBottomClickListener implements View.OnClickListener {
	private MyFriends myFriends;

	MyFriendsBottomClickListener(MyFriends owner) {
		myFriends = owner;
	}

	@Override
	public final void onClick(View view) {
		int tab = myFriends.selectedTab;
		myFriends.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		MyFriends.sendUserList(AppConfig.userId, AppConfig.userId, String.valueOf(-1),
				myFriends.tabTypes[tab], myFriends.tabPages[tab] + 1, 20);
	}
}
