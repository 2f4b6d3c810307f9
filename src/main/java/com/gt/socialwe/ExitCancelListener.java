/*
 * Handles a dialog button by dismissing the dialog through the static
 * SocialWeActivity.dismissDialog; the owner passed in is not kept.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * ExitCancelListener class
 * 
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(SocialWeActivity owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialWeActivity.dismissDialog();
	}
}
