package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/** Rebuilds the Profile page once its games list has arrived. */
final class ProfileHandler extends Handler {
	private Profile profile;

	ProfileHandler(Profile owner) {
		profile = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		profile.onPrepare();
		profile.dismissProgressDialog();
	}
}
