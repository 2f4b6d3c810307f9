/*
 * Handler whose every message shows the SDK's registration dialog, passing null.
 */
package com.gt.gamewe.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * RegDialogHandler for handle message
 * 
 */
final class RegDialogHandler extends Handler {
	private GWSDK sdk;

	RegDialogHandler(GWSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		sdk.showRegDiglog(null);
	}
}
