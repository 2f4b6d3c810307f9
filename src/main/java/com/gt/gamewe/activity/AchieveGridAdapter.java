package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gt.socialwe.table.TableGame;

/** 游戏成就界面-成就图形列表适配器。 */
final class AchieveGridAdapter extends BaseAdapter {

	/** 游戏成就界面GameAchieve。 */
	private GameAchieve achieve;
	
	/** 调用这个适配器的Activity。 */
	private Context context;
	
	/** 显示成就信息的游戏。 */
	private TableGame game;
	
	/** 显示成就信息的用户ID。 */
	private int userId;
	
	/** 列表项是否被选中。 */
	private boolean[] selectedFlags;
	
	/** 列表项使用的图形名称。 */
	private String badge;
	
	/** 
	 * 游戏成就界面-成就图形列表适配器。
	 * @param achieve 游戏成就界面GameAchieve。
	 * @param context 调用这个适配器的Activity。
	 * @param game 显示成就信息的游戏。
	 * @param userId 显示成就信息的用户ID。
	 * @param badge 列表项使用的图形名称。
	 */
	public AchieveGridAdapter(GameAchieve achieve,
			Context context, TableGame game,
			int userId, String badge) {
		this.achieve = achieve;
		this.context = context;
		this.game = game;
		this.userId = userId;
		// selectedFlags stays null when the game has no achievements, and toggleSelection then returns
		// early.
		if(game.achievenames!=null)
			selectedFlags = new boolean[game.achievenames.length];
		this.badge = badge;
	}
	
	/**
	 * 切换列表项的选中状态，其余列表项取消选中。
	 * @param position 列表的序号。
	 */
	public void toggleSelection(int position) {
		if(selectedFlags==null)return;
        // Flips the tapped item, then clears all the others, so at most one flag is true.
        selectedFlags[position] = !selectedFlags[position];
        for(int i=0;i<selectedFlags.length;i++)
        	if(position!=i)selectedFlags[i] = false;
        notifyDataSetChanged();
    }
	
	/**
	 * 返回列表项的个数。
	 * @return 列表项的个数。
	 */
	@Override
	public int getCount() {
		// A null name list counts as 0 items, so getView is never called.
		return game.achievenames==null ? 0
				: game.achievenames.length;
	}

	/**
	 * 获取指定列表项的数据。
	 * @param position 列表项的序号。
	 * @return 列表项的数据。
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * 获取指定列表项的ID。
	 * @param position 列表项的序号。
	 * @return 列表项的ID。
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
    /**
     * 获取指定列表项的显示内容。
     * @param position 要获取的列表项，从0开始。
     * @param convertView 列表项的现有视图。
     * @param parent 列表项的父视图。
     */
	@Override
	public View getView(int position,
			View convertView, ViewGroup parent) {
		// A null result means no completion data, so every item is drawn as not done.
		boolean[] result = game.getUserAchieveDone(userId);
		Bitmap bitmap = achieve.loadBitmap(game.achieveicons[position]);
		// All the achievement arrays are indexed by position, so they must be as long as
		// achievenames.
		return achieve.createItemView(context, bitmap,
				game.achievenames[position],
				result==null ? false:result[position],
				game.achievepoints[position], game.achieveinfos[position],
				selectedFlags[position],
				GameAchieve.getButtonImageName(game.achievenames.length, position, true),
				GameAchieve.getButtonImageName(game.achievenames.length, position, false),
				badge);
	}
	
}
