/*
 * Opens HomePage for the user bound at construction when its item is clicked. It passes the
 * owner's current game and, under Key_MenuButtonID, the page the owner shows at click time.
 */
package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.HomePage;
import com.gt.socialwe.table.TableUser;

/**
 * UserItemClickListener class
 * 
 */
final class UserItemClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;
	private final TableUser user;

	UserItemClickListener(SocialWeActivity owner, SocialWeActivity activity,
			TableUser user) {
		this.owner = owner;
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		String values[] = { String.valueOf(owner.menuPage) };
		SocialWeActivity.startActivityWithExtras(activity, HomePage.class, keys, values, user, owner.currentGame);
	}
}
