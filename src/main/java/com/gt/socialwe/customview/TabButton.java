/*
 * Button with two looks chosen by setSelected; while a finger is down it previews the opposite
 * look, and release or cancel restores the look of the current state. The touch listener returns
 * false, so the button's own click handling still runs after these color and background swaps.
 */
package com.gt.socialwe.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class TabButton extends Button {

	Drawable selectedBackground;
	Drawable unselectedBackground;
	int selectedTextColor;
	int unselectedTextColor;
	boolean selected;

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				{
					// A selected tab shows white text on the unselected background while pressed,
					// and an unselected one shows the reverse.
					TabButton.this.setTextColor(selected ? unselectedTextColor : selectedTextColor);
					TabButton.this.setBackgroundDrawable(selected ? unselectedBackground : selectedBackground);
				}
				break;
				
				case MotionEvent.ACTION_UP:
				// Cancel is handled like release, so dragging off the button does not leave the
				// preview look in place.
				case MotionEvent.ACTION_CANCEL:
				{
					TabButton.this.setTextColor(selected ? selectedTextColor : unselectedTextColor);
					TabButton.this.setBackgroundDrawable(selected ? selectedBackground : unselectedBackground);
				}
				break;
			}
			return false;
		}
	};	

	public TabButton(Context c, String text, int _selectedTextColor, int _unselectedTextColor,
		Drawable _selectedBackground, Drawable _unselectedBackground, boolean _selected)
	{
		super(c);

		setText(text);
		// text colors are fixed; the color parameters are not used
		this.selectedTextColor = Color.BLACK;
		this.unselectedTextColor = Color.WHITE;
		this.selectedBackground = _selectedBackground;
		this.unselectedBackground = _unselectedBackground;
		// A view keeps one touch listener, so a caller setting its own later drops the press
		// preview.
		this.setOnTouchListener(touchListener);
		// Called after both backgrounds are assigned, so the first look uses them.
		setSelected(_selected);
	}

	/**
	 * Does not call super, so only the field and the look change, not the view's own selected
	 * state.
	 */
	@Override
	public void setSelected(boolean _selected)
	{
		selected = _selected;
		setTextColor(selected ? selectedTextColor : unselectedTextColor);
		setBackgroundDrawable(selected ? selectedBackground : unselectedBackground);
	}
}
