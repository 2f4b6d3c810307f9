/*
 * Runs the BalanceBall game inside an Android activity by overriding two GameActivity methods:
 * createMIDlet returns a new BalanceBall on each call, and getGameClass returns this activity's
 * runtime class.
 */
package com.gt.game.ballanceball;

import android.os.Bundle;

import game.BalanceBall;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDlet;

public class BallanceActivity extends GameActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public MIDlet createMIDlet() {
    	return new BalanceBall();
    }
    
    @Override
    public Class getGameClass() {
    	return getClass(); 
    }
}
