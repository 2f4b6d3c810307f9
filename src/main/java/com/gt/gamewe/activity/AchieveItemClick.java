package com.gt.gamewe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gt.socialwe.view.NoFocusGridView;

/** 游戏成就界面-成就图形列表点击监听器。 */
final class AchieveItemClick implements AdapterView.OnItemClickListener {

	/** 游戏成就界面。 */
	private GameAchieve achieve;
	
	/** 成就图形列表。 */
	private final NoFocusGridView listView;
	
	/**
	 * 游戏成就界面-成就图形列表点击监听器。
	 * @param achieve 游戏成就界面。
	 * @param listView 成就图形列表。
	 */
	AchieveItemClick(GameAchieve achieve, NoFocusGridView listView) {
		this.achieve = achieve;
		this.listView = listView;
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
		// Only one item can be selected at a time; clicking the selected item clears its
		// selection.
		achieve.adapter.toggleSelection(position);
		// Resets focus handling so the grid itself can take focus again after the tap.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	}

}
