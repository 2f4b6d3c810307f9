package com.gt.socialwe;

import android.view.View;

import com.gt.gamewe.activity.GameAchieve;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

/**
 * AchievementsClickListener class
 * 
 */
final class AchievementsClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final TableUser user;
	private final SocialWeActivity activity;
	private final TableGame game;

	AchievementsClickListener(SocialWeActivity owner, TableUser user, SocialWeActivity activity, TableGame game) {
		this.owner = owner;
		this.user = user;
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		String keys[] = { "Key_MenuButtonID" };
		String values[] = { String.valueOf(owner.menuPage) };
		SocialWeActivity.startActivityWithExtras(activity, GameAchieve.class, keys, values, user, game);
	}
}
