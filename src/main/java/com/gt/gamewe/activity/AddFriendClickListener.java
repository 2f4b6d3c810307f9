package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class AddFriendClickListener implements View.OnClickListener {

	private HomePage act;
	
	AddFriendClickListener(HomePage page) {
		this.act = page;
	}
	
	/**
	 * Sends action 1 for the shown profile and game. The loading dialog opens first and stays open
	 * until a reply closes it.
	 */
	@Override
	public final void onClick(View view) {
		HomePage.showLoading(act, null, AppConfig.loadingTexts[AppConfig.language]);
		
		HomePage.sendGameStatus(AppConfig.userId, act.currentUser.id,
				act.currentGame.id, (byte) 1);
	}

}
