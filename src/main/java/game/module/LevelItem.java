/*
 * Plain holder for one level item's position and integer state.
 */
package game.module;

public class LevelItem {

	public LevelPoint pos;
	public int type;
	public int value;
	public int frame;
	public boolean alive;
}
