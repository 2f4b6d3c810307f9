package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.GameCenter;
import com.gt.gamewe.activity.HomePage;
import com.gt.gamewe.activity.MyFriends;

/**
 * MenuButtonClickListener class: the bottom bar opens the home page (0), the friends (1) or the
 * game center (2); a guest is asked to log in for the first two.
 * 
 */
final class MenuButtonClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final int index;
	private final SocialWeActivity activity;

	MenuButtonClickListener(SocialWeActivity owner, int index, SocialWeActivity activity) {
		this.owner = owner;
		this.index = index;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (index == owner.menuPage) {
			return;
		}
		if (index != 2 && AppConfig.userId <= 0) {
			owner.showDialog(activity, (byte) 2);
			return;
		}
		Class target = index == 0 ? HomePage.class : index == 1 ? MyFriends.class : GameCenter.class;
		String keys[] = { "Key_MenuButtonID" };
		String values[] = { String.valueOf(index) };
		SocialWeActivity.startActivityWithExtras(activity, target, keys, values, owner.currentUser, owner.currentGame);
	}
}
