/*
 * Turns a tap on any row of the AddFriendType list into a jump to SearchFriends; position and id
 * are not read, so every row opens the same page with the owner's menuPage, user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.BitmapListAdapter;

/** AddFriendType: a tapped friend type opens SearchFriends. */
final class FriendTypeClickListener implements AdapterView.OnItemClickListener {
	private AddFriendType addFriendType;
	private final BitmapListAdapter adapter;

	FriendTypeClickListener(AddFriendType owner, BitmapListAdapter adapter) {
		addFriendType = owner;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is invalidated before the next page is started, from this same call.
		adapter.notifyDataSetInvalidated();
		AddFriendType.startActivityWithExtras(addFriendType, SearchFriends.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(addFriendType.menuPage)},
				addFriendType.currentUser, addFriendType.currentGame);
	}
}
