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
	private String tag;

	public GameListAdapter(SocialWeActivity activity, Context c,
			ArrayList items, String tag) {
		super();
		this.owner = activity;
		this.context = c;
		this.items = items;
		this.tag = tag;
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

		if (items == null)
			return null;

		TableGame fInfo1 = (TableGame) items.get(position);

		Bitmap b = owner.loadBitmap(fInfo1.icon);

		String str = "";
		if (fInfo1.owner != null && fInfo1.owner.length() > 0) {
			str = fInfo1.owner;
		}

		else {
			str = fInfo1.vendor;
		}

		String pt = SocialWeActivity.getButtonImageName(items.size(), position, true);
		String pb = SocialWeActivity.getButtonImageName(items.size(), position, false);

		return owner.createRatedItem(context, b, str, fInfo1.name, fInfo1.rating, pt, pb,
				tag);
	}
}
