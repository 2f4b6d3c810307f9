package com.gt.gamewe.activity;

import android.view.View;

/** EditProfile: opens the dialog that picks the sex. */
final class SexClickListener implements View.OnClickListener {

	private EditProfile profile;

	SexClickListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		profile.showDialog(11);
	}

}
