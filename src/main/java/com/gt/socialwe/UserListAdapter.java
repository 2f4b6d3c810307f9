package com.gt.socialwe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gt.socialwe.table.TableUser;

import java.util.ArrayList;

/**
 * UserListAdapter class
 * 
 */
public final class UserListAdapter extends BaseAdapter {
	private SocialWeActivity owner;
	private Context context;
	private ArrayList items;
	private String tag;

	public UserListAdapter(SocialWeActivity owner, Context c,
			ArrayList items, String tag) {
		super();
		this.owner = owner;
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
		TableUser fInfo1 = (TableUser) items.get(position);
		Bitmap b = owner.loadBitmap(fInfo1.icon);

		String pt = SocialWeActivity.getButtonImageName(items.size(), position, true);
		String pb = SocialWeActivity.getButtonImageName(items.size(), position, false);

		return owner.createItem(context, b, fInfo1.name, fInfo1.sign, pt, pb, tag);
	}
}
