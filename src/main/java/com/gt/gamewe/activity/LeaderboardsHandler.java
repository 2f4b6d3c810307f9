/*
 * On each message, rebinds the leaderboard list to a new adapter over currentGame and stores the
 * page number from the message. It then shows the previous and next buttons only when such pages
 * exist, and finally hides the progress indicator.
 */
package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LeaderboardsHandler extends Handler {
	private GameLeaderboards leaderboards;

	LeaderboardsHandler(GameLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		leaderboards.leaderAdapter = new LeaderboardAdapter(leaderboards, leaderboards, leaderboards.currentGame, "swkl.png");
		leaderboards.listView.setAdapter(leaderboards.leaderAdapter);
		Bundle bundle = message.getData();
		leaderboards.pageNo = bundle.getInt("Key_PageNo");
		int visibility = (leaderboards.pageNo > 1) ? View.VISIBLE : View.GONE;
		leaderboards.topButton.setVisibility(visibility);
		int sum = bundle.getInt("Key_Sum");
		// Each page holds 20 rows and the page count rounds up. A Key_Sum of 45 gives 2 full pages
		// plus 1, so page 3 hides the next button; a sum of 0 gives 0 pages and also hides it.
		int pageCount = sum / 20;
		if (sum % 20 > 0)
			++pageCount;
		visibility = (leaderboards.pageNo < pageCount) ? View.VISIBLE : View.GONE;
		leaderboards.bottomButton.setVisibility(visibility);
		GameLeaderboards.hideProgress(leaderboards);
	}
}
