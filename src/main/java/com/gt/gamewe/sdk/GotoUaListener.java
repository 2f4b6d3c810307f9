/*
 * Click listener that opens the UA flow through the SDK, using the SDK's static context.
 */
package com.gt.gamewe.sdk;

import android.view.View;

/**
 * GotoUaListener for handling click event
 * 
 */

final class GotoUaListener implements View.OnClickListener {
	private GWSDK sdk;

	GotoUaListener(GWSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onClick(View v) {

		sdk.gotoUA(GWSDK.context);
		
	}
}
