/*
 * Opens Profile when clicked, passing HomePage's menu page as the only string extra together with
 * its current user and game.
 */
package com.gt.gamewe.activity;

import android.view.View;

final class ProfileOpenListener implements View.OnClickListener {

    ProfileOpenListener(HomePage homePage) {
        this.homePage = homePage;
    }

    public final void onClick(View v) {
        // homePage is both the launching context and the source of the state passed along.
        HomePage.startActivityWithExtras(
                homePage, 
                Profile.class, 
                new String[] {"Key_MenuButtonID"}, 
                new String[] {String.valueOf(homePage.menuPage)}, 
                homePage.currentUser, 
                homePage.currentGame
        );
    }

    private HomePage homePage;

}
