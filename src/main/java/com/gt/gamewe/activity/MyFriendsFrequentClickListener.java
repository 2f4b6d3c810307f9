/*
 * Starts AddFriendType with the owner's menuPage under Key_MenuButtonID and hands over its current
 * user and game; names and values pair up by index.
 */
package com.gt.gamewe.activity;

import android.view.View;

/** MyFriends: opens the AddFriendType page. */
final class MyFriendsFrequentClickListener implements View.OnClickListener {
	private MyFriends myFriends;

	MyFriendsFrequentClickListener(MyFriends owner) {
		myFriends = owner;
	}

	@Override
	public final void onClick(View view) {
		MyFriends.startActivityWithExtras(myFriends, AddFriendType.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(myFriends.menuPage)},
				myFriends.currentUser, myFriends.currentGame);
	}
}
