/*
 * ListView that watches its own touches: a press stores the touch point, a release overwrites
 * those fields with the distance moved, and more than 40 pixels of vertical travel makes the
 * adapter announce a data change so visible rows rebind. The listener returns false, so the list
 * still gets every event for scrolling and clicks.
 */
package com.gt.socialwe.customview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

public class ListView extends android.widget.ListView {
	
	float downX;
	float downY;
	
	public ListView(Context context)
	{
		super(context);
		installTouchListener(this);
	}
	
	private void installTouchListener(final ListView listView)
	{
		this.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					// keeps the movement distance since the press
					downY = Math.abs(event.getY() - downY);
					downX = Math.abs(event.getX() - downX);
					// Example: press at y 100, release at y 150 gives travel 50, so rows refresh;
					// the adapter must be a BaseAdapter and already set, or the cast below throws.
					if (downY > 40)
					{
						((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
					}
					break;
				}
				return false;
			}
		});
	}
}
