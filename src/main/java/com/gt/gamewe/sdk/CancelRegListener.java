/*
 * Click listener that cancels the SDK's registration dialog held in the shared `GWSDK` instance.
 */
package com.gt.gamewe.sdk;

import android.view.View;

/**
 * CancelRegListener for handling click event
 * 
 */
final class CancelRegListener implements View.OnClickListener {
	private GWSDK sdk;

	CancelRegListener(GWSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onClick(View v) {
		sdk.regDiglog.cancel();
	}
}
