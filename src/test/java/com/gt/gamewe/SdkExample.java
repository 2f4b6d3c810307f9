package com.gt.gamewe;

import android.app.Activity;

import com.gt.gamewe.sdk.GWSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a game does with the SDK, against the SdkServer stand-in: GWSDK.init from its activity,
 * then GWSDK.openSw; follows the screens the SDK opens and prints what each one shows.
 * Run: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void run() throws Exception {
		SdkDriver sdk = new SdkDriver();
		try {
			Activity game = sdk.init(false);
			System.out.println("init done: Loading=" + GWSDK.Loading + ", user=" + GWSDK.queryUser());
			GWSDK.openSw();
			Activity screen = game;
			while ((screen = SdkDriver.next(screen)) != null) {
				System.out.println(screen.getClass().getSimpleName() + " shows " + SdkDriver.texts(SdkDriver.root(screen)));
			}
		} finally {
			sdk.stop();
		}
	}
}
