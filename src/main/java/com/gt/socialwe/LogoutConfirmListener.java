/*
 * Closes the shared dialog, then sends one packet with command id 3 and no body through
 * SocialWeActivity.sendPackets, with 3 as the id list and {"3", "3"} as its string pair. It then
 * shows the logout progress text in the current language.
 */
package com.gt.socialwe;

import android.content.DialogInterface;

import com.gt.socialwe.protocol.Packet;

import java.util.Vector;

/**
 * LogoutConfirmListener class
 * 
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private final SocialWeActivity activity;

	LogoutConfirmListener(SocialWeActivity owner, SocialWeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialWeActivity.dismissDialog();
		Vector vector = new Vector();
		vector.add(new Packet((short) 3, null));
		SocialWeActivity.sendPackets(vector, new int[] { 3 }, new String[][] { { "3", "3" } });
		activity.showProgressMessage(AppConfig.TEXT_LOGOUT[AppConfig.language], null);
	}
}
