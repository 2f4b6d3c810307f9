package com.gt.gamewe.activity;

import android.view.View;

/**
 * Opens the EditProfile page and passes along the current menu button, user and game.
 */
final class ProfileEditClickListener implements View.OnClickListener {

    ProfileEditClickListener(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        Profile.startActivityWithExtras(
                profile, 
                EditProfile.class, 
                new String[] {"Key_MenuButtonID"}, 
                new String[] {String.valueOf(profile.menuPage)}, 
                profile.currentUser, 
                profile.currentGame
        );
    }

    private Profile profile;

}
