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
	private final TableUser usr2;

	UserItemClickListener(SocialWeActivity owner, SocialWeActivity activity,
			TableUser tablUser) {
		this.owner = owner;
		this.activity = activity;
		this.usr2 = tablUser;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		String values[] = { String.valueOf(owner.menuPage) };
		SocialWeActivity.startActivityWithExtras(activity, HomePage.class, keys, values, usr2, owner.currentGame);
	}
}
