package com.gt.gamewe.activity;

import android.view.View;

/**
 * Opens MyGame with game list kind 3. It is the same as MyGameKind1Listener except for that value.
 */
final class MyGameKind3Listener implements View.OnClickListener {

    MyGameKind3Listener(HomePage homePage) {
        this.homePage = homePage;
    }

    public final void onClick(View v) {
        HomePage.startActivityWithExtras(
                homePage, 
                MyGame.class, 
                new String[] {"Key_MenuButtonID", "Key_GameListKind"}, 
                new String[] {String.valueOf(homePage.menuPage), String.valueOf(3)}, 
                homePage.currentUser, 
                homePage.currentGame
        );
    }

    private HomePage homePage;

}
