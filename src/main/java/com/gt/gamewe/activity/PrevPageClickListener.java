/*
 * Shows a loading message and requests the page before pageNo, 20 rows per page. pageNo itself
 * changes only when LeaderboardsHandler reads Key_PageNo from a message.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class PrevPageClickListener implements View.OnClickListener {
	private GameLeaderboards leaderboards;

	PrevPageClickListener(GameLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void onClick(View view) {
		GameLeaderboards.showMessage(leaderboards, null, AppConfig.loadingTexts[AppConfig.language]);
		GameLeaderboards.sendLeaderItems(AppConfig.userId, leaderboards.currentUser.id, leaderboards.currentGame.id, 0, leaderboards.pageNo - 1, 20);
	}
}
