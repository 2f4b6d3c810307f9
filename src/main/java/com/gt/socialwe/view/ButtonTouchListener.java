/*
 * Swaps a SelectableButton's text colour and background between its selected and unselected sets
 * as a touch starts and ends, reading the button's fields on each event.
 */
package com.gt.socialwe.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a SelectableButton: while pressed the button shows the opposite look.
 */
final class ButtonTouchListener implements View.OnTouchListener {
	private final SelectableButton button;

	ButtonTouchListener(SelectableButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				button.setTextColor(button.selected ? button.unselectedTextColor : button.selectedTextColor);
				button.setBackgroundDrawable(button.selected ? button.unselectedBackground : button.selectedBackground);
			}
			break;
			
			// Up and cancel both restore the look that matches selected, so a touch that is
			// cancelled does not leave the pressed look behind.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				button.setTextColor(button.selected ? button.selectedTextColor : button.unselectedTextColor);
				button.setBackgroundDrawable(button.selected ? button.selectedBackground : button.unselectedBackground);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
