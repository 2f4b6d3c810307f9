package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.HomePage;
import com.gt.socialwe.table.TableUser;

/**
 * HomePageClickListener class
 * 
 */
final class HomePageClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;
	private final TableUser usr2;

	HomePageClickListener(SocialWeActivity owner, SocialWeActivity activity,
			TableUser tablUser) {
		this.owner = owner;
		this.activity = activity;
		this.usr2 = tablUser;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		String values[] = { String.valueOf(owner.menuButtonId) };
		SocialWeActivity.openPage(activity, HomePage.class, keys, values, usr2, owner.currentGame);
	}
}
