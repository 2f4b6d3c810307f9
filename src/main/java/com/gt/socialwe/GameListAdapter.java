/*
 * List adapter that builds a rated row for each `TableGame`. The row shows the game's icon, its
 * publisher, name and rating, and up/down button images chosen from the list size and the row
 * position.
 */
package com.gt.socialwe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gt.socialwe.table.TableGame;

import java.util.ArrayList;

/**
 * GameListAdapter class
 * 
 */

public final class GameListAdapter extends BaseAdapter {
	private SocialWeActivity owner;
	private Context context;
	private ArrayList items;
	private String buttonImage;

	public GameListAdapter(SocialWeActivity activity, Context context,
			ArrayList items, String buttonImage) {
		super();
		this.owner = activity;
		this.context = context;
		this.items = items;
		this.buttonImage = buttonImage;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items == null ? null : items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A null list makes `getCount` return 0, so this branch is normally not reached.
		if (items == null)
			return null;

		TableGame game = (TableGame) items.get(position);

		Bitmap icon = owner.loadBitmap(game.icon);

		String vendor = "";
		// The owner is preferred when it is non-empty; if it is null or "", the vendor is shown
		// instead.
		if (game.owner != null && game.owner.length() > 0) {
			vendor = game.owner;
		}

		else {
			vendor = game.vendor;
		}

		String upImage = SocialWeActivity.getButtonImageName(items.size(), position, true);
		String downImage = SocialWeActivity.getButtonImageName(items.size(), position, false);

		return owner.createRatedItem(context, icon, vendor, game.name, game.rating, upImage, downImage,
				buttonImage);
	}
}
