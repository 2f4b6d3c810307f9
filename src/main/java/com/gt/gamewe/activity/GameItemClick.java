package com.gt.gamewe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gt.socialwe.table.TableGame;

/** 游戏广场-游戏列表点击监听器。 */
final class GameItemClick implements AdapterView.OnItemClickListener {

	/** 游戏广场。 */
	private GameCenter center;
	
	/** 游戏类型的Tab标签序号。 */
	private final int tabIndex;
	
	/**
	 * 游戏广场-游戏列表点击监听器。
	 * @param center 游戏广场。
	 * @param tabIndex 游戏类型的Tab标签序号。
	 */
	GameItemClick(GameCenter center, int tabIndex) {
		this.center = center;
		this.tabIndex = tabIndex;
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
		// The clicked item is passed to GameInfo as a TableGame, so this tab's adapter must hold
		// TableGame items.
		center.tabAdapters[tabIndex].notifyDataSetInvalidated();
		String[] names = new String[] {
    			"Key_MenuButtonID"
            };
    	String[] values = new String[] {
    			String.valueOf(center.menuPage)
            };
    	GameCenter.startActivityWithExtras(center, GameInfo.class,
                names,
                values,
                center.currentUser, (TableGame) center.tabAdapters[tabIndex].getItem(position));
	}

}
