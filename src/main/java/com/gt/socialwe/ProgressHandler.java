/*
 * Handler that shows the owner's progress dialog, using the title and message from the message's
 * data bundle.
 */
package com.gt.socialwe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
	private SocialWeActivity owner;
	ProgressHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		owner.showProgressDialog(
				owner,
				bundle.getString("progressTitle"),
				bundle.getString("progressMessage"));

	}
}
