package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/**
 * InputProfile: sign, name and age are written to the user and the page returns to EditProfile;
 * a password change is sent to the server.
 */
final class InputProfileConfirmListener implements View.OnClickListener {

	private InputProfile input;

	InputProfileConfirmListener(InputProfile input) {
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		switch (input.inputMode) {
		case 0:
			input.currentUser.sign = input.inputFields[0].getText().toString();
			input.returnToEditProfile();
			break;
		case 1:
			input.currentUser.name = input.inputFields[0].getText().toString();
			input.returnToEditProfile();
			break;
		case 3:
			// An empty or non-numeric entry keeps the age as it was.
			try {
				input.currentUser.age = (byte) Integer.parseInt(input.inputFields[0].getText().toString());
			} catch (NumberFormatException e) {
			}
			input.returnToEditProfile();
			break;
		case 4:
			String newPassword = input.inputFields[1].getText().toString();
			if (!newPassword.equals(input.inputFields[2].getText().toString())) {
				input.showDialogMsg(input, null, AppConfig.passwordMismatchText[AppConfig.language],
						android.R.drawable.ic_dialog_alert);
				break;
			}
			input.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			InputProfile.sendPassword(AppConfig.userId, input.inputFields[0].getText().toString(), newPassword);
			break;
		}
	}

}
