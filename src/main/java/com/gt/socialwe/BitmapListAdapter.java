package com.gt.socialwe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * BitmapListAdapter class
 * 
 */
public final class BitmapListAdapter extends BaseAdapter {
	private SocialWeActivity owner;
	private Context context;
	private ArrayList items;
	private String tag;

	public BitmapListAdapter(SocialWeActivity activity, Context c,
			ArrayList item,
			String tag) {
		super();
		this.owner = activity;
		this.context = c;
		this.items = item;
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
		ListItem fInfo1 = (ListItem) items.get(position);
		Bitmap b = owner.loadBitmap(fInfo1.iconUrl);

		String pt = SocialWeActivity.getButtonImageName(items.size(), position, true);
		String pb = SocialWeActivity.getButtonImageName(items.size(), position, false);

		Bitmap icons[] = { b };
		return owner.createMultiImageItem(this.context, icons, fInfo1.title, pt, pb,
				this.tag);
	}

}
