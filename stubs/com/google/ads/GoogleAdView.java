/*
 * Stand-in for the text-ad view of an outside ad SDK that no registry serves. It shows no ad: it
 * is an empty View that takes its place in the layout.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

public class GoogleAdView extends View {

	public GoogleAdView(Context context) {
		super(context);
	}

	public void showAds(AdSenseSpec spec) {
	}
}
