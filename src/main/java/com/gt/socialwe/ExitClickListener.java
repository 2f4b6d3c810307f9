/*
 * Handles a tap on a view by asking the owner to show dialog 6, with the owner also passed as the
 * activity.
 */
package com.gt.socialwe;

import android.view.View;

/**
 * ExitClickListener class
 * 
 */
final class ExitClickListener implements View.OnClickListener {
	private SocialWeActivity owner;

	ExitClickListener(SocialWeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(owner, (byte) 6);
	}
}
