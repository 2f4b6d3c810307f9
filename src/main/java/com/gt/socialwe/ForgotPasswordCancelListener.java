/*
 * Handles a dialog button by dismissing the dialog through the static
 * SocialWeActivity.dismissDialog; the constructor keeps nothing.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * ForgotPasswordCancelListener class
 * 
 */
final class ForgotPasswordCancelListener implements DialogInterface.OnClickListener {
	ForgotPasswordCancelListener(SocialWeActivity owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialWeActivity.dismissDialog();
	}
}
