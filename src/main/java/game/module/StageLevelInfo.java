/*
 * One level's layout: home and target points plus trap, rail, block, region and item arrays.
 */
package game.module;

public class StageLevelInfo {

	public int level_id;
	
	public int block_num;
	public int rail_num;
	public int trap_num;
	public int item_num;
	
	public int ground_type;
	
	public int ball_type;

	/**
	 * Allocated up front, unlike the arrays, which stay null until filled.
	 */
	public LevelPoint home = new LevelPoint();
	public LevelPoint target = new LevelPoint();
	public LevelPoint[] trap_list = null;
	public LevelRect[] rail_list = null;
	public LevelPoint[] block_list = null;
	public LevelRect[] block_region_list = null;

	public LevelItem[] item_list = null;
	
}
