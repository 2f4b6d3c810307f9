package javax.microedition.media;

public class Manager
{
	/**
	 * The locator names a sound in res/raw by its file name, e.g. "/hit.wav".
	 */
	public static Player createPlayer(String locator) {
		return new Player(locator);
	}
}
