/*
 * Requests the next page of the board on the shown tab while the loading dialog is open;
 * pageNumbers is not changed here, only when the reply is handled.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** ItemLeaderboards: asks for the next page of the board on the shown tab. */
final class LeaderboardsBottomClickListener implements View.OnClickListener {
	private ItemLeaderboards leaderboards;

	LeaderboardsBottomClickListener(ItemLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void onClick(View view) {
		int tab = leaderboards.selectedTab;
		leaderboards.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		// For example, tab 1 on page 3 asks for page 4, with 20 users per page.
		ItemLeaderboards.sendTopPlayers(AppConfig.userId, leaderboards.currentUser.id,
				leaderboards.currentGame.id, leaderboards.sortValues[tab], leaderboards.itemId,
				leaderboards.sortKind, leaderboards.pageNumbers[tab] + 1, 20);
	}
}
