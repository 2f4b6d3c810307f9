/*
 * Copies the four register inputs, untrimmed, into SocialWeActivity's static saved fields, then
 * checks the name, the password lengths, the password match and the email, in that order. Only the
 * first failing check shows an alert, through owner.showAlert in the current language and mode.
 * When all pass, a progress dialog is shown and sendRegister gets the name, password and email.
 */
package com.gt.socialwe;

import android.view.View;

/**
 * RegisterSubmitListener class
 * 
 */
final class RegisterSubmitListener implements View.OnClickListener {
	private final SocialWeActivity activity;
	private SocialWeActivity owner;
	private final boolean silentMode;

	RegisterSubmitListener(SocialWeActivity owner, SocialWeActivity activity,
			boolean silentMode) {
		this.owner = owner;
		this.activity = activity;
		this.silentMode = silentMode;
	}

	@Override
	public void onClick(View v) {
		// The fields are written before any check, so rejected text stays in them too.
		SocialWeActivity.savedUserName = SocialWeActivity.accountInput.getText().toString();
		SocialWeActivity.savedPassword = SocialWeActivity.passwordInput.getText().toString();
		SocialWeActivity.savedConfirmPassword = SocialWeActivity.confirmPasswordInput.getText().toString();
		SocialWeActivity.savedEmail = SocialWeActivity.emailInput.getText().toString();

		// A name of 1 to 6 characters passes; "abcdefg" (7) is rejected.
		if (SocialWeActivity.savedUserName.length() <= 0
				|| SocialWeActivity.savedUserName.length() > 6) {
			owner.showAlert(activity, null,
					AppConfig.nicknameLengthText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, silentMode);
		}

		else if (SocialWeActivity.savedPassword.length() < 6
				|| SocialWeActivity.savedConfirmPassword.length() < 6
				|| SocialWeActivity.savedPassword.length() > 10
				|| SocialWeActivity.savedConfirmPassword.length() > 10) {
			// Reached when either password is outside 6 to 10 characters, for example "abc12" (5).
			owner.showAlert(
					activity,
					null,
					AppConfig.passwordLengthText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, silentMode);

		} else if (!SocialWeActivity.savedPassword.equals(SocialWeActivity.savedConfirmPassword)) {
			owner.showAlert(
					activity,
					null,
					AppConfig.passwordMismatchText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, silentMode);

		} else if (SocialWeActivity.savedEmail.length() <= 0
				|| SocialWeActivity.savedEmail.split("@").length != 2
				|| SocialWeActivity.savedEmail.split("@")[1].split("\\.").length < 2) {
			owner.showAlert(
					activity,
					null,
					AppConfig.invalidEmailText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, silentMode);
		}

		else {
			owner.showProgressDialog(activity, null,
					AppConfig.registeringText[AppConfig.language]);

			SocialWeActivity.sendRegister(SocialWeActivity.savedUserName,
					SocialWeActivity.savedPassword, SocialWeActivity.savedEmail);
		}
	}
}
