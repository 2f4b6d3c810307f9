package com.gt.gamewe.activity;

import android.content.DialogInterface;

/** EditProfile: keeps the chosen sex (1 for the first label, 2 for the second) and redraws the page. */
final class SexChoiceListener implements DialogInterface.OnClickListener {

	private EditProfile profile;

	SexChoiceListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		profile.currentUser.sex = (byte) (which + 1);
		profile.onPrepare();
	}

}
