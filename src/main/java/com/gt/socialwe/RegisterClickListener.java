package com.gt.socialwe;

import android.view.View;

/**
 * RegisterClickListener class
 * 
 */
final class RegisterClickListener implements View.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;
	private final boolean isView;

	RegisterClickListener(SocialWeActivity owner, SocialWeActivity activity, boolean isView) {
		this.owner = owner;
		this.activity = activity;
		this.isView = isView;
	}

	@Override
	public void onClick(View v) {
		owner.showDialogType(activity, (byte) 3, null, isView);
	}
}
