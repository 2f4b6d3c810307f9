/*
 * Registration button listener that checks the typed email address. It then shows a progress
 * dialog and sends a register request, using the part before "@" as the user name and the device
 * key's last six characters as the password.
 */
package com.gt.gamewe.sdk;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.gt.socialwe.AppConfig;

/**
 * RegisterClickListener for handling click event
 * 
 */
final class RegisterClickListener implements View.OnClickListener {
	private final Context context;
	private final EditText emailField;
	private GWSDK sdk;

	RegisterClickListener(GWSDK sdk, EditText emailField, Context context) {
		this.sdk = sdk;
		this.emailField = emailField;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String email = emailField.getText().toString();
		if (email.length() <= 0 || email.split("@").length != 2
				|| email.split("@")[1].split("\\.").length < 2) {
			sdk.showDialog(GWSDK.context, null, AppConfig.invalidEmailText[AppConfig.language],
					android.R.drawable.ic_dialog_alert);
		}
		else {
			String username = email.substring(0, email.indexOf("@"));
			sdk.showProgressDialog(
					context,
					null,
					AppConfig.registeringText[AppConfig.language]);

			String password = AppConfig.deviceKey;
			// Requires a device key of at least six characters; a shorter key makes substring
			// throw.
			password = password.substring(password.length() - 6,
					password.length());
			sdk.requestRegister(username, password, email);

		}
	}
}
