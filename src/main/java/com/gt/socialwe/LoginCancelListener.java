package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * LoginCancelListener class: the silent login dialog closes the page that opened it.
 * 
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
	private final SocialWeActivity activity;

	LoginCancelListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		SocialWeActivity.pendingDialogType = 0;
		activity.finish();
	}
}
