package com.gt.socialwe;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	private SocialWeActivity owner;
	DismissHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.dismissDialogs();
	}
}
