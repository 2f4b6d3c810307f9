package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableUser;

/** ItemLeaderboards: opens the home page of the user that was tapped in the locally stored board. */
final class LocalLeaderboardsItemListener implements AdapterView.OnItemClickListener {
	private ItemLeaderboards leaderboards;

	LocalLeaderboardsItemListener(ItemLeaderboards owner) {
		leaderboards = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemLeaderboards.startActivityWithExtras(leaderboards, HomePage.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(leaderboards.menuPage)},
				(TableUser) leaderboards.userAdapters[0].getItem(position), leaderboards.currentGame);
	}
}
