/*
 * Stand-in for an outside ad SDK's banner view that no registry serves. It shows no ad: it is an
 * empty View that takes its place in the layout and never calls its listener.
 */
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView(Context context, AttributeSet attrs, int defStyle, String appId, int refreshSeconds, boolean test) {
		super(context, attrs);
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
	}
}
