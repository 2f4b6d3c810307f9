package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

/** 编辑界面-更新按钮点击监听器。 */
final class ConfirmClickListener implements View.OnClickListener{
	
	/** 编辑界面Activity。 */
	private EditProfile profile;
	
	/**
	 * 编辑界面-更新按钮点击监听器。
	 * @param profile 编辑界面Activity。
	 */
	ConfirmClickListener(EditProfile profile) {
		this.profile = profile;
	}
	
	/**
	 * 点击该按钮后执行的动作。
	 * @param v 点击的按钮控件。
	 */
	@Override
	public void onClick(View v) {
		// The progress indicator is shown before the request, so the result path is expected to
		// hide it.
		profile.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
		// Sends the user's current fields as they are.
		EditProfile.sendProfile(profile.currentUser.id,
				profile.currentUser.sex,
				profile.currentUser.age,
				profile.currentUser.name,
				profile.currentUser.sign);
	}

}
