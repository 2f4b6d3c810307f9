/* Stand-in for an outside analytics agent that no registry serves: it records nothing. */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
