/*
 * Handler that shows a toast, with the text and duration taken from the message's data bundle.
 */
package com.gt.socialwe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	private SocialWeActivity owner;

	ToastHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		Toast.makeText(
				owner,
				bundle.getString("toastMessage"),
				bundle.getInt("toastDuration")).show();
	}
}
