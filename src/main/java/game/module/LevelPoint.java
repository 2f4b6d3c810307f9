/*
 * Mutable pair of integer coordinates, both zero until assigned.
 */
package game.module;

public class LevelPoint {
	public int x;
	public int y;
}
