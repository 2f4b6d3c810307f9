package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gt.socialwe.UserListAdapter;

/** Shows the users found by SearchFriends, with its page buttons. */
final class SearchFriendsHandler extends Handler {
	private SearchFriends searchFriends;

	SearchFriendsHandler(SearchFriends owner) {
		searchFriends = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		searchFriends.resultAdapter = new UserListAdapter(searchFriends, searchFriends,
				searchFriends.searchResults, "swkl.png");
		searchFriends.resultListView.setAdapter(searchFriends.resultAdapter);
		searchFriends.firstButton.setVisibility(searchFriends.pageNo > 1 ? View.VISIBLE : View.GONE);
		// A search asks for 20 users a page, so only a full page can have a next one.
		searchFriends.secondButton.setVisibility(searchFriends.searchResults.size() >= 20 ? View.VISIBLE : View.GONE);
		searchFriends.dismissProgressDialog();
	}
}
