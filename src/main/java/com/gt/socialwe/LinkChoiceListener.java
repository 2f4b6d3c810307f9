/*
 * Handles a pick in a list dialog of links. An index inside owner.menuTargets whose entry is
 * non-null closes the dialog and passes that entry to owner.openUrl; any other index, such as a
 * negative one, does nothing and leaves the dialog open.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

/**
 * LinkChoiceListener class
 * 
 */
final class LinkChoiceListener implements DialogInterface.OnClickListener {
	private SocialWeActivity owner;
	private final SocialWeActivity activity;

	LinkChoiceListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0 && which < owner.menuTargets.length && owner.menuTargets[which] != null) {
			SocialWeActivity.dismissDialog();
			owner.openUrl(activity, owner.menuTargets[which]);
		}
	}
}
