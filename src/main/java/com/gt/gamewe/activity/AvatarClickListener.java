package com.gt.gamewe.activity;

import android.view.View;

/** EditProfile: opens the dialog that picks the avatar source (camera or gallery). */
final class AvatarClickListener implements View.OnClickListener {

	private EditProfile profile;

	AvatarClickListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		profile.showDialog(10);
	}

}
