/*
 * Opens InputProfile to edit the nickname. It passes the menu page, the localized name label as
 * the title and input kind 1 as string extras, together with the current user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 编辑界面-修改昵称点击监听器。 */
final class NameClickListener implements View.OnClickListener{
	
	/** 编辑界面Activity。 */
	private EditProfile profile;
	
	/**
	 * 编辑界面-修改昵称点击监听器。
	 * @param profile 编辑界面Activity。
	 */
	NameClickListener(EditProfile profile) {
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
        // Kind 1 sets this apart from the age (3), security (4) and signature (0) listeners, which
        // differ only in their label and kind.
        String[] values = new String[] {
        	String.valueOf(profile.menuPage),
    		AppConfig.nameLabel[AppConfig.language],
    		String.valueOf(1)
        };
        EditProfile.startActivityWithExtras(profile, InputProfile.class, names, values, profile.currentUser, profile.currentGame);
	}

}
