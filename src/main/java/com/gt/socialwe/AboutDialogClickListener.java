package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * AboutDialogClickListener class
 * 
 */
final class AboutDialogClickListener implements DialogInterface.OnClickListener {
	AboutDialogClickListener(SocialWeActivity owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog just closes
	}
}
