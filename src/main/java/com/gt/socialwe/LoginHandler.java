/*
 * Every message, whatever its content, calls owner.onPrepare on the looper thread the handler was
 * created on.
 */
package com.gt.socialwe;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
	private SocialWeActivity owner;
	LoginHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.onPrepare();
	}
}
