/*
 * Opens InputProfile to change the password. It passes the menu page, the localized security label
 * as the title and input kind 4 as string extras, together with the current user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 编辑界面-修改密码点击监听器。 */
final class SecurityClickListener implements View.OnClickListener{
	
	/** 编辑界面Activity。 */
	private EditProfile profile;
	
	/**
	 * 编辑界面-修改密码点击监听器。
	 * @param profile 编辑界面Activity。
	 */
	SecurityClickListener(EditProfile profile) {
		this.profile = profile;
	}
	
	/**
	 * 点击该按钮后执行的动作。
	 * @param v 点击的按钮控件。
	 */
	@Override
	public void onClick(View v) {
    	// These keys pair by position with the values array below.
    	String[] names = new String[] {
			"Key_MenuButtonID",
			"Key_Title",
			"Key_Input"
        };
        // Kind 4 sets this apart from the name (1), age (3) and signature (0) listeners, which
        // share the same keys.
        String[] values = new String[] {
        	String.valueOf(profile.menuPage),
    		AppConfig.securityLabel[AppConfig.language],
    		String.valueOf(4)
        };
        EditProfile.startActivityWithExtras(profile, InputProfile.class, names, values, profile.currentUser, profile.currentGame);
	}

}
