package com.gt.socialwe.view;

import android.content.Context;
import android.widget.GridView;

/**
 * Grid whose rows take no focus, so a tap on a row reaches the grid's item click listener.
 */
public final class NoFocusGridView extends GridView {

	public NoFocusGridView(Context context) {
		super(context);
		setFocusable(false);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}
}
