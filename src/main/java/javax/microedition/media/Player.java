package javax.microedition.media;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one sound of res/raw through its own PlayerManager. A sound is a short clip handed to the
 * SoundPool, so after start the player is ready to start again at once.
 */
public class Player implements VolumeControl
{
	public static final int CLOSED = 0;
	public static final int UNREALIZED = 2;
	public static final int REALIZED = 3;
	public static final int PREFETCHED = 4;

	private String soundName;
	private PlayerManager manager = null;
	private int state = UNREALIZED;
	private int level = 100;

	Player(String soundName) {
		this.soundName = soundName;
	}

	public int getState() {
		return state;
	}

	public void realize() {
		if (state == UNREALIZED) {
			manager = new PlayerManager(GameActivity.myContext, 1);
			manager.prepare();
			manager.setVolume(level);
			state = REALIZED;
		}
	}

	public void prefetch() {
		realize();
		if (state == REALIZED) {
			manager.load(soundName);
			state = PREFETCHED;
		}
	}

	public void start() {
		prefetch();
		if (state == PREFETCHED) {
			manager.play(soundName);
		}
	}

	public void stop() {
	}

	public void close() {
		if (manager != null) {
			manager.release();
		}
		state = CLOSED;
	}

	/**
	 * 1 plays once and -1 loops for ever.
	 */
	public void setLoopCount(int count) {
		realize();
		manager.setLoopCount(count < 0 ? -1 : count - 1);
	}

	public Control getControl(String controlType) {
		return "VolumeControl".equals(controlType) ? this : null;
	}

	public int setLevel(int level) {
		this.level = Math.max(0, Math.min(100, level));
		if (manager != null) {
			manager.setVolume(this.level);
		}
		return this.level;
	}

	public int getLevel() {
		return level;
	}
}
