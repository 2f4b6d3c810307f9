/*
 * Mutable static settings shared across the game: device type, key and layout options, screen
 * size, sound flags, achievement state and info regions.
 */
package game;

import javax.microedition.lcdui.GameView;

public class Globe {

	public static boolean Japanese = true;

	public static boolean[] achievement = new boolean[4];

	public static int mobileType = GameConst.MOBILE_TYPE_UNKNOW;

	public static boolean hasMidKeyConfig = false;

	public static int styleLayout = GameConst.LAYOUT_STYLE_NORMAL;

	public static int softKeyLeft = 86;

	public static int softKeyRight = 4;

	public static int softKeyMiddle = -8;

	public static boolean isKeyNumUniform = true;

	public static boolean rmsCallback = true;

	public static int screenWidth = GameView.SCREEN_WIDTH;

	public static int screenHeight = GameView.SCREEN_HEIGHT;

	public static boolean soundMultiPrefetch = false;

	public static boolean soundEnable = true;
	
	/**
	 * Computed once at class load from screenWidth and screenHeight, so later changes to those
	 * fields do not move these regions.
	 */
	public static int[] STAGE_EXIT_INFO_REGION = new int[] { screenWidth - 100,
			screenHeight - 40, 100, 40 };

	public static int[] STAGE_OPTION_INFO_REGION = new int[] { 0,
			screenHeight - 40, 40, 40 };

	public static int motionDataType = GameConst.MOTION_TYPE_INT;

}
