/*
 * Any message, whatever it holds, calls owner.onPrepare on the looper thread this handler was
 * created on.
 */
package com.gt.socialwe;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	private SocialWeActivity owner;
	RefreshHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.onPrepare();
	}
}
