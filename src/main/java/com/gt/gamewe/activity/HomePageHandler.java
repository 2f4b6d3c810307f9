/*
 * Any message rebuilds the home page through onPrepare, then calls dismissProgressDialog and
 * HomePage.closeDialog in that order; the message content is ignored.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

final class HomePageHandler extends Handler {
	private HomePage page;

	HomePageHandler(HomePage owner) {
		page = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		page.onPrepare();
		page.dismissProgressDialog();
		HomePage.closeDialog(page);
	}
}
