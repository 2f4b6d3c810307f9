/*
 * Opens HomePage for the user at the tapped position in one tab's adapter, and passes the owner's
 * menuPage and current game; each tab gets its own listener, fixed by tabIndex.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableUser;

/** ItemLeaderboards: opens the home page of the user that was tapped on one tab. */
final class LeaderboardsItemListener implements AdapterView.OnItemClickListener {
	private ItemLeaderboards leaderboards;
	private final int tabIndex;

	LeaderboardsItemListener(ItemLeaderboards owner, int tabIndex) {
		leaderboards = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter must hold TableUser items or the cast fails, and tabIndex must match the
		// list this listener is attached to.
		ItemLeaderboards.startActivityWithExtras(leaderboards, HomePage.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(leaderboards.menuPage)},
				(TableUser) leaderboards.userAdapters[tabIndex].getItem(position), leaderboards.currentGame);
	}
}
