/*
 * Opens MyGame for the game type that was tapped. The item's score is sent as the type id and its
 * title as the screen title. The menu page and list kind 0 go with them, along with the current
 * user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.ListItem;

/** 游戏广场-游戏类型列表点击监听器。 */
final class GameKindItemClick implements AdapterView.OnItemClickListener {

	/** 游戏广场。 */
	private GameCenter center;

	/**
	 * 游戏广场-游戏类型列表点击监听器。
	 * @param center 游戏广场。
	 */
	GameKindItemClick(GameCenter center) {
		this.center = center;
	}

	/**
	 * 点击该按钮后执行的动作。
	 * @param parent 点击控件的父视图。
	 * @param view 点击的控件视图。
	 * @param position 点击选项的序号。
	 * @param id 点击选项的ID。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This runs only after CenterLoadHandler has set typeAdapter, since the type list is
		// filled through that adapter.
		center.typeAdapter.notifyDataSetInvalidated();
		// These keys pair by position with the values below. The ListItem's score field is the
		// value sent under Key_GameTypeID.
		String[] names = new String[] { "Key_MenuButtonID", 
				"Key_GameTypeID", "Key_Title", "Key_GameListKind" };
		String[] values = new String[] { String.valueOf(center.menuPage),
				String.valueOf(((ListItem)center.typeAdapter.getItem(position)).score),
				((ListItem) center.typeAdapter.getItem(position)).title,
				String.valueOf(0) };
		GameCenter.startActivityWithExtras(center, MyGame.class, names, values, center.currentUser, center.currentGame);
	}

}
