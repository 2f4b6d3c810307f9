/*
 * Opens the GameInfo screen for one game when its item is clicked. It hands
 * SocialWeActivity.startActivityWithExtras the owner's current user, the game bound at
 * construction and, under Key_MenuButtonID, the page the owner shows.
 */
package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.GameInfo;
import com.gt.socialwe.table.TableGame;

/**
 * GameItemClickListener class
 *
 */
final class GameItemClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;
	private final TableGame game;

	GameItemClickListener(SocialWeActivity owner, SocialWeActivity activity,
			TableGame game) {
		this.owner = owner;
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		// menuPage is read at click time, so a page change after construction is picked up.
		String values[] = { String.valueOf(owner.menuPage) };
		SocialWeActivity.startActivityWithExtras(activity, GameInfo.class, keys, values,
				owner.currentUser, game);
	}
}
