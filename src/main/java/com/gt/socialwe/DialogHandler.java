/*
 * Handler that closes the progress dialog and then shows a message dialog. The dialog's title,
 * message and icon are taken from the message's data bundle.
 */
package com.gt.socialwe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
	private SocialWeActivity owner;
	DialogHandler(SocialWeActivity act) {
		owner = act;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.dismissProgressDialog();
		Bundle bundle = msg.getData();
		owner.showDialogMsg(owner,
				bundle.getString("dialogTitle"),
				bundle.getString("dialogMessage"),
				bundle.getInt("dialogIcon"));

	}
}
