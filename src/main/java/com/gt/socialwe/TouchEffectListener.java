/*
 * Swaps a view's look while a finger is on it. ACTION_DOWN sets the pressed image, loaded by
 * owner.loadBitmap and wrapped by DeviceId.toDrawable, and the pressed text colour; ACTION_UP, or
 * a move that leaves the view, puts the normal ones back. onTouch always returns false, so the
 * view's own click handling still gets the event.
 */
package com.gt.socialwe;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * TouchEffectListener class: swaps background and text colour while the view is pressed; 0 means
 * no text colour.
 * 
 */
final class TouchEffectListener implements View.OnTouchListener {
	private SocialWeActivity owner;
	private final String pressedImage;
	private final String normalImage;
	private final int pressedColor;
	private final int normalColor;

	TouchEffectListener(SocialWeActivity owner, String pressedImage, String normalImage, int pressedColor, View view,
	        int normalColor) {
		this.owner = owner;
		this.pressedImage = pressedImage;
		this.normalImage = normalImage;
		this.pressedColor = pressedColor;
		this.normalColor = normalColor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The pressed image is set only when a normal image exists, so a view without one
				// keeps its background throughout.
				if (normalImage != null) {
					v.setBackgroundDrawable(DeviceId.toDrawable(owner.loadBitmap(pressedImage)));
				}
				// Setting a colour casts the view to Button, so a non-zero colour suits only
				// Buttons.
				if (pressedColor != 0) {
					((Button) v).setTextColor(pressedColor);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Coordinates are view-local, so on a 100x40 view a move to (120, 10) restores the
				// look. Each further move outside restores again, and moving back inside does not
				// press the view again.
				if (x < 0 || y < 0 || x > v.getWidth() || y > v.getHeight()) {
					restore(v);
				}
				break;
			case MotionEvent.ACTION_UP:
				restore(v);
				break;
		}
		return false;
	}

	private void restore(View v) {
		if (normalImage != null) {
			v.setBackgroundDrawable(DeviceId.toDrawable(owner.loadBitmap(normalImage)));
		}
		if (normalColor != 0) {
			((Button) v).setTextColor(normalColor);
		}
	}
}
