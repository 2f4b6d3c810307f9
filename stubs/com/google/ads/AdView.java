/*
 * Stand-in for the ad network's banner view (an outside SDK no registry serves). It shows no ad:
 * it is an empty View that takes its place in the layout.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
