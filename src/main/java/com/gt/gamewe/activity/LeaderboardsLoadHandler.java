/*
 * Loads a tab when a message is posted whose what is the tab index. It shows the loading dialog
 * and requests that tab's stored page as it is, 20 users per page.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

import com.gt.socialwe.AppConfig;

/** ItemLeaderboards: requests the current page of the tab given as msg.what. */
final class LeaderboardsLoadHandler extends Handler {
	private ItemLeaderboards leaderboards;

	LeaderboardsLoadHandler(ItemLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// what must be a valid index into sortValues and pageNumbers.
		int tab = message.what;
		leaderboards.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		ItemLeaderboards.sendTopPlayers(AppConfig.userId, leaderboards.currentUser.id,
				leaderboards.currentGame.id, leaderboards.sortValues[tab], leaderboards.itemId,
				leaderboards.sortKind, leaderboards.pageNumbers[tab], 20);
	}
}
