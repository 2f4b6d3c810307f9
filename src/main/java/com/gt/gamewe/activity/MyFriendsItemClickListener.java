/*
 * Opens HomePage for the user at the tapped position in one tab's adapter, with the owner's
 * menuPage and current game; each tab gets its own listener, fixed by tabIndex.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableUser;

/** MyFriends: opens the home page of the user that was tapped on one tab. */
final class MyFriendsItemClickListener implements AdapterView.OnItemClickListener {
	private MyFriends myFriends;
	private final int tabIndex;

	MyFriendsItemClickListener(MyFriends owner, int tabIndex) {
		myFriends = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// tabAdapters[tabIndex] must be set and hold TableUser items, or the lookup or the cast
		// fails.
		MyFriends.startActivityWithExtras(myFriends, HomePage.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(myFriends.menuPage)},
				(TableUser) myFriends.tabAdapters[tabIndex].getItem(position), myFriends.currentGame);
	}
}
