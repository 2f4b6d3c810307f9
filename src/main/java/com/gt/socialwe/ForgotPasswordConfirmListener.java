/*
 * Handles a dialog button by reading the email typed into the static emailInput and passing it to
 * sendForgotPassword, then showing a progress message on the stored activity.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * ForgotPasswordConfirmListener class
 * 
 */
final class ForgotPasswordConfirmListener implements DialogInterface.OnClickListener {
	private final SocialWeActivity activity;

	ForgotPasswordConfirmListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The trimmed text stays in the static savedEmail after the dialog closes.
		SocialWeActivity.savedEmail = SocialWeActivity.emailInput.getText().toString().trim();
		SocialWeActivity.sendForgotPassword(SocialWeActivity.savedEmail);
		activity.showProgressMessage(AppConfig.TEXT_FORGOT_PASSWORD[AppConfig.language], null);
	}
}
