/*
 * Static stage-data arrays, all null until assigned: ground, home and target layouts, plus paired
 * count and list arrays for rails, traps, items and blocks.
 */
package game;

public class GameData {

	public static int[] STAGE_DATA_GROUND;

	public static int[] STAGE_DATA_HOME;

	public static int[] STAGE_DATA_TARGET;

	public static int STAGE_DATA_RAIL_NUM[];

	public static int STAGE_DATA_RAIL_LIST[];

	public static int STAGE_DATA_TRAP_NUM[];

	public static int STAGE_DATA_TRAP_LIST[];

	public static int[] STAGE_DATA_ITEM_NUM;

	public static int[] STAGE_DATA_ITEM_LIST;

	public static int[] STAGE_DATA_BLOCK_NUM;

	public static int[] STAGE_DATA_BLOCK_LIST;

}
