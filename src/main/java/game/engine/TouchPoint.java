/*
 * Mutable holder of x, y and a valid flag, with no logic.
 */
package game.engine;

public class TouchPoint {
	public boolean valid;
	public int x;
	public int y;
}
