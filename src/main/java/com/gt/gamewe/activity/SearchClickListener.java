package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** SearchFriends: asks for the first page of users whose name matches the search box. */
final class SearchClickListener implements View.OnClickListener {
	private SearchFriends searchFriends;

	SearchClickListener(SearchFriends owner) {
		searchFriends = owner;
	}

	@Override
	public final void onClick(View view) {
		searchFriends.pageNo = 1;
		searchFriends.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		SearchFriends.sendSearchSWUser(AppConfig.userId, searchFriends.searchBox.getText().toString(),
				searchFriends.pageNo, 20);
	}
}
