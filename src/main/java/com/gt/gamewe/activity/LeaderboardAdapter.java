/*
 * Feeds the current game's leaderboard arrays to a list view. The item count is the length of
 * leadernames. Each row is built by GameLeaderboards.createLeaderRow from the icon and name at
 * that position, plus the normal and pressed backgrounds chosen by position within the list.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gt.socialwe.table.TableGame;

final class LeaderboardAdapter extends BaseAdapter {
	private GameLeaderboards leaderboards;
	private Context context;
	private TableGame tableGame;
	private String iconName;

	public LeaderboardAdapter(GameLeaderboards owner, Context context, TableGame tableGame, String iconName) {
		super();
		this.leaderboards = owner;
		this.context = context;
		this.tableGame = tableGame;
		this.iconName = iconName;
	}

	@Override
	public final int getCount() {
		// A game with null leadernames gives an empty list instead of failing.
		return (tableGame.leadernames == null) ? 0 : tableGame.leadernames.length;
	}

	@Override
	public final Object getItem(int position) {
		// Each item is simply its boxed position; getView reads the row data from tableGame by
		// that index.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return Integer.valueOf(position).longValue();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call loads the icon and builds a new row. leadericons
		// must be at least as long as leadernames.
		Bitmap bitmap = leaderboards.loadBitmap(tableGame.leadericons[position]);
		return GameLeaderboards.createLeaderRow(leaderboards,
		               context,
		               bitmap,
		               tableGame.leadernames[position],
		               GameLeaderboards.getButtonImageName(tableGame.leadernames.length, position, true),
		               GameLeaderboards.getButtonImageName(tableGame.leadernames.length, position, false),
		               iconName);
	}

}
