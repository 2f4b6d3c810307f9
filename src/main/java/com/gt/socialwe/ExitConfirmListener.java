/*
 * Handles a dialog button by dismissing the dialog and then ending the owner through its
 * finishWithResult.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * ExitConfirmListener class
 * 
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private SocialWeActivity owner;

	ExitConfirmListener(SocialWeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialWeActivity.dismissDialog();
		owner.finishWithResult();
	}
}
