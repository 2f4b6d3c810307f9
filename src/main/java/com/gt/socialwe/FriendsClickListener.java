/*
 * Handles a tap on a view by starting MyFriends from the stored activity, passing the user and
 * game along with the owner's menuPage under Key_MenuButtonID.
 */
package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.MyFriends;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

/**
 * FriendsClickListener class
 * 
 */
final class FriendsClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final TableUser user;
	private final SocialWeActivity activity;
	private final TableGame game;

	FriendsClickListener(SocialWeActivity owner, TableUser user, SocialWeActivity activity, TableGame game) {
		this.owner = owner;
		this.user = user;
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		// menuPage is read at click time and sent as a decimal string, so 1 becomes "1".
		String values[] = { String.valueOf(owner.menuPage) };
		SocialWeActivity.startActivityWithExtras(activity, MyFriends.class, keys, values, user, game);
	}
}
