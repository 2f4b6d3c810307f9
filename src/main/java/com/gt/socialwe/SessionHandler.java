/*
 * Any message closes the owner's progress dialog and then SocialWeActivity's shared dialog, in
 * that order.
 */
package com.gt.socialwe;

import android.os.Handler;
import android.os.Message;

final class SessionHandler extends Handler {
	private SocialWeActivity owner;
	SessionHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.dismissProgressDialog();
		SocialWeActivity.dismissDialog();
	}
}
