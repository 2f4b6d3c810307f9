/*
 * Dialog button that resets SocialWeActivity.pendingDialogType to 0 and closes the shared dialog,
 * without sending any request.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * LogoutCancelListener class
 * 
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(SocialWeActivity owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialWeActivity.pendingDialogType = 0;
		SocialWeActivity.dismissDialog();
	}
}
