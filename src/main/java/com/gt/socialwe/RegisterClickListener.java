/*
 * Opens dialog type 3 through owner.showDialogType with no extra argument. It passes on the
 * silentMode flag given at construction, so the caller's mode carries over to the new dialog.
 */
package com.gt.socialwe;

import android.view.View;

/**
 * RegisterClickListener class
 * 
 */
final class RegisterClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;
	private final boolean silentMode;

	RegisterClickListener(SocialWeActivity owner, SocialWeActivity activity, boolean silentMode) {
		this.owner = owner;
		this.activity = activity;
		this.silentMode = silentMode;
	}

	@Override
	public void onClick(View v) {
		owner.showDialogType(activity, (byte) 3, null, silentMode);
	}
}
