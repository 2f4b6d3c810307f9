package com.gt.gamewe;

import android.app.Activity;

import com.gt.gamewe.sdk.GWSDK;

import java.util.Arrays;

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

	private static void print(Activity screen) {
		System.out.println(screen.getClass().getSimpleName() + " shows " + SdkDriver.texts(SdkDriver.root(screen)));
	}

	@Test
	public void run() throws Exception {
		SdkDriver sdk = new SdkDriver();
		try {
			System.out.println("SDK server stand-in at " + sdk.server.getAddress());
			Activity game = sdk.init(false);
			System.out.println("GWSDK.init done: Loading=" + GWSDK.Loading + ", queryUser()=" + Arrays.toString(GWSDK.queryUser()));
			GWSDK.openSw();
			Activity gamewe = SdkDriver.next(game);
			print(gamewe);
			Activity center = SdkDriver.next(gamewe);
			print(center);
			SdkDriver.click(SdkDriver.root(center), "Rocket Runner");
			print(SdkDriver.next(center));
		} finally {
			sdk.stop();
		}
	}
}
