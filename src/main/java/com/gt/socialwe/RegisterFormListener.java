package com.gt.socialwe;

import android.view.View;

/**
 * RegisterFormListener class
 * 
 */
final class RegisterFormListener implements View.OnClickListener {
	private final SocialWeActivity activity;
	private SocialWeActivity owner;
	private final boolean isView;

	RegisterFormListener(SocialWeActivity owner, SocialWeActivity activity,
			boolean isView) {
		this.owner = owner;
		this.activity = activity;
		this.isView = isView;
	}

	@Override
	public void onClick(View v) {
		SocialWeActivity.nickname = SocialWeActivity.nicknameInput.getText().toString();
		SocialWeActivity.password = SocialWeActivity.passwordInput.getText().toString();
		SocialWeActivity.confirmPassword = SocialWeActivity.confirmInput.getText().toString();
		SocialWeActivity.email = SocialWeActivity.emailInput.getText().toString();

		if (SocialWeActivity.nickname.length() <= 0
				|| SocialWeActivity.nickname.length() > 6) {
			owner.showAlertDialog(activity, null,
					AppConfig.nicknameLengthText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, isView);
		}

		else if (SocialWeActivity.password.length() < 6
				|| SocialWeActivity.confirmPassword.length() < 6
				|| SocialWeActivity.password.length() > 10
				|| SocialWeActivity.confirmPassword.length() > 10) {
			owner.showAlertDialog(
					activity,
					null,
					AppConfig.passwordLengthText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, isView);

		} else if (!SocialWeActivity.password.equals(SocialWeActivity.confirmPassword)) {
			owner.showAlertDialog(
					activity,
					null,
					AppConfig.passwordMismatchText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, isView);

		} else if (SocialWeActivity.email.length() <= 0
				|| SocialWeActivity.email.split("@").length != 2
				|| SocialWeActivity.email.split("@")[1].split("\\.").length < 2) {
			owner.showAlertDialog(
					activity,
					null,
					AppConfig.invalidEmailText[AppConfig.language],
					android.R.drawable.ic_dialog_alert, isView);
		}

		else {
			owner.showProgress(activity, null,
					AppConfig.registeringText[AppConfig.language]);

			SocialWeActivity.requestRegister(SocialWeActivity.email,
					SocialWeActivity.password, SocialWeActivity.nickname);
		}
	}
}
