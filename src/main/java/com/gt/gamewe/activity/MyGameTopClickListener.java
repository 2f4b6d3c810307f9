package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** MyGame: asks for the previous page of games, in the same form as the first request. */
final class MyGameTopClickListener implements View.OnClickListener {
	private MyGame myGame;

	MyGameTopClickListener(MyGame owner) {
		myGame = owner;
	}

	@Override
	public final void onClick(View view) {
		myGame.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		MyGame.sendGameList(
				AppConfig.userId,
				myGame.currentUser == null ? AppConfig.userId : myGame.currentUser.id,
				String.valueOf(0),
				myGame.gameTypeId > 0 ? 0 : 2,
				myGame.gameTypeId,
				myGame.pageNo - 1,
				20);
	}
}
