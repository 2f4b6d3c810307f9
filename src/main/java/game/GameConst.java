/*
 * Shared compile-time constants: feature switches, ball and device types, key bit flags,
 * record-store names and keys, sound indices and resource names, volume levels, motion settings,
 * screen ids and achievement pairs. Classes that implement the interface or name it read these
 * values; being interface fields, all are public, static and final.
 */
package game;

public interface GameConst {

	public static final boolean CONFIG_MOTION = true;

	public static final boolean CONFIG_TESTONLY = true;

	public static final boolean CONFIG_SHOW_SIM_DATA = true;

	public static final int DEFAULT_REFRESH_RATE = 30;


	/**
	 * Ball type indices into BallCanvas.ball_open, which has three entries.
	 */
	public static final int STAGE_BALL_PLASTIC = 0;

	public static final int STAGE_BALL_WOOD = 1;

	public static final int STAGE_BALL_METAL = 2;

	public static final boolean CONFIG_CROSS_XY = true;

	public static final boolean CONFIG_INVERSE_Y = true;

	public static final boolean CONFIG_INVERSE_X = false;

	public static final boolean CONFIG_PAYNODE = false;

	public static final int MOBILE_TYPE_UNKNOW = 0;

	/**
	 * Init_Sound loads MP3 files only for ZTE; other types get WAV.
	 */
	public static final int MOBILE_TYPE_ZTE = 1;

	public static final int MOBILE_TYPE_SE = 2;

	public static final boolean BALL_NO_FALL = false;

	public static final boolean CONFIG_LICENSE_FOR = false;

	public static final boolean SUPPORT_PLAY_KEYSET = true;

	public static final int LAYOUT_STYLE_REVERSE = 0;

	public static final int LAYOUT_STYLE_NORMAL = 1;

	/**
	 * Each key is a distinct power of two, from 2^0 for KEY_UP to 2^19 for KEY_9, so several keys
	 * can be OR'ed into one int mask and tested with AND.
	 */
	public static final int KEY_UP = 1;

	public static final int KEY_DOWN = 2;

	public static final int KEY_LEFT = 4;

	public static final int KEY_RIGHT = 8;

	public static final int KEY_SELECT = 16;

	public static final int KEY_OPTION = 32;

	public static final int KEY_EXIT = 64;

	public static final int KEY_SHORTCUT = 128;

	public static final int KEY_STAR = 256;

	public static final int KEY_POUND = 512;

	public static final int KEY_0 = 1024;

	public static final int KEY_1 = 2048;

	public static final int KEY_2 = 4096;

	public static final int KEY_3 = 8192;

	public static final int KEY_4 = 16384;

	public static final int KEY_5 = 32768;

	public static final int KEY_6 = 65536;

	public static final int KEY_7 = 131072;

	public static final int KEY_8 = 262144;

	public static final int KEY_9 = 524288;

	public static final byte PAUSE_MODE_RUN = 1;

	public static final byte PAUSE_MODE_UPDATE = 2;

	public static final String RMS_DB_NAME = "BBall";

	public static final String RMS_KEY_CLICK = "click";

	public static final String RMS_KEY_SOUND_ON = "sound_on";

	public static final String RMS_KEY_VIB_ON = "vib_on";

	public static final String RMS_KEY_INIT = "rms_init";

	public static final String RMS_KEY_OPEN_LEVEL = "open_level";

	public static final String RMS_KEY_PASS_LEVEL = "pass_level";

	public static final String RMS_KEY_USE_TIME = "use_time";

	public static final String RMS_KEY_SCORE = "score";

	public static final String RMS_KEY_BALL_TYPE = "ball_type";

	/**
	 * RMS_KEY_BALL_OPEN and RMS_KEY_MAP are prefixes: BallCanvas appends an index, giving
	 * ball_open0 to ball_open2 and map0 to map49.
	 */
	public static final String RMS_KEY_BALL_OPEN = "ball_open";

	public static final String RMS_KEY_MAP = "map";

	/**
	 * The length of the map array and the count of the save and load loops.
	 */
	public static final int STAGE_LEVEL_COUNT = 50;

	/**
	 * SND_FAIL to SND_SUCCEED index the player array and the two file-name arrays, whose entries
	 * follow the same order.
	 */
	public static final int SND_COUNT = 4;

	public static final int SND_FAIL = 0;

	public static final int SND_HIT = 1;

	public static final int SND_ITEM = 2;

	public static final int SND_SUCCEED = 3;

	public static final int GT_SOUND_LEVEL1 = 10;

	public static final int GT_SOUND_LEVEL2 = 30;

	/**
	 * Volume set on each player at creation; Play_Sound changes volume only for other levels.
	 */
	public static final int GT_SOUND_LEVEL4 = 80;

	public static final boolean IN_DEBUG = true;

	public static final boolean OUTPUT_MOTION_DATA = false;

	public static final int MOTION_VALUE_G = 100;

	public static final int MOTION_TYPE_INT = 1;

	public static final int MOTION_TYPE_FLOAT = 2;

	public static final int MOTION_TYPE_DOUBLE = 3;

	public static final long SMS_SUCCEED_DELAY_TIME = 2000;

	/**
	 * Screen ids; sysResumeGame compares the active screen's id with SCREEN_STAGE.
	 */
	public static final int SCREEN_LOGO = 10;

	public static final int SCREEN_LOGO9CITY = 150;

	public static final int SCREEN_COVER = 20;

	public static final int SCREEN_SEL_BALL = 30;

	public static final int SCREEN_CONTINUE = 40;

	public static final int SCREEN_MORE = 50;

	public static final int SCREEN_SETTING = 60;
	
	public static final int SCREEN_LOSE = 70;

	public static final int SCREEN_RESUME = 90;

	public static final int SCREEN_STAGE = 100;

	public static final int SCREEN_IGM = 110;

	public static final int SCREEN_UPSCORE = 120;

	public static final int SCREEN_UPDATE = 130;

	public static final int SCREEN_SAVE = 140;

	public static final int SCREEN_HELP = 160;

	public static final int UPDATE_STAGE_NUM = 10;

	public static final int UPDATE_STAGE_GIFT = 10;

	/**
	 * Interface fields are implicitly public, so both name arrays are public despite having no
	 * modifier.
	 */
	final static String SND_RES_NAME_WAV[] = { "fail.wav", "hit.wav",
			"item.wav", "succeed.wav" };

	final static String SND_RES_NAME_MP3[] = { "fail.mp3", "hit.mp3",
			"item.mp3", "succeed.mp3" };

	/**
	 * Interface fields are implicitly final, so this flag cannot be reassigned despite lacking
	 * final.
	 */
	public static boolean CORNER_EASY_MODE = true;

	/**
	 * Four id and value pairs, one per slot of Globe.achievement.
	 */
	public static final String Achievement[][] = { { "vxc7ey3m29scew43",
			String.valueOf(true) }, { "ojhg65fcd349jh44",
			String.valueOf(true) }, { "bg9fkrjmdc8re345",
			String.valueOf(true) }, { "yicdjnf734dxld46",
			String.valueOf(true) } };

	public static final boolean have_adv = true;
	
}
