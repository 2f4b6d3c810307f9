/*
 * A button that toggles between two looks: setSelected stores the state and swaps the text color
 * and background drawable together.
 */
package com.gt.socialwe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Custom selectable/toggle-able button class.
 */
public final class SelectableButton extends Button 
{
	boolean selected;
	Drawable selectedBackground;	
	Drawable unselectedBackground;
	int selectedTextColor;
	int unselectedTextColor;	
	
	private OnTouchListener touchListener = new ButtonTouchListener(this);
	
	public SelectableButton(Context context, String text, int selectedColor, int unselectedColor, 
			Drawable selectedBg, Drawable unselectedBg, boolean isSelected) {
		super(context);
		setText(text);
		selectedTextColor = Color.BLACK;
		unselectedTextColor = Color.GRAY;
		selectedBackground = selectedBg; unselectedBackground = unselectedBg;
		this.setOnTouchListener(this.touchListener);
		// Called last, once colors and drawables are assigned, so the initial look uses them
		// instead of null backgrounds.
		setSelected(isSelected);
	}
	/**
	 * Specifies whether current button is selected or not. 
	 * @param isSelected
	 */
	@Override
	public final void setSelected(boolean isSelected)	{
		// The state lives in this field; super is not called, so View's own selected state is left
		// unchanged.
		selected = isSelected;
		setTextColor(selected ? selectedTextColor : unselectedTextColor);
		setBackgroundDrawable(selected ? selectedBackground : unselectedBackground);
	}
} // end of class
