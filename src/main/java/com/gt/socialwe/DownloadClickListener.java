/*
 * Handles a tap on a view by passing the url of the TableGame given at construction to the owner's
 * openUrl, with the stored activity as the context.
 */
package com.gt.socialwe;

import android.view.View;

import com.gt.socialwe.table.TableGame;

/**
 * DownloadClickListener class
 * 
 */
final class DownloadClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final TableGame game;
	private final SocialWeActivity activity;

	DownloadClickListener(SocialWeActivity owner, TableGame game, SocialWeActivity activity) {
		this.owner = owner;
		this.game = game;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The url is read on each click, so a change to game.url after construction is used.
		owner.openUrl(activity, game.url);
	}
}
