/*
 * Dialog button that only dismisses the dialog it was clicked in, leaving SocialWeActivity's
 * static dialog state untouched.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * MessageDialogClickListener class
 * 
 */
final class MessageDialogClickListener implements DialogInterface.OnClickListener {
	MessageDialogClickListener(SocialWeActivity owner, SocialWeActivity activity, boolean silentMode) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
