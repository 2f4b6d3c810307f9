package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;

/**
 * The start: runs BallanceActivity until the cover menu shows, prints the active screen and, where
 * Robolectric has native graphics for this machine, saves the game's screen to target/screen.png.
 * Run with: mvn -B test -Dtest=GameStart
 */
@RunWith(GameStart.Runner.class)
public class GameStart {

	public static class Runner extends GameRunner {
		static {
			String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
			String arch = System.getProperty("os.arch").replace("amd64", "x86_64").replace("arm64", "aarch64");
			os = os.startsWith("linux") ? "linux" : os.startsWith("mac") ? "mac" : "windows";
			if (Runner.class.getClassLoader().getResource("native/" + os + "/" + arch + "/") != null) {
				System.setProperty("robolectric.graphicsMode", "NATIVE");
			}
		}

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}
	}

	@Test
	public void start() throws Exception {
		GameDriver game = GameDriver.start();
		game.until(GameConst.SCREEN_COVER, 5000);
		game.run(1000);
		System.out.println("Active screen: " + game.screen().getClass().getSimpleName() + " (id " + game.screenId() + ")");
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
			System.out.println("No native graphics for this machine in Robolectric: no screenshot");
			return;
		}
		try {
			View root = game.activity.findViewById(android.R.id.content);
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			FileOutputStream out = new FileOutputStream("target/screen.png");
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen saved: target/screen.png");
		} catch (Throwable e) {
			System.out.println("No screenshot: " + e);
		}
	}
}
