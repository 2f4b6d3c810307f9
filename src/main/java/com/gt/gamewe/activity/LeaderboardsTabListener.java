/*
 * Switches to this listener's tab. A click on the tab already shown does nothing. A tab that
 * already has an adapter is shown from its saved page and button visibility, with no request.
 * Otherwise the loading dialog opens and the tab's stored page is requested.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** ItemLeaderboards: tab click; a loaded tab shows at once, another is requested first. */
final class LeaderboardsTabListener implements View.OnClickListener {
	private ItemLeaderboards leaderboards;
	private final int tabIndex;

	LeaderboardsTabListener(ItemLeaderboards owner, int tabIndex) {
		leaderboards = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View view) {
		// A repeat tap on the shown tab sends no request and changes no view.
		if (tabIndex == leaderboards.selectedTab)
			return;
		// A non-null adapter is taken to mean the tab already holds a page.
		if (leaderboards.userAdapters[tabIndex] != null) {
			for (int i = 0; i < leaderboards.tabTitles.length; i++)
				leaderboards.pageViews[i].setVisibility(i == tabIndex ? View.VISIBLE : View.GONE);
			leaderboards.topButton.setVisibility(leaderboards.topVisibility[tabIndex]);
			leaderboards.bottomButton.setVisibility(leaderboards.bottomVisibility[tabIndex]);
			// selectedTab is set before selectTab, in the same order the result handler uses.
			leaderboards.selectedTab = tabIndex;
			leaderboards.selectTab(tabIndex);
		} else {
			// The tab switches when the reply reaches LeaderboardsResultHandler.
			leaderboards.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			ItemLeaderboards.sendTopPlayers(AppConfig.userId, leaderboards.currentUser.id,
					leaderboards.currentGame.id, leaderboards.sortValues[tabIndex], leaderboards.itemId,
					leaderboards.sortKind, leaderboards.pageNumbers[tabIndex], 20);
		}
	}
}
