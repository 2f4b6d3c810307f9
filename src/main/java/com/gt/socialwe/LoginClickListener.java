/*
 * Reads the shared account and password inputs, trimmed; if either is empty the click does
 * nothing. Otherwise both are kept in SocialWeActivity's saved fields and sent through
 * sendLoginAndSync, and the login progress text in the current AppConfig.language is shown.
 */
package com.gt.socialwe;

import android.view.View;

/**
 * LoginClickListener class
 * 
 */
final class LoginClickListener implements View.OnClickListener {
	private final SocialWeActivity activity;

	LoginClickListener(SocialWeActivity owner, SocialWeActivity activity, boolean silentMode) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = SocialWeActivity.accountInput.getText().toString().trim();
		String password = SocialWeActivity.passwordInput.getText().toString().trim();
		if (name.length() <= 0 || password.length() <= 0) {
			return;
		}
		SocialWeActivity.savedUserName = name;
		SocialWeActivity.savedPassword = password;
		SocialWeActivity.sendLoginAndSync(name, password);
		activity.showProgressMessage(AppConfig.TEXT_LOGIN[AppConfig.language], null);
	}
}
