package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;

/**
 * 显示滚动图片的Adapter
 */
public class GameInfo$ImageAdapter extends BaseAdapter {
	private Context context;
	private Bitmap[] bitmaps;

	private String[] urls;

	private int[] ids;

	public GameInfo$ImageAdapter(final GameInfo outer, Context c, String[] arr) {
		context = c;
		// Entries come in pairs (url, id), so the count is half of arr.length; an odd last entry
		// is ignored. Each id must be a valid integer or parseInt throws.
		urls = new String[arr.length / 2];
		ids = new int[arr.length / 2];
		bitmaps = new Bitmap[arr.length / 2];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = arr[2 * i];
			ids[i] = Integer.parseInt(arr[2 * i + 1]);
			NetClient.getInstance();
			final String base = String.valueOf(NetClient.getServerUrl());
			// Every bitmap is loaded once, on a thread of its own; the gallery shows it when it has
			// come.
			final int n = i;
			new Thread() {
				public void run() {
					bitmaps[n] = DeviceId.loadBitmapFromUrl(
						base + "/swimage/image/" + urls[n]);
					outer.runOnUiThread(new Runnable() {
						public void run() {
							notifyDataSetChanged();
						}
					});
				}
			}.start();
		}
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(
		int pos,
		View view,
		ViewGroup parent) {
		// A new view is made on every call and the recycled view is never used; each image is
		// drawn at 120 by 160 dp.
		ImageView i = new ImageView(
			context);
		i.setImageBitmap(bitmaps[pos]);
		i
			.setScaleType(ImageView.ScaleType.FIT_XY);
		i
			.setLayoutParams(new Gallery.LayoutParams(
				DeviceId.dipToPx(context, 120.0F),
				DeviceId.dipToPx(context, 160.0F)));
		return i;
	}

}
