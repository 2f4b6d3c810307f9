/*
 * Differs from the played-games listener only in the list kind it sends: 1 here and 2 there. Both
 * pass the Profile's menuPage, current user and current game, and their two extra arrays pair up
 * by index.
 */
package com.gt.gamewe.activity;

import android.view.View;

/**
 * Opens MyGame with game list kind 1 for the user of the Profile page.
 */
final class ProfileLbsGamesClickListener implements View.OnClickListener {

    ProfileLbsGamesClickListener(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        Profile.startActivityWithExtras(
                profile, 
                MyGame.class, 
                new String[] {"Key_MenuButtonID", "Key_GameListKind"}, 
                new String[] {String.valueOf(profile.menuPage), String.valueOf(1)}, 
                profile.currentUser, 
                profile.currentGame
        );
    }

    private Profile profile;

}
