package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VolumeControl extends Control
{
	/**
	 * Sets the level from 0 to 100, clamped, and returns the level set.
	 */
	public int setLevel(int level);

	public int getLevel();
}
