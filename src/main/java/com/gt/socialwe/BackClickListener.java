package com.gt.socialwe;

import android.view.View;

/**
 * BackClickListener class
 * 
 */
final class BackClickListener implements View.OnClickListener {
	private final SocialWeActivity activity;

	BackClickListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
