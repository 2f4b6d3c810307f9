/*
 * Runs when HomePage's handler gets a message. For what 0, arg1 1 sets user type 1, arg1 2 sets
 * type 0, and other values leave the type alone. Every path then refreshes and closes both
 * dialogs.
 */
package com.gt.gamewe.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Applies a user type change from msg.arg1, then refreshes the home page and closes its loading
 * dialog.
 */
final class HomePageMessageHandler extends Handler {

    HomePageMessageHandler(HomePage homePage) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so this
        // must be built on a thread that has one.
        super();
        this.homePage = homePage;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            switch (msg.arg1) {
            case 1:
                homePage.currentUser.type = 1;

                homePage.onPrepare();
                break;
            case 2:
                homePage.currentUser.type = 0;

                homePage.onPrepare();
                break;
            default:
                homePage.onPrepare();
                break;
            }
            break;
        default:
            homePage.onPrepare();
            break;
        }
        homePage.dismissProgressDialog();
        HomePage.closeDialog(homePage);
    }

    private HomePage homePage;

}
