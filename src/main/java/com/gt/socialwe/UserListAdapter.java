/*
 * List adapter that builds one row per `TableUser`. Each row shows the user's icon, name and
 * signature, with up/down button images chosen from the list size and the row position.
 */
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
	private String buttonImage;

	public UserListAdapter(SocialWeActivity owner, Context context,
			ArrayList items, String buttonImage) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = items;
		this.buttonImage = buttonImage;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are requested.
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
		TableUser user = (TableUser) items.get(position);
		Bitmap icon = owner.loadBitmap(user.icon);

		String upImage = SocialWeActivity.getButtonImageName(items.size(), position, true);
		String downImage = SocialWeActivity.getButtonImageName(items.size(), position, false);

		return owner.createItem(context, icon, user.name, user.sign, upImage, downImage, buttonImage);
	}
}
