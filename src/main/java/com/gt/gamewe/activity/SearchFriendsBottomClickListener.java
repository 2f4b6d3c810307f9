package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** SearchFriends: asks for the next page of the search. */
final class SearchFriendsBottomClickListener implements View.OnClickListener {
	private SearchFriends searchFriends;

	SearchFriendsBottomClickListener(SearchFriends owner) {
		searchFriends = owner;
	}

	@Override
	public final void onClick(View view) {
		searchFriends.pageNo++;
		searchFriends.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		SearchFriends.sendSearchSWUser(AppConfig.userId, searchFriends.searchBox.getText().toString(),
				searchFriends.pageNo, 20);
	}
}
