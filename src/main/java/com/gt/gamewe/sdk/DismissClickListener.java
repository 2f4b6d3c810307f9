package com.gt.gamewe.sdk;

import android.content.DialogInterface;

/**
 * DismissClickListener inner class
 * 
 */
final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	DismissClickListener(GWSDK sdk) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog just closes
	}
}
