/*
 * Opens GameInfo for the game at the tapped position, with the owner's menuPage and current user;
 * the tapped game is handed over in place of the current game.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableGame;

/** MyGame: opens the GameInfo page of the game that was tapped. */
final class MyGameItemClickListener implements AdapterView.OnItemClickListener {
	private MyGame myGame;

	MyGameItemClickListener(MyGame owner) {
		myGame = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is invalidated and then read; getItem must return a TableGame.
		myGame.gameAdapter.notifyDataSetInvalidated();
		MyGame.startActivityWithExtras(myGame, GameInfo.class,
				new String[] {"Key_MenuButtonID"},
				new String[] {String.valueOf(myGame.menuPage)},
				myGame.currentUser, (TableGame) myGame.gameAdapter.getItem(position));
	}
}
