/*
 * Handles a tap on a view by asking the owner to show dialog 7 on the stored activity, which need
 * not be the owner.
 */
package com.gt.socialwe;

import android.view.View;

/**
 * ForgotPasswordClickListener class
 * 
 */
final class ForgotPasswordClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;

	ForgotPasswordClickListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(activity, (byte) 7);
	}
}
