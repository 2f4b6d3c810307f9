/*
 * Four integer rectangle edges, each zero until assigned.
 */
package game.module;

public class LevelRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
