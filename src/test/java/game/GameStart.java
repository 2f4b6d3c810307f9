package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs BallanceActivity until the cover menu shows and prints the active screen; then,
 * with Robolectric's native graphics, does it again and saves the game's screen to
 * target/screen.png. Where native graphics cannot run, the screenshot is reported as skipped.
 * Run with: mvn -B test -Dtest=GameStart
 */
@RunWith(GameStart.Runner.class)
public class GameStart {

	public static class Runner extends GameRunner {

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected void runChild(FrameworkMethod method, final RunNotifier notifier) {
			if (method.getAnnotation(GraphicsMode.class) == null) {
				super.runChild(method, notifier);
				return;
			}
			super.runChild(method, new RunNotifier() {
				@Override
				public void fireTestStarted(Description description) {
					notifier.fireTestStarted(description);
				}

				@Override
				public void fireTestFinished(Description description) {
					notifier.fireTestFinished(description);
				}

				@Override
				public void fireTestIgnored(Description description) {
					notifier.fireTestIgnored(description);
				}

				@Override
				public void fireTestAssumptionFailed(Failure failure) {
					notifier.fireTestAssumptionFailed(failure);
				}

				@Override
				public void fireTestFailure(Failure failure) {
					if (!nativeGraphicsMissing(failure.getException())) {
						notifier.fireTestFailure(failure);
						return;
					}
					System.out.println("No screenshot, native graphics do not run here: " + failure.getException());
					notifier.fireTestAssumptionFailed(failure);
				}
			});
		}

		/** Robolectric's native runtime library could not load (its loader's messages, or no such library). */
		private static boolean nativeGraphicsMissing(Throwable t) {
			for (; t != null; t = t.getCause()) {
				if (t instanceof UnsatisfiedLinkError || String.valueOf(t.getMessage()).contains("native runtime")) {
					return true;
				}
			}
			return false;
		}
	}

	private static GameDriver toTheCover() {
		GameDriver game = GameDriver.cover();
		System.out.println("Active screen: " + game.screen().getClass().getSimpleName() + " (id " + game.screenId() + ")");
		return game;
	}

	@Test
	public void start() {
		toTheCover();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshot() throws Exception {
		View root = toTheCover().activity.findViewById(android.R.id.content);
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved: target/screen.png");
	}
}
