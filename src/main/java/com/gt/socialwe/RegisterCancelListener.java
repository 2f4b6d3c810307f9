package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * RegisterCancelListener class: the silent register dialog goes back to the silent login dialog.
 * 
 */
final class RegisterCancelListener implements DialogInterface.OnCancelListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;

	RegisterCancelListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.showDialogType(activity, (byte) 2, null, true);
	}
}
