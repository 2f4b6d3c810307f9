package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableUser;

/** SearchFriends: opens the home page of the user that was tapped. */
final class SearchFriendsItemClickListener implements AdapterView.OnItemClickListener {
	private SearchFriends searchFriends;

	SearchFriendsItemClickListener(SearchFriends owner) {
		searchFriends = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchFriends.startActivityWithExtras(searchFriends, HomePage.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(searchFriends.menuPage)},
				(TableUser) searchFriends.resultAdapter.getItem(position), searchFriends.currentGame);
	}
}
