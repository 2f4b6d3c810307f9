/*
 * Click listener that starts the `GAMEwe` activity from the logo view's context. It does this only
 * while the SDK is neither already inside it nor loading.
 */
package com.gt.gamewe.sdk;

import android.content.Intent;
import android.view.View;

import com.gt.gamewe.activity.GAMEwe;

/**
 * OpenGameListener for handling click event
 * 
 */
final class OpenGameListener implements View.OnClickListener {
	private GwView view;

	OpenGameListener(GwView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (GWSDK.isInGamewe == false && GWSDK.Loading == false) {
			Intent intent = new Intent();
			intent.setClass(view.context, GAMEwe.class);
			view.context.startActivity(intent);
			// Setting the flag makes further taps do nothing until something else clears it.
			GWSDK.isInGamewe = true;
		}

	}
}
