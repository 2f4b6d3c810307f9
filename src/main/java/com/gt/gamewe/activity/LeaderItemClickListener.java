/*
 * Handles taps on a game's leaderboard list. When a user is signed in, it shows a loading message
 * and opens ItemLeaderboards for the tapped board. The extras passed are the menu page and the
 * board's name, id and sort order as strings, along with the current user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.AppConfig;

final class LeaderItemClickListener implements AdapterView.OnItemClickListener {
	private GameLeaderboards leaderboards;

	LeaderItemClickListener(GameLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// Opening an item's board needs a signed-in user and a positive user id; otherwise the
		// list is redrawn and the handler reruns the page update.
		if (leaderboards.currentUser != null && AppConfig.userId > 0) {
			GameLeaderboards.showMessage(leaderboards, null, AppConfig.loadingTexts[AppConfig.language]);
			leaderboards.leaderAdapter.notifyDataSetInvalidated();
			String[] keys = new String[] {
				"Key_MenuButtonID",
				"Key_Title",
				"Key_LeaderItemID",
				"Key_LeaderItemSort"
			};
			// pos indexes leadernames, leaderids and leadersorts together, so these three arrays
			// must stay parallel. Each value is paired with the key at the same index in keys.
			String[] values = new String[] {
				String.valueOf(leaderboards.menuPage),
				leaderboards.currentGame.leadernames[pos],
				String.valueOf(leaderboards.currentGame.leaderids[pos]),
				String.valueOf(leaderboards.currentGame.leadersorts[pos])
			};
			GameLeaderboards.startActivityWithExtras(leaderboards, ItemLeaderboards.class, keys, values, leaderboards.currentUser, leaderboards.currentGame);
		} else {
			leaderboards.leaderAdapter.notifyDataSetChanged();
			leaderboards.uiHandler.sendMessage(leaderboards.uiHandler.obtainMessage());
		}
	}
}
