package com.gt.gamewe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gt.socialwe.GameListAdapter;

/** Shows a page of games that arrived for MyGame, with its page buttons. */
final class MyGameHandler extends Handler {
	private MyGame myGame;

	MyGameHandler(MyGame owner) {
		myGame = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		myGame.gameAdapter = new GameListAdapter(myGame, myGame, myGame.games, "swkl.png");
		myGame.gameListView.setAdapter(myGame.gameAdapter);
		Bundle bundle = message.getData();
		myGame.pageNo = bundle.getInt("Key_PageNo");
		myGame.topButton.setVisibility(myGame.pageNo > 1 ? View.VISIBLE : View.GONE);
		// Pages hold 20 games and a partial page counts as a page.
		int sum = bundle.getInt("Key_Sum");
		int pageCount = sum / 20;
		if (sum % 20 > 0)
			++pageCount;
		myGame.bottomButton.setVisibility(myGame.pageNo < pageCount ? View.VISIBLE : View.GONE);
		myGame.dismissProgressDialog();
	}
}
