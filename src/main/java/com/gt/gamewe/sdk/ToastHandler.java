package com.gt.gamewe.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * ToastHandler for handle message
 * 
 */
final class ToastHandler extends Handler {
	ToastHandler(GWSDK sdk) {
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(GWSDK.context, msg.getData().getString("message"), Toast.LENGTH_SHORT).show();
	}
}
