package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gt.socialwe.UserListAdapter;

/** Shows a page of friends (what 1) or friend requests (what 2) on its tab. */
final class MyFriendsHandler extends Handler {
	private MyFriends myFriends;

	MyFriendsHandler(MyFriends owner) {
		myFriends = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// The list kinds 1 and 2 sit on tabs 0 and 1.
		int tab = message.what - 1;
		myFriends.tabAdapters[tab] = new UserListAdapter(myFriends, myFriends,
				tab == 0 ? MyFriends.friendUsers : MyFriends.pendingUsers, "swkl.png");
		myFriends.tabLists[tab].setAdapter(myFriends.tabAdapters[tab]);
		Bundle bundle = message.getData();
		myFriends.tabPages[tab] = bundle.getInt("Key_PageNo");
		myFriends.topVisibility[tab] = myFriends.tabPages[tab] > 1 ? View.VISIBLE : View.GONE;
		// Pages hold 20 users and a partial page counts as a page.
		int sum = bundle.getInt("Key_Sum");
		int pageCount = sum / 20 + (sum % 20 > 0 ? 1 : 0);
		myFriends.bottomVisibility[tab] = myFriends.tabPages[tab] < pageCount ? View.VISIBLE : View.GONE;
		myFriends.topButton.setVisibility(myFriends.topVisibility[tab]);
		myFriends.bottomButton.setVisibility(myFriends.bottomVisibility[tab]);
		for (int i = 0; i < myFriends.tabLabels.length; i++)
			myFriends.tabLists[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		myFriends.selectedTab = tab;
		myFriends.selectTab(tab);
		myFriends.dismissProgressDialog();
	}
}
