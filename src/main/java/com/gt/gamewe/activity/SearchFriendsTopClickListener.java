package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** SearchFriends: asks for the previous page of the search. */
final class SearchFriendsTopClickListener implements View.OnClickListener {
	private SearchFriends searchFriends;

	SearchFriendsTopClickListener(SearchFriends owner) {
		searchFriends = owner;
	}

	@Override
	public final void onClick(View view) {
		searchFriends.pageNo--;
		searchFriends.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		SearchFriends.sendSearchSWUser(AppConfig.userId, searchFriends.searchBox.getText().toString(),
				searchFriends.pageNo, 20);
	}
}
