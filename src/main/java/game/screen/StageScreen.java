/*
 * Runs one level of a tilt-the-ball game, from loading the level to clearing it or losing it.
 * init() reads the level from GameData tables into a StageLevelInfo and draws the blocks, rails
 * and traps into a single ground image. Each frame, update() advances a state machine: bulletin,
 * ready animation, play, fall, exit confirm and pass. During play, sensor readings, arrow keys and
 * ground slopes add up to an acceleration, which Stage_Ball_Move integrates in fixed point (pixels
 * × 1024) in sub-steps of at most 10 ms. It then tests the target, traps, items, rails, blocks and
 * board edges. A shared sweep state (steps, x_inc, y_inc, hit_rect, coner_x) is written by
 * Stage_Ball_Move and then read by Stage_Get_Hit_Pos and Stage_Do_Hit in that order within one
 * step.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.BalanceBall;
import game.BallCanvas;
import game.GameConst;
import game.GameData;
import game.Globe;
import game.Size_Reforence_data;
import game.module.LevelItem;
import game.module.LevelPoint;
import game.module.LevelRect;
import game.module.StageLevelInfo;
import game.util.Utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen for a single stage. init() must run before update() or paint(), because both read
 * stage_level_info and the images it loads; clear() followed by init() rebuilds the same object
 * for a restart or the next level.
 */
public class StageScreen extends BaseScreen {
	/**
	 * Lower and upper bounds on the vibration length that Stage_Test_Vib computes from impact
	 * speed and passes to GT_Vib_On.
	 */
	private static final int VIB_MIN = 20;
	private static final int VIB_MAX = 50;
	/**
	 * ZOOM_OUT is the shift between fixed-point and pixel units (1024 per pixel); STAGE_ROUND is
	 * half of 1024, added before the shift so Common_Get_Pixel_Pos rounds to the nearest pixel
	 * instead of truncating.
	 */
	private static final int ZOOM_OUT = 10;
	private static final int STAGE_ROUND = 512;
	/**
	 * curr_state codes. paint draws the ball and its shadow only when curr_state is above
	 * STAGE_STATE_READY, so PLAY, FALL, EXIT_CONFIRM and PASS must keep codes greater than READY.
	 */
	private static final int STAGE_STATE_BULLETIN = 0;
	private static final int STAGE_STATE_READY = 1;
	private static final int STAGE_STATE_PLAY = 2;
	private static final int STAGE_STATE_FALL = 3;
	private static final int STAGE_EXIT_CONFIRM = 4;
	private static final int STAGE_STATE_PASS = 5;
	private static final int STAGE_READY_RING_RADII = Size_Reforence_data.STAGE_READY_RING_RADII;
	private static final int STAGE_BALL_DIA = Size_Reforence_data.STAGE_BALL_DIA;
	/**
	 * Squared ball radius plus an offset; Common_Circle_Cross_Rect counts a corner as touched only
	 * when the squared pixel distance from ball centre to corner is at most this value.
	 */
	private static final int STAGE_BALL_RADII = STAGE_BALL_DIA >> 1;
	private static final int STAGE_BALL_RADII2 = STAGE_BALL_RADII * STAGE_BALL_RADII + Size_Reforence_data.STAGE_BALL_RADII2_OFFSET;
	private static final int STAGE_ITEM_DIA = Size_Reforence_data.STAGE_ITEM_DIA;
	private static final int STAGE_TRAP_DIA = Size_Reforence_data.STAGE_TRAP_DIA;
	private static final int STAGE_TERMINUS_DIA = Size_Reforence_data.STAGE_TERMINUS_DIA;
	private static final int STAGE_TRAP_RADII = STAGE_TRAP_DIA >> 1;
	private static final int STAGE_BLOCK_WIDTH = Size_Reforence_data.STAGE_BLOCK_WIDTH;
	/**
	 * The bulletin lasts this many milliseconds of game time, with its mask alpha falling linearly
	 * from STAGE_MAX_MASK_ALPHA to zero over that span.
	 */
	private static final int STAGE_BULLETIN_DELAY = 3000;
	/**
	 * Fixed-point acceleration added to key_acc_vx or key_acc_vy on every frame a direction key is
	 * held, so key acceleration keeps growing until the key is released.
	 */
	private static final int STAGE_ACC_SEED = Size_Reforence_data.STAGE_ACC_SEED << 10;
	/**
	 * Values of stage_level_info.ground_type. They also select the background file
	 * "bg_0<type+1>.gif" and which triangle slope table Stage_Ground_Effect scans.
	 */
	private static final int STAGE_GROUND_PLAIN = 0;
	private static final int STAGE_GROUND_GRADE = 1;
	private static final int STAGE_GROUND_MULGRADE = 2;
	/**
	 * Percentage of speed kept after a bounce, indexed by ball_type; for example, 60 turns a speed
	 * of 10240 into -6144 when hitting a board edge.
	 */
	private static final int STAGE_HIT_MOD[] = {45, 60, 50};
	/**
	 * Kinetic friction magnitude in fixed-point acceleration, indexed by ball_type; it is applied
	 * against the direction of motion, or against the acceleration when starting from rest.
	 */
	private static final int STAGE_RUB[] = {20480, 15360, 10240};
	/**
	 * Longest physics sub-step in milliseconds; update caps a frame at three of these and feeds
	 * Stage_Ball_Move slices no longer than this.
	 */
	private static final int MAX_STEP_DENSITY = 10;
	/**
	 * Speed limit in fixed-point units per second (600 pixels per second), applied per axis after
	 * each integration step.
	 */
	private static final int STAGE_MAX_SPEED = 614400;
	/**
	 * Per-mille speed loss per second while the ball is pressed against an edge; a 10 ms step
	 * gives rate 2, so the sliding speed is multiplied by 998/1000.
	 */
	private static final int STAGE_RUB_EDGE_RATE = 200;
	/**
	 * Static friction threshold by ball_type: a resting ball with an acceleration length at or
	 * below this value stays put.
	 */
	private static final int STAGE_RUB_REST[] = {20480, 15360, 10240};
	private static final int STAGE_MAX_ACC = 614400;
	/**
	 * Fixed-point acceleration that a motion reading of 100 produces in Stage_Motion_Proc; smaller
	 * readings scale linearly, so 50 gives half of it.
	 */
	private static final int MOTION_REFER_ACC = (Size_Reforence_data.MOTION_REFER_ACC << 10);
	/**
	 * Number of frames in the item-collect effect strip; a collected item's frame counts down from
	 * this value in Stage_Scene_Paint.
	 */
	private static final int STAGE_ITEM_ANI_NUM = 4;
	private static final int STAGE_BALL_SHADOW_OFFSET_X = Size_Reforence_data.STAGE_BALL_SHADOW_OFFSET_X;
	private static final int STAGE_BALL_SHADOW_OFFSET_Y = Size_Reforence_data.STAGE_BALL_SHADOW_OFFSET_Y;
	private static final int STAGE_TRAP_ALPHA = 63;
	private static final int STAGE_BLOCK_ALPHA = 127;
	private static final int STAGE_BALL_DARK_ALPHA = 127;
	private static final int STAGE_BALL_BACK_ALPHA = 102;
	private static final int STAGE_MAX_MASK_ALPHA = 80;
	/**
	 * Impact speeds (fixed-point length) at or above which a hit plays a sound, and at or above
	 * which it vibrates.
	 */
	private static final int STAGE_SOUND_DETECT = 15360;
	private static final int STAGE_VIB_DETECT = 30720;
	private static final int STAGE_BOARD_WIDTH = SCREEN_WIDTH;
	private static final int STAGE_BOARD_HEIGHT = SCREEN_HEIGHT;
	/**
	 * Largest allowed ball-centre coordinates in fixed point, keeping the ball's edge inside the
	 * last pixel column and row of the board.
	 */
	private static final int STAGE_BOARD_RIGHT_SIDE = (STAGE_BOARD_WIDTH - STAGE_BALL_RADII - 1) << 10;
	private static final int STAGE_BOARD_BOTTOM_SIDE = (STAGE_BOARD_HEIGHT - STAGE_BALL_RADII - 1) << 10;
	/**
	 * Size of the clip square centred on the ball when only a partial repaint is needed.
	 */
	private static final int STAGE_REFRESH_AREA_WIDTH = 120;
	private static final int STAGE_REFRESH_AREA_HEIGHT = 120;
	private static final int STAGE_ITEM_ANI_WIDTH = Size_Reforence_data.STAGE_ITEM_ANI_WIDTH;
	private static final int STAGE_ITEM_ANI_HEIGHT = Size_Reforence_data.STAGE_ITEM_ANI_HEIGHT;
	private static final int STAGE_INFO_HEIGHT = Size_Reforence_data.STAGE_INFO_HEIGHT;
	private static final int STAGE_SCORE_SUM_X = Size_Reforence_data.STAGE_SCORE_SUM_X;
	private static final int STAGE_SCORE_SUM_NUM_X = Size_Reforence_data.STAGE_SCORE_SUM_NUM_X;
	private static final int STAGE_TXT_STAGE_X = Size_Reforence_data.STAGE_TXT_STAGE_X;
	private static final int STAGE_TXT_STAGE_NUM_X = Size_Reforence_data.STAGE_TXT_STAGE_NUM_X;
	private static final int STAGE_TXT_SEP_SPACE = Size_Reforence_data.STAGE_TXT_SEP_SPACE;
	private static final int STAGE_EXIT_INFO_TOP = Size_Reforence_data.STAGE_EXIT_INFO_TOP;
	/**
	 * Row counts of the two triangle tables; each row holds 8 ints.
	 */
	private static final int TRIANGLE_GRADE_NUM = 8;
	private static final int TRIANGLE_MULGRADE_NUM = 14;
	// each row: triangle x1, y1, x2, y2, x3, y3, then acc x, acc y
	private static final int TRIANGLE_GRADE_DATA[] = {
		//0		1		2	  3		4	  5    6      7
		137,	137,	93,	  320,	-36,  320,-25600,-10240,
		137,	137,	0,    282,    0,  177,-10240, 25600,
		137,	137,	0,    176,    0,   44,-10240,-25600,
		137,	137,    -58,	  0,   91,    0,-15360, 25600,
		137,	137,	92,	    0,	225,    0, 25600,-10240,
		137,    137, 	240,    -22,  240, 181,-10240,-25600,
		137,  	137, 	240,   182,  240,  382,-10240, 25600,
		137,  	137,  	211,  320,   94,  320, 25600, 10240
	};
	/**
	 * Same row layout as TRIANGLE_GRADE_DATA; used when ground_type is STAGE_GROUND_MULGRADE.
	 */
	private static final int TRIANGLE_MULGRADE_DATA[] = {
		// 0	1    2    3    4    5    6    7
		46,		108,     102,      0,       0,      0,          0,   -46080,
		46,		108,     159,    108,     101,      0,      36864,   -18432,
		46,		108,     102,    216,     159,    108,      39336,    20230,
		46,		108,     -12,    216,     102,    216,          0,    46080,
		46,		108,       0,    197,       0,    108,     -39336,    20230,
		46,		108,       0,    108,      -1,      0,     -36864,   -18432,
		238,      0,     159,    108,     103,      0,     -38990,    20086,
		239,     -1,     239,    108,     159,    108,          0,    46080,
		239,    216,     160,    108,     240,    108,          0,   -46080,
		239,    216,     104,    216,     160,    108,     -40134,   -20810,
		239,    216,     160,    319,     104,    216,     -39336,    21354,
		239,    216,     239,    319,     160,    319,          0,    46080,
		3,      319,     159,    319,     103,    217,      38804,   -21827,
		0,      322,     103,    217,       0,    217,          0,   -46080
	};

	// ---public var define---------------
	public static boolean need_refresh_all = true;
	// -----private var define-------------
	private int DEFAULT_TRANSPARENCY;
	/**
	 * curr_score collects points earned in this attempt and is added to canvas.score only when the
	 * stage is passed; enter_time is the game time at which play began; curr_time is whole seconds
	 * since then.
	 */
	private int curr_state, curr_score, enter_time, curr_time;
	/**
	 * follow_inc and roll_degree_inc drive the ready-ring spin; bulletin_alpha is the current mask
	 * alpha of the bulletin fade.
	 */
	private int follow_inc, roll_degree_inc, bulletin_alpha;
	/**
	 * true when this stage was reached by passing the previous one; init then starts with the
	 * bulletin instead of the ready animation.
	 */
	private boolean go_next = false;
	/**
	 * Shared timer stamp where zero means "not started"; the bulletin countdown, the menu-hint
	 * hold and the win delay each reuse it.
	 */
	private int start_time = 0;
	/**
	 * ball_pos is the ball centre in board pixels, derived from ball_pos_float (pixels × 1024),
	 * which is the value the physics updates.
	 */
	private LevelPoint ball_pos = new LevelPoint();
	private LevelPoint ball_pos_float = new LevelPoint();
	/**
	 * Fixed-point position before the current sub-step; the collision sweep walks from here, and
	 * the fall setup measures the trap's offset from the line between this point and
	 * ball_pos_float.
	 */
	private LevelPoint ball_last_pos_float = new LevelPoint();
	/**
	 * frame_time is the game time of the last processed play or fall frame; zero makes the next
	 * play frame only record the time.
	 */
	private int step_time, frame_time;
	private int degree;
	/**
	 * Y of the menu hint text; any value at or beyond Globe.screenHeight means the hint is hidden
	 * and its region ignores taps.
	 */
	private int exit_info_top;
	/**
	 * true while the menu hint is sliding up into view; false while it holds or slides back down.
	 */
	private boolean show_menu_info = true;
	private StageLevelInfo stage_level_info = null;
	private Image imgGround = null;
	private Image imgReady[];
	/**
	 * Ball image chosen by ball_type, drawn centred on ball_pos.
	 */
	private Image imgBall = null;

	private Image imgTrap = null;
	private Image imgBlock = null;
	private Image imgBlockShadow = null;
	private Image imgItem[] = null;
	private Image imgItemEffect = null;

	private Image imgRailmask = null;

	// terminus
	private Image imgTarget = null;
	/**
	 * imgShadow is the translucent ball shadow; imgTrapSD is the translucent trap shadow, also
	 * baked under the target.
	 */
	private Image imgShadow = null;
	private Image imgTrapSD = null;
	private Image imgStagebg = null;

	/**
	 * Board origin on screen, centring the SCREEN_WIDTH by SCREEN_HEIGHT board on the device
	 * display; every board coordinate is offset by these values when painted.
	 */
	private int STAGE_BOARD_POSX = (Globe.screenWidth - STAGE_BOARD_WIDTH) >> 1;
	private int STAGE_BOARD_POSY = (Globe.screenHeight - STAGE_BOARD_HEIGHT) >> 1;
	/**
	 * Top of the information panel, vertically centred plus a size-table offset; the score, time,
	 * level and pass lines are placed relative to it.
	 */
	private int STAGE_INFO_TOP = ((Globe.screenHeight - STAGE_INFO_HEIGHT) >> 1) + Size_Reforence_data.STAGE_INFO_TOP_OFFSET;
	private final int STAGE_SCORE_SUM_Y = STAGE_INFO_TOP + Size_Reforence_data.STAGE_SCORE_SUM_Y_OFFSET;
	private final int STAGE_TIME_SUM_Y = STAGE_SCORE_SUM_Y + Size_Reforence_data.STAGE_TIME_SUM_Y_OFFSET;
	private final int STAGE_TXT_STAGE_Y = STAGE_INFO_TOP + Size_Reforence_data.STAGE_TXT_STAGE_Y_OFFSET;
	private final int STAGE_PASS_INFO_X = Size_Reforence_data.STAGE_PASS_INFO_X;
	private final int STAGE_PASS_INFO_Y = STAGE_INFO_TOP + Size_Reforence_data.STAGE_PASS_INFO_Y_OFFSET;
	/**
	 * Nearest collision found during the current sub-step's sweep; hit_rect is also read on the
	 * next sub-step by the corner-rest reflection.
	 */
	private LevelPoint hit_pos = new LevelPoint();
	private LevelPoint tmp_hit_pos = new LevelPoint();
	private LevelRect hit_rect = new LevelRect();
	/**
	 * min_len is -1 when no rail or block was hit this sub-step; otherwise it is the fixed-point
	 * distance from the last position to the nearest hit.
	 */
	private int min_len, tmp_len;
	private int frames = 0;
	/**
	 * Scratch for corner reflection: coner_x/coner_y is the corner pixel, cos and sin form the
	 * corner-to-ball unit vector scaled by 1024, and vp_ball/vn_ball are the normal and tangential
	 * components.
	 */
	private int vp_ball, vn_ball, dis, coner_x, coner_y, cos, sin, rest_rebound;
	/**
	 * Set by Stage_Do_Hit when a corner is touched by a ball that was not moving; rest_rebound
	 * holds the corner region (1, 3, 7 or 9) for the next sub-step.
	 */
	private boolean rebound_x, rebound_y;
	private double motion_x, motion_y, motion_z;
	/**
	 * Spiral fall parameters: fall_degree is an angle × 1024, fall_radii is the current
	 * fixed-point distance from the hole centre, and fall_short_radii is the miss distance of the
	 * ball's path from that centre.
	 */
	private int fall_degree, fall_radii, fall_short_radii, fall_degree_vel, fall_radii_vel;
	private int vib_time;
	private boolean in_vib = false;
	/**
	 * ARGB pixels of a solid translucent rectangle, built when the bulletin starts.
	 */
	private int alphaRect[] = null;
	/**
	 * Sweep stepping for the current sub-step: per-step fixed-point increments along each axis and
	 * the number of steps, set in Stage_Ball_Move and read by Stage_Get_Hit_Pos and Stage_Do_Hit.
	 */
	private int x_inc, y_inc, steps;
	/**
	 * fall_win is true when the ball dropped into the target rather than a trap; fall_hole is that
	 * hole's centre in fixed point.
	 */
	private boolean fall_win;
	private LevelPoint fall_hole = new LevelPoint();
	private boolean output_motion = true;
	/**
	 * Speeds in fixed-point units per second; the last-speed pair keeps the values from before the
	 * latest integration so Stage_Do_Hit can bounce the pre-step velocity.
	 */
	private int ball_speed_x, ball_speed_y;
	private int ball_last_speed_x, ball_last_speed_y;
	/**
	 * ball_acc_* is the total acceleration for this frame (sensor plus keys plus slope); key_acc_*
	 * is the accumulated key part.
	 */
	private int ball_acc_vx, ball_acc_vy, key_acc_vx, key_acc_vy;
	/**
	 * 1-based stage number; Stage_Level_Data_Init indexes every GameData table with this value
	 * minus one.
	 */
	private int curr_stage_id = 1;

	/**
	 * Starts at stage 1 with the ready animation and zeroes the canvas-wide score and time totals.
	 */
	public StageScreen() {
		super(GameConst.SCREEN_STAGE);
		canvas.cur_level = curr_stage_id;
		go_next = false;
		canvas.score = 0;
		canvas.use_time = 0;
	}

	/**
	 * Starts at next_level; nextLevel true shows the bulletin first. The run totals on canvas are
	 * zeroed again here after this().
	 */
	public StageScreen(int next_level, boolean nextLevel) {
		this();
		curr_stage_id = next_level;
		go_next = nextLevel;
		canvas.cur_level = curr_stage_id;
		canvas.score = 0;
		canvas.use_time = 0;
	}

	/**
	 * The order of calls matters. Stage_Load_Res needs the ground type and element counts from
	 * Stage_Level_Data_Init, and Stage_Map_Create draws the lists with the images Stage_Load_Res
	 * just loaded.
	 */
	public void init() {
		// DEFAULT_TRANSPARENCY is the colour key that Stage_Shadow_Rail_Create fills its mask with
		// and hands to createAlphaImage, so it must be set before Stage_Map_Create runs.
		switch (Globe.mobileType) {
			case GameConst.MOBILE_TYPE_SE: {
				DEFAULT_TRANSPARENCY = Utility.getColor(0xff, 0x00, 0xff);
				break;
			}
			default: {
				DEFAULT_TRANSPARENCY = Utility.getColor(0xff, 0x00, 0xff);
				break;
			}
		}
		Stage_Data_Reset();
		Stage_Level_Data_Init(curr_stage_id, Size_Reforence_data.is_Portrait);
		Stage_Load_Res(curr_stage_id);
		Stage_Map_Create();
		// The home point is in pixels; the fixed-point copy is the same point × 1024, e.g. x 60
		// becomes 61440.
		ball_pos.x = stage_level_info.home.x;
		ball_pos.y = stage_level_info.home.y;
		ball_pos_float.x = (ball_pos.x << 10);
		ball_pos_float.y = (ball_pos.y << 10);
		// Starts with the hint hidden; play then slides it up from the bottom because
		// show_menu_info is true.
		exit_info_top = Globe.screenHeight;
		show_menu_info = true;
		// lose is 0 until a LoseScreen is pushed for this attempt, then 1; the fall-end branch of
		// update reads it.
		lose = 0;
		imgStagebg = canvas.loadImage("stagebg.png");

		if (go_next) {
			Stage_Change_State(STAGE_STATE_BULLETIN);
		}else {
			Stage_Change_State(STAGE_STATE_READY);
		}
		// Motion input is switched on for every attempt, including restarts and later stages that
		// come through init().
		canvas.turnonMotion();
	}
	/**
	 * Returns at once while another screen (in-game menu, lose screen) is active, which freezes
	 * the physics and all timers kept here.
	 */
	public void update() {
		if (canvas.getActiveScreen() != this) {
			return;
		}
		if(Globe.mobileType==GameConst.MOBILE_TYPE_ZTE){
			BalanceBall.getDisplay().flashBacklight(0);
		}
		switch (curr_state) {
			case STAGE_STATE_BULLETIN: {
				// The first bulletin frame stamps start_time. Later frames fade the mask: at 1500
				// ms elapsed, alpha = (3000 - 1500) × 80 / 3000 = 40. After 3000 ms the timer is
				// cleared for reuse and the ready state begins.
				if (start_time == 0) {
					start_time = canvas.getGameTime();
					bulletin_alpha = STAGE_MAX_MASK_ALPHA;
				}else {
					if ((canvas.getGameTime() - start_time) > STAGE_BULLETIN_DELAY) {
						start_time = 0;
						Stage_Change_State(STAGE_STATE_READY);
					}else {
						bulletin_alpha = (STAGE_BULLETIN_DELAY - (canvas.getGameTime() - start_time))
								* STAGE_MAX_MASK_ALPHA / STAGE_BULLETIN_DELAY;
					}
				}
				exit_info_top = SCREEN_HEIGHT - STAGE_EXIT_INFO_TOP;
				show_menu_info = true;
				break;
			}
			// Each frame the spin step grows by one, so degree slows its fall from 450 ever faster
			// while follow_inc grows by 1400. After the first frame, degree is 445 and follow_inc
			// is 6520, so the lead ring is at 445 + (6520 >> 9) = 457. Play starts once that lead
			// angle drops below 90.
			case STAGE_STATE_READY: {
				degree -= roll_degree_inc;
				roll_degree_inc++;
				follow_inc += 1400;
				if ((degree + (follow_inc >> 9)) < 90) {
					Stage_Change_State(STAGE_STATE_PLAY);
					need_refresh_all = true;
				}
				exit_info_top = SCREEN_HEIGHT - STAGE_EXIT_INFO_TOP;
				show_menu_info = true;
				break;
			}
			case STAGE_STATE_PLAY: {
				// -----------game playing logic-----------------
				curr_time = (canvas.getGameTime() - enter_time) / 1000;
				// The hint climbs one pixel per frame to screenHeight - STAGE_EXIT_INFO_TOP, then
				// start_time is stamped. It holds there for 2000 ms and then sinks one pixel per
				// frame until it passes SCREEN_HEIGHT.
				if (show_menu_info) {
					if (exit_info_top <= (Globe.screenHeight - STAGE_EXIT_INFO_TOP)) {
						show_menu_info = false;
						start_time = canvas.getGameTime();
					}else {
						exit_info_top -= 1;
					}
				}else {
					if (( (exit_info_top <= (Globe.screenHeight - STAGE_EXIT_INFO_TOP)) && ((canvas.getGameTime() - start_time) < 2000))
							|| (exit_info_top > SCREEN_HEIGHT)) {
					}else {
						exit_info_top += 1;
					}
				}
				// The exit key, or a tap on the hint while it is on screen, opens the in-game
				// menu, stops game time and cuts any running vibration. break skips this frame's
				// physics.
				if (canvas.onKeyReleased(GameConst.KEY_EXIT)||
						(exit_info_top<Globe.screenHeight&&canvas.onPointerReleasedRegion(Globe.STAGE_EXIT_INFO_REGION))) {
					canvas.appendActiveScreen(new IGMScreen(0));
					canvas.stopGameTime();
					if(in_vib){
						canvas.GT_Vib_Off();
					}
					break;
				}
				// A tap anywhere brings the hidden hint back, but only once it has fully left the
				// screen.
				if (canvas.onPointerReleased(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT)) {
					if (exit_info_top >= Globe.screenHeight)
						show_menu_info = true;
				}
				// The sensor reading replaces ball_acc_vx/vy every frame, so key and slope
				// accelerations added below never carry over between frames.
				Stage_Motion_Proc();
				// Up and Down both feed key_acc_vy, and releasing either zeroes it; holding Down
				// for three frames adds 3 × STAGE_ACC_SEED.
				if (canvas.onKeyHolding(GameConst.KEY_DOWN)) {
					key_acc_vy += STAGE_ACC_SEED;
				}else if(canvas.onKeyReleased(GameConst.KEY_DOWN)){
					key_acc_vy=0;
				}
				if (canvas.onKeyHolding(GameConst.KEY_UP)) {
					key_acc_vy -= STAGE_ACC_SEED;
				}else if(canvas.onKeyReleased(GameConst.KEY_UP)){
					key_acc_vy=0;
				}
				if (canvas.onKeyHolding(GameConst.KEY_LEFT)) {
					key_acc_vx -= STAGE_ACC_SEED;
				}else if(canvas.onKeyReleased(GameConst.KEY_LEFT)){
					key_acc_vx=0;
				}
				if (canvas.onKeyHolding(GameConst.KEY_RIGHT)) {
					key_acc_vx += STAGE_ACC_SEED;
				}else if(canvas.onKeyReleased(GameConst.KEY_RIGHT)){
					key_acc_vx=0;
				}
				ball_acc_vx+=key_acc_vx;
				ball_acc_vy+=key_acc_vy;
				// The slope is added after the keys, and the sum is clamped per axis to
				// ±STAGE_MAX_ACC before integration.
				Stage_Ground_Effect();
				if (Math.abs(ball_acc_vx) > STAGE_MAX_ACC)
					ball_acc_vx = ((ball_acc_vx > 0) ? 1 : -1) * STAGE_MAX_ACC;
				if (Math.abs(ball_acc_vy) > STAGE_MAX_ACC)
					ball_acc_vy = ((ball_acc_vy > 0) ? 1 : -1) * STAGE_MAX_ACC;
				// Elapsed time is capped at 30 ms so a long frame cannot teleport the ball through
				// walls. A 25 ms frame runs steps of 10, 10 and 5 ms. The loop stops early when a
				// step drops the ball into a hole, because the state is then no longer PLAY.
				if (frame_time == 0) {
					frame_time = canvas.getGameTime();
				}else {
					step_time = canvas.getGameTime() - frame_time;
					if (step_time > 3 * MAX_STEP_DENSITY) {
						step_time = 3 * MAX_STEP_DENSITY;
					}
					frame_time = canvas.getGameTime();
					while (step_time > 0) {
						if ( ! ( (curr_state == STAGE_STATE_PLAY))) {
							break;
						}
						if (step_time <= MAX_STEP_DENSITY) {
							Stage_Ball_Move(step_time);
							break;
						}else {
							step_time -= MAX_STEP_DENSITY;
							Stage_Ball_Move(MAX_STEP_DENSITY);
						}
					}
				}
				break;
			}
			case STAGE_STATE_FALL: {
				// ----------ball fall in trap logic--------------
				if ( (fall_radii) > 0) {
					// ---------------------------fall animation------------------
					step_time = canvas.getGameTime() - frame_time;
					frame_time = canvas.getGameTime();
					if ( (fall_short_radii - 2048) <= Utility.Common_FastDistance2D(fall_hole.x - ball_pos_float.x,
							fall_hole.y - ball_pos_float.y)) {
						fall_radii += (step_time * fall_radii_vel * 8 / 10) / 1000;
						fall_degree += (step_time * fall_degree_vel * 4 / 2) / 1000;
					}else {
						fall_radii += (step_time * fall_radii_vel * 6 / 10) / 1000;
						fall_degree += (step_time * fall_degree_vel * 10 / 4) / 1000;
					}

					// The ball is placed on the circle of radius fall_radii around the hole at
					// angle fall_degree >> 10; sine is subtracted because screen y grows downward.
					// Once the radius reaches zero, the last position is left in place.
					if (fall_radii > 0) {
						ball_pos_float.x = fall_hole.x + (Utility.GT_Cos(fall_degree >> 10) * fall_radii >> 12);
						ball_pos_float.y = fall_hole.y - (Utility.GT_Sin(fall_degree >> 10) * fall_radii >> 12);
						ball_pos.x = Common_Get_Pixel_Pos(ball_pos_float.x);
						ball_pos.y = Common_Get_Pixel_Pos(ball_pos_float.y);
					}
					break;
				}else {
					// ----------------------fall end----------------
					if (fall_win) {
						// The first frame after the spiral stamps start_time; any later frame has
						// positive elapsed time, so Stage_Next_Stage follows on the next update.
						if (start_time == 0) {
							start_time = canvas.getGameTime();
							bulletin_alpha = 0;
						}else {
							if ( (canvas.getGameTime() - start_time) > (0)) {
								start_time = 0;
								Stage_Next_Stage();
							}else {
								bulletin_alpha = (canvas.getGameTime() - start_time) * STAGE_MAX_MASK_ALPHA
										/ STAGE_BULLETIN_DELAY;
							}
						}
					}else {
						// The lose screen is pushed once. Because update returns while that screen
						// is active, the restart runs on the first update after this screen is
						// active again.
						if (lose == 0) {
							lose = 1;
							show_menu_info = false;
							exit_info_top = Globe.screenHeight+STAGE_EXIT_INFO_TOP ;
							canvas.appendActiveScreen(new LoseScreen());
						}else if(lose==1){
							Stage_Restart_Stage();
							lose=0;
						}
					}
				}
				break;
			}
			// OK (select or option) leaves for the cover screen; the exit key returns to play.
			// Both resume game time.
			case STAGE_EXIT_CONFIRM: {
				Check_Cmd_Pointer(false, R.string.ok, R.string.back);
				if (canvas.onKeyReleased(GameConst.KEY_SELECT) ||
						canvas.onKeyReleased(GameConst.KEY_OPTION)) {
					canvas.transScreen(new CoverScreen());
					canvas.Resume_Game_Time();
				}else if (canvas.onKeyReleased(GameConst.KEY_EXIT)) {
					curr_state = STAGE_STATE_PLAY;
					canvas.Resume_Game_Time();
				}
				break;
			}
			// On the final pass screen, the exit key or a tap on the hint region returns to the
			// cover screen.
			case STAGE_STATE_PASS: {
				if (canvas.onKeyReleased(GameConst.KEY_EXIT)||
						canvas.onPointerReleasedRegion(Globe.STAGE_EXIT_INFO_REGION)) {
					canvas.transScreen(new CoverScreen());
				}
				break;
			}
		}
	}
	/**
	 * A full repaint is forced whenever play is not running or another screen is on top. Otherwise
	 * Stage_Scene_Paint clips its ground redraw to the area around the ball.
	 */
	public void paint(Graphics g) {
		int pos = 0, i = 0, num_max_len = 0, num_curr_len = 0;
		g.setFont(canvas.fontNormal);
		frames++;
		if ( (canvas.getActiveScreen() != this) || (curr_state == STAGE_STATE_PASS)
				|| (curr_state == STAGE_STATE_BULLETIN) || curr_state==STAGE_STATE_READY||curr_state==STAGE_STATE_FALL) {
			need_refresh_all = true;
		}
		Stage_Scene_Paint(g);
		// The "menu" label is drawn right-aligned 10 pixels from the screen edge at exit_info_top,
		// except on the pass screen.
		if(exit_info_top<Globe.screenHeight&&curr_state!=STAGE_STATE_PASS){
			Common_Strock_String(g, R.string.menu, Globe.screenWidth - Common_Get_String_Width(R.string.menu) - 10, exit_info_top, GT_RGB(237, 173, 38),
					GT_RGB(72, 32, 0));
		}
		switch (curr_state) {
			case STAGE_STATE_BULLETIN:
			// Both states draw the stage panel with score, time and "stage n / total". The pass
			// state adds a win line and moves every line down by offset.
			case STAGE_STATE_PASS: {
				g.drawImage(imgStagebg,(Globe.screenWidth)/2, (Globe.screenHeight)/2, Graphics.HCENTER|Graphics.VCENTER);
				if(curr_state==STAGE_STATE_PASS){
					int offset=15;
					Common_Strock_String(g, R.string.win, (Globe.screenWidth-Common_Get_String_Width(R.string.win))>>1, STAGE_PASS_INFO_Y+offset, GT_RGB(235, 189, 79), GT_RGB(185, 139, 29));
					Common_Strock_String(g, R.string.total_score, STAGE_SCORE_SUM_X, STAGE_SCORE_SUM_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_Num(g, canvas.score, STAGE_SCORE_SUM_NUM_X, STAGE_SCORE_SUM_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_String(g, R.string.total_time, STAGE_SCORE_SUM_X, STAGE_TIME_SUM_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Draw_Format_Time(g, canvas.use_time, STAGE_SCORE_SUM_NUM_X, STAGE_TIME_SUM_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_String(g, R.string.level, STAGE_TXT_STAGE_X, STAGE_TXT_STAGE_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					// The stage number is zero-padded to the digit count of the level total. With
					// a total of 50 and stage 7 this draws one 0, then 7, each digit FONTSIZE/2
					// wide, then the separator and 50.
					i = GameConst.STAGE_LEVEL_COUNT;
					while (i > 0) {
						i = i / 10;
						num_max_len++;
					}
					i = curr_stage_id;
					while (i > 0) {
						i = i / 10;
						num_curr_len++;
					}
					pos = STAGE_TXT_STAGE_NUM_X;
					for (i = 0; i < (num_max_len - num_curr_len); i++) {
						Common_Strock_Num(g, 0, pos, STAGE_TXT_STAGE_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
						pos += (FONTSIZE >> 1);
					}
					Common_Strock_Num(g, curr_stage_id, pos, STAGE_TXT_STAGE_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					pos += (FONTSIZE * num_curr_len >> 1) + STAGE_TXT_SEP_SPACE;
					Common_Strock_String(g, R.string.separator, pos, STAGE_TXT_STAGE_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);
					pos += (FONTSIZE >> 1) + STAGE_TXT_SEP_SPACE;
					Common_Strock_Num(g, GameConst.STAGE_LEVEL_COUNT, pos, STAGE_TXT_STAGE_Y+offset, GT_COLOR_WHITE, GT_COLOR_BLACK);

				}else{
					Common_Strock_String(g, R.string.total_score, STAGE_SCORE_SUM_X, STAGE_SCORE_SUM_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_Num(g, canvas.score, STAGE_SCORE_SUM_NUM_X, STAGE_SCORE_SUM_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_String(g, R.string.total_time, STAGE_SCORE_SUM_X, STAGE_TIME_SUM_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Draw_Format_Time(g, canvas.use_time, STAGE_SCORE_SUM_NUM_X, STAGE_TIME_SUM_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					Common_Strock_String(g, R.string.level, STAGE_TXT_STAGE_X, STAGE_TXT_STAGE_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					i = GameConst.STAGE_LEVEL_COUNT;
					while (i > 0) {
						i = i / 10;
						num_max_len++;
					}
					i = curr_stage_id;
					while (i > 0) {
						i = i / 10;
						num_curr_len++;
					}
					pos = STAGE_TXT_STAGE_NUM_X;
					for (i = 0; i < (num_max_len - num_curr_len); i++) {
						Common_Strock_Num(g, 0, pos, STAGE_TXT_STAGE_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
						pos += (FONTSIZE >> 1);
					}
					Common_Strock_Num(g, curr_stage_id, pos, STAGE_TXT_STAGE_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					pos += (FONTSIZE * num_curr_len >> 1) + STAGE_TXT_SEP_SPACE;
					Common_Strock_String(g, R.string.separator, pos, STAGE_TXT_STAGE_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);
					pos += (FONTSIZE >> 1) + STAGE_TXT_SEP_SPACE;
					Common_Strock_Num(g, GameConst.STAGE_LEVEL_COUNT, pos, STAGE_TXT_STAGE_Y, GT_COLOR_WHITE, GT_COLOR_BLACK);

				}
				break;
			}
			// The three rings trail each other: ring 2 leads by follow_inc >> 9 degrees, ring 1 by
			// half that, and ring 0 sits at degree. Each ring vanishes once its angle leaves 90 to
			// 450.
			case STAGE_STATE_READY: {
				Stage_Draw_Ready_Ring(g, 2, degree + (follow_inc >> 9));
				Stage_Draw_Ready_Ring(g, 1, degree + (follow_inc >> 10));
				Stage_Draw_Ready_Ring(g, 0, degree);
				break;
			}
			case STAGE_EXIT_CONFIRM: {
				Draw_Msg_Box(g, 0, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
				Draw_Infos(g, R.string.ask_exit, true, 0, TOP_PROMPT_FAIL(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
				break;
			}
		}
	}

	/**
	 * Drops the level lists and the ground and ball images; init() loads them again, so clear()
	 * and init() are always paired for a restart or level change.
	 */
	public void clear() {
		Stage_Level_Clear();
		imgGround = null;
		imgBall = null;

	}

	/**
	 * Zeroes the held-key acceleration, so the next play frame starts from sensor input alone.
	 */
	public void Stage_Key_Effect_Clear(){
		key_acc_vx=0;
		key_acc_vy=0;
	}
	/**
	 * Resets every per-attempt value so a restart behaves like a fresh entry. curr_state 0 is
	 * STAGE_STATE_BULLETIN until init() chooses the real state.
	 */
	private void Stage_Data_Reset(){
		key_acc_vx = key_acc_vy = 0;
		x_inc = y_inc = steps = 0;
		motion_x = motion_y = motion_z = 0.0;
		hit_pos.x = hit_pos.y = 0;
		tmp_hit_pos.x = tmp_hit_pos.y = 0;
		min_len = tmp_len = 0;
		hit_rect.left = hit_rect.right = hit_rect.top = hit_rect.bottom = 0;
		rest_rebound = 0;
		coner_x = coner_y = dis = sin = cos = 0;
		vp_ball = vn_ball = 0;
		rebound_x = rebound_y = false;

		curr_state = 0;
		curr_score = enter_time = curr_time = 0;
		ball_pos.x = ball_pos.y = 0;
		ball_pos_float.x = ball_pos_float.y = 0;
		ball_last_pos_float.x = ball_last_pos_float.y = 0;
		ball_speed_x = ball_speed_y = 0;
		ball_last_speed_x = ball_last_speed_y = 0;
		step_time = frame_time = 0;
		ball_acc_vx = ball_acc_vy = 0;
		bulletin_alpha = start_time = 0;
		degree = roll_degree_inc = follow_inc = 0;
		fall_win = false;
		fall_hole.x = fall_hole.y = 0;
		fall_degree = fall_degree_vel = fall_radii = fall_radii_vel = fall_short_radii = 0;
		vib_time = 0;
		in_vib = false;
		exit_info_top = 0;
	}
	/**
	 * Non-positive ids return before anything is built, leaving stage_level_info as it was. n is
	 * the 0-based index used for per-level tables.
	 */
	private void Stage_Level_Data_Init(final int level_id, final boolean is_Portrait) {
		int i = 0, j = 0;
		final int map[] = {
			1,2,3,4,5,6,7,8,9,10,
			11,12,13,14,15,16,17,18,19,20,
			21,22,23,24,25,26,27,28,29,30,
			31,32,33,34,35,36,37,38,39,40,
			41,42,43,44,45,46,47,48,49,50,
		};
		if (level_id <= 0) {
			return;
		}
		Stage_Level_Clear();
		stage_level_info = new StageLevelInfo();
		int m = map[level_id - 1] - 1, n = level_id - 1;

		stage_level_info.level_id = level_id;
		stage_level_info.ground_type = GameData.STAGE_DATA_GROUND[n];
		stage_level_info.ball_type = canvas.ball_type;
		// Tables hold portrait coordinates. Landscape rotates them: new y = screenHeight - table
		// x, new x = table y. With screenHeight 240, table point (40, 100) becomes (100, 200).
		if (is_Portrait) {
			stage_level_info.home.x = GameData.STAGE_DATA_HOME[n << 1];
			stage_level_info.home.y = GameData.STAGE_DATA_HOME[(n << 1) + 1];
			stage_level_info.target.x = GameData.STAGE_DATA_TARGET[n << 1];
			stage_level_info.target.y = GameData.STAGE_DATA_TARGET[(n << 1) + 1];
		}else {
			stage_level_info.home.y = Globe.screenHeight -GameData.STAGE_DATA_HOME[n << 1];
			stage_level_info.home.x = GameData.STAGE_DATA_HOME[(n << 1) + 1];
			stage_level_info.target.y = Globe.screenHeight -GameData.STAGE_DATA_TARGET[n << 1];
			stage_level_info.target.x = GameData.STAGE_DATA_TARGET[(n << 1) + 1];
		}

		stage_level_info.trap_num = GameData.STAGE_DATA_TRAP_NUM[n];
		if (stage_level_info.trap_num > 0) {
			stage_level_info.trap_list = new LevelPoint[stage_level_info.trap_num];
			// All levels' traps are packed into one flat table, so this level's first entry is the
			// sum of earlier levels' counts. With counts 2 and 3 for levels 1 and 2, level 3
			// starts at entry 5, i.e. ints 10 and 11.
			for (i = 0, j= 0; i < n; i++) {
				j += GameData.STAGE_DATA_TRAP_NUM[i];
			}
			for (i = 0; i < stage_level_info.trap_num; i++) {
				stage_level_info.trap_list[i] = new LevelPoint();
				if (is_Portrait) {
					stage_level_info.trap_list[i].x = GameData.STAGE_DATA_TRAP_LIST[ (j + i) << 1];
					stage_level_info.trap_list[i].y = GameData.STAGE_DATA_TRAP_LIST[ ( (j + i) << 1) + 1];
				}else {
					stage_level_info.trap_list[i].y = Globe.screenHeight - GameData.STAGE_DATA_TRAP_LIST[ (j + i) << 1];
					stage_level_info.trap_list[i].x = GameData.STAGE_DATA_TRAP_LIST[ ( (j + i) << 1) + 1];
				}
			}
		}

		stage_level_info.rail_num = GameData.STAGE_DATA_RAIL_NUM[n];
		if (stage_level_info.rail_num > 0) {
			stage_level_info.rail_list = new LevelRect[stage_level_info.rail_num];
			for (i = 0, j = 0; i < n; i++) {
				j += GameData.STAGE_DATA_RAIL_NUM[i];
			}
			for (i = 0; i < stage_level_info.rail_num; i++) {
				stage_level_info.rail_list[i] = new LevelRect();
				// Rails are stored as two end points (4 ints). Equal x values mean a vertical
				// rail, widened to STAGE_BLOCK_WIDTH around that x; otherwise the rail is widened
				// around y. Landscape applies the same rotation as for points, which swaps which
				// axis is widened.
				if (GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2] == GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 2]) {
					// vertical state
					if (is_Portrait) {
						stage_level_info.rail_list[i].left = GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2]
						                                                                  - (STAGE_BLOCK_WIDTH >> 1);
						stage_level_info.rail_list[i].right = GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2]
						                                                                   + (STAGE_BLOCK_WIDTH >> 1);
						stage_level_info.rail_list[i].top = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 1];
						stage_level_info.rail_list[i].bottom = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 3];

					}else {
						stage_level_info.rail_list[i].bottom = Globe.screenHeight -(GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2]
						                                                                                         - (STAGE_BLOCK_WIDTH >> 1));
						stage_level_info.rail_list[i].top = Globe.screenHeight -(GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2]
						                                                                                      + (STAGE_BLOCK_WIDTH >> 1));
						stage_level_info.rail_list[i].left = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 1];
						stage_level_info.rail_list[i].right = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 3];
					}
				}else {
					if (is_Portrait) {
						stage_level_info.rail_list[i].left = GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2];
						stage_level_info.rail_list[i].right = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 2];
						stage_level_info.rail_list[i].top = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 1]
						                                                                    - (STAGE_BLOCK_WIDTH >> 1);
						stage_level_info.rail_list[i].bottom = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 3]
						                                                                     + (STAGE_BLOCK_WIDTH >> 1);
					}else {
						stage_level_info.rail_list[i].bottom = Globe.screenHeight -(GameData.STAGE_DATA_RAIL_LIST[ (j + i) << 2]);
						stage_level_info.rail_list[i].top = Globe.screenHeight -(GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 2]);
						stage_level_info.rail_list[i].left = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 1]
						                                                                    - (STAGE_BLOCK_WIDTH >> 1);
						stage_level_info.rail_list[i].right = GameData.STAGE_DATA_RAIL_LIST[ ( (j + i) << 2) + 3]
						                                                                     + (STAGE_BLOCK_WIDTH >> 1);
					}
				}
			}
		}

		// Each block is a centre point plus a square collision region STAGE_BLOCK_WIDTH wide
		// around it, and the region is what the physics tests.
		stage_level_info.block_num = GameData.STAGE_DATA_BLOCK_NUM[n];
		if (stage_level_info.block_num > 0) {
			stage_level_info.block_list = new LevelPoint[stage_level_info.block_num];
			stage_level_info.block_region_list = new LevelRect[stage_level_info.block_num];
			for (i = 0, j = 0; i < n; i++) {
				j += GameData.STAGE_DATA_BLOCK_NUM[i];
			}
			for (i = 0; i < stage_level_info.block_num; i++) {
				stage_level_info.block_list[i] = new LevelPoint();
				stage_level_info.block_region_list[i] = new LevelRect();
				if (is_Portrait) {
					stage_level_info.block_list[i].x = GameData.STAGE_DATA_BLOCK_LIST[ (j + i) << 1];
					stage_level_info.block_list[i].y = GameData.STAGE_DATA_BLOCK_LIST[ ( (j + i) << 1) + 1];
					stage_level_info.block_region_list[i].left = stage_level_info.block_list[i].x
					- (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].right = stage_level_info.block_list[i].x
					+ (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].top = stage_level_info.block_list[i].y
					- (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].bottom = stage_level_info.block_list[i].y
					+ (STAGE_BLOCK_WIDTH >> 1);
				}else {
					stage_level_info.block_list[i].y = Globe.screenHeight - GameData.STAGE_DATA_BLOCK_LIST[ (j + i) << 1];
					stage_level_info.block_list[i].x = GameData.STAGE_DATA_BLOCK_LIST[ ( (j + i) << 1) + 1];
					stage_level_info.block_region_list[i].left = stage_level_info.block_list[i].x
					- (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].right = stage_level_info.block_list[i].x
					+ (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].top = stage_level_info.block_list[i].y
					- (STAGE_BLOCK_WIDTH >> 1);
					stage_level_info.block_region_list[i].bottom = stage_level_info.block_list[i].y
					+ (STAGE_BLOCK_WIDTH >> 1);
				}
			}
		}
		// Items use 4 ints each: x, y, type and score value. alive true with frame -1 means not
		// yet collected and no effect playing.
		stage_level_info.item_num = GameData.STAGE_DATA_ITEM_NUM[n];
		if (stage_level_info.item_num > 0) {
			stage_level_info.item_list = new LevelItem[stage_level_info.item_num];
			for (i = 0, j = 0; i < n; i++) {
				j += GameData.STAGE_DATA_ITEM_NUM[i];
			}
			for (i = 0; i < stage_level_info.item_num; i++) {
				stage_level_info.item_list[i] = new LevelItem();
				stage_level_info.item_list[i].pos = new LevelPoint();
				if (is_Portrait) {
					stage_level_info.item_list[i].pos.x = GameData.STAGE_DATA_ITEM_LIST[ (j + i) << 2];
					stage_level_info.item_list[i].pos.y = GameData.STAGE_DATA_ITEM_LIST[ ( (j + i) << 2) + 1];
				}else {
					stage_level_info.item_list[i].pos.y = Globe.screenHeight - (GameData.STAGE_DATA_ITEM_LIST[ (j + i) << 2]);
					stage_level_info.item_list[i].pos.x = GameData.STAGE_DATA_ITEM_LIST[ ( (j + i) << 2) + 1];
				}
				stage_level_info.item_list[i].type = GameData.STAGE_DATA_ITEM_LIST[ ( (j + i) << 2) + 2];
				stage_level_info.item_list[i].value = GameData.STAGE_DATA_ITEM_LIST[ ( (j + i) << 2) + 3];
				stage_level_info.item_list[i].alive = true;
				stage_level_info.item_list[i].frame = -1;
			}
		}
	}
	/**
	 * Runs only for a built level (level_id > 0). It drops the lists and zeroes the counts, so
	 * every loop bounded by a count does nothing afterwards.
	 */
	private void Stage_Level_Clear() {
		if ( (stage_level_info != null) && (stage_level_info.level_id > 0)) {
			if (stage_level_info.trap_list != null) {
				stage_level_info.trap_list = null;
			}
			if (stage_level_info.rail_list != null) {
				stage_level_info.rail_list = null;
			}
			if (stage_level_info.block_list != null) {
				stage_level_info.block_list = null;
			}
			if (stage_level_info.block_region_list != null) {
				stage_level_info.block_region_list = null;
			}
			if (stage_level_info.item_list != null) {
				stage_level_info.item_list = null;
			}
			stage_level_info.level_id = 0;
			stage_level_info.ground_type = 0;
			stage_level_info.ball_type = 0;
			stage_level_info.home.x = 0;
			stage_level_info.home.y = 0;
			stage_level_info.target.y = 0;
			stage_level_info.target.y = 0;
			stage_level_info.trap_num = 0;
			stage_level_info.rail_num = 0;
			stage_level_info.block_num = 0;
			stage_level_info.item_num = 0;
		}
	}

	/**
	 * The loaded background is copied into a new Image.createImage buffer because MIDP only gives
	 * a Graphics for mutable images, and Stage_Map_Create draws the level onto that buffer.
	 */
	private void Stage_Load_Res(final int level_index) {
		int i = 0;
		Image imgbg = canvas.loadImage("bg_0" + (stage_level_info.ground_type + 1) + ".gif");
		imgGround = Image.createImage(imgbg.getWidth(),
				imgbg.getHeight());
		imgGround.getGraphics().drawImage(imgbg, 0, 0, 0);
		imgBall = canvas.loadImage("ball" + (stage_level_info.ball_type + 1) + ".png");
		// Element images are loaded only when the level has those elements. Otherwise they are set
		// to null, which is fine because every loop that draws them is bounded by a zero count.
		if (stage_level_info.trap_num > 0) {
			imgTrap = canvas.loadImage("trap.gif");
		}else {
			imgTrap = null;
		}
		if (stage_level_info.rail_num <= 0) {
			imgRailmask = null;
		}
		if (stage_level_info.block_num > 0) {
			imgBlock = canvas.loadImage("block.gif");
			imgBlockShadow = canvas.loadImage("blockshadow.gif");
			imgBlockShadow = Utility.createAlphaImage(imgBlockShadow, STAGE_BLOCK_ALPHA);
		}else {
			imgBlock = null;
			imgBlockShadow = null;
		}
		if (stage_level_info.item_num > 0) {
			// Three item images indexed by item type minus one, so item types in the table must be
			// 1 to 3.
			imgItem = new Image[3];
			for (i = 0; i < 3; i++) {
				imgItem[i] = canvas.loadImage("item" + (i + 1) + ".gif");
			}
			imgItemEffect = canvas.loadImage("item_effect.gif");
		}else {
			imgItem = null;
			imgItemEffect = null;
		}

		// Target, ball shadow and trap shadow are needed on every level; both shadows are made
		// translucent once here rather than on every paint.
		imgTarget = canvas.loadImage("target.gif");
		imgShadow = canvas.loadImage("shadow.gif");
		imgShadow = Utility.createAlphaImage(imgShadow, STAGE_BALL_BACK_ALPHA);
		imgTrapSD = canvas.loadImage("trapsd.gif");
		imgTrapSD = Utility.createAlphaImage(imgTrapSD, STAGE_TRAP_ALPHA);
	}
	/**
	 * Bakes the static scene into imgGround so each frame needs one blit: block shadows one pixel
	 * right of the blocks, rails with shadow and bevel edges, traps over their shadows, and a trap
	 * shadow under the target. The animated target itself is painted per frame. Block images are
	 * released afterwards because only the baked copy is used.
	 */
	private void Stage_Map_Create() {
		Graphics ghGround = imgGround.getGraphics();
		int loop;

		for (loop = 0; loop < stage_level_info.block_num; loop++) {
			ghGround.drawImage(imgBlockShadow, stage_level_info.block_list[loop].x + 1,
					stage_level_info.block_list[loop].y, Graphics.VCENTER | Graphics.HCENTER);
			ghGround.drawImage(imgBlock, stage_level_info.block_list[loop].x,
					stage_level_info.block_list[loop].y, Graphics.VCENTER | Graphics.HCENTER);
		}
		imgBlock = null;
		imgBlockShadow = null;
		if (stage_level_info.rail_num > 0) {
			Stage_Shadow_Rail_Create(ghGround);
			// rail edges: light top, dark bottom and left, lighter right
			for (loop = 0; loop < stage_level_info.rail_num; loop++) {
				LevelRect prail = stage_level_info.rail_list[loop];
				ghGround.setColor(192, 125, 87);
				ghGround.drawLine(prail.left, prail.top - 1, prail.right, prail.top - 1);
				ghGround.setColor(63, 29, 10);
				ghGround.drawLine(prail.left, prail.bottom + 1, prail.right, prail.bottom + 1);
				ghGround.drawLine(prail.left - 1, prail.top - 1, prail.left - 1, prail.bottom + 1);
				ghGround.setColor(218, 157, 122);
				ghGround.drawLine(prail.right + 1, prail.top - 1, prail.right + 1, prail.bottom + 1);
			}
			canvas.loadImage("railmask.gif");
		}

		for (loop = 0; loop < stage_level_info.trap_num; loop++) {
			ghGround.drawImage(imgTrapSD, stage_level_info.trap_list[loop].x,
					stage_level_info.trap_list[loop].y, Graphics.VCENTER | Graphics.HCENTER);
			ghGround.drawImage(imgTrap, stage_level_info.trap_list[loop].x,
					stage_level_info.trap_list[loop].y,
					Graphics.VCENTER | Graphics.HCENTER);
		}

		ghGround.drawImage(imgTrapSD, stage_level_info.target.x,
				stage_level_info.target.y, Graphics.VCENTER | Graphics.HCENTER);
	}
	/**
	 * Builds a full-board mask filled with the colour key, draws each rail's shadow shape in brown
	 * with end caps, then blends the mask onto the ground at STAGE_BLOCK_ALPHA. The caps use
	 * railshadow.gif drawn OUTLINE pixels beyond the rail.
	 */
	private void Stage_Shadow_Rail_Create(Graphics map_graphics) {
		int OUTLINE=3;
		Image imgMask=Image.createImage(imgGround.getWidth(),
				imgGround.getHeight());
		Graphics graph_mask=imgMask.getGraphics();
		graph_mask.setColor(DEFAULT_TRANSPARENCY);
		graph_mask.fillRect(0, 0, imgGround.getWidth(), imgGround.getHeight());
		final Image imgRailShadow=canvas.loadImage("railshadow.gif");
		for (int loop = 0; loop < stage_level_info.rail_num; loop++) {
			LevelRect prail = stage_level_info.rail_list[loop];
			// A rail wider than one block is horizontal: caps go at its left and right ends and
			// the fill grows OUTLINE pixels above and below. A vertical rail gets caps at top and
			// bottom and a fill OUTLINE pixels wider on each side.
			if (prail.right - prail.left + 1 > STAGE_BLOCK_WIDTH) {
				graph_mask.drawImage(imgRailShadow, prail.left -OUTLINE,
						prail.top - OUTLINE, Graphics.TOP | Graphics.LEFT);
				graph_mask.drawImage(imgRailShadow,
						prail.right + OUTLINE + 1, prail.top - OUTLINE,
						Graphics.TOP | Graphics.RIGHT);
				graph_mask.setColor(0x6a3517);
				graph_mask.fillRect(prail.left, prail.top - OUTLINE,
						prail.right - prail.left + 1,
						prail.bottom - prail.top + 1+(OUTLINE<<1));
			}else {
				graph_mask.drawImage(imgRailShadow, prail.left - OUTLINE,
						prail.top - OUTLINE, Graphics.TOP | Graphics.LEFT);
				graph_mask.drawImage(imgRailShadow, prail.left - OUTLINE,
						prail.bottom + OUTLINE + 1
						, Graphics.BOTTOM | Graphics.LEFT);
				graph_mask.setColor(0x6a3517);
				graph_mask.fillRect(prail.left - OUTLINE, prail.top,
						prail.right - prail.left + 1+(OUTLINE<<1),
						prail.bottom - prail.top + 1);
			}
		}
		imgMask = Utility.createAlphaImage(imgMask, STAGE_BLOCK_ALPHA, DEFAULT_TRANSPARENCY);
		map_graphics.drawImage(imgMask, 0, 0,
				Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Draw order: ground, hint area, items, shadow, target, ball. Each later setClip replaces the
	 * ball-area clip rather than narrowing it, so items, the target and the ball are always
	 * redrawn in their own small boxes.
	 */
	private void Stage_Scene_Paint(Graphics g) {
		int loop = 0, x = 0, y = 0;
		x = STAGE_BOARD_POSX + ball_pos.x;
		y = STAGE_BOARD_POSY + ball_pos.y;
		// repaint only the area around the ball unless a full refresh is needed
		if ( !need_refresh_all) {
			g.setClip(x - STAGE_REFRESH_AREA_WIDTH / 2,
					y - STAGE_REFRESH_AREA_HEIGHT / 2,
					STAGE_REFRESH_AREA_WIDTH, STAGE_REFRESH_AREA_HEIGHT);
		}
		g.drawImage(imgGround, STAGE_BOARD_POSX, STAGE_BOARD_POSY, Graphics.TOP
				| Graphics.LEFT);
		// The hint text sits outside the ball clip, so the ground under its region is redrawn each
		// frame to erase the previous hint position.
		if (exit_info_top < Globe.screenHeight) {
			g.setClip(Globe.STAGE_EXIT_INFO_REGION[0], Globe.STAGE_EXIT_INFO_REGION[1], Globe.STAGE_EXIT_INFO_REGION[2],
					Globe.STAGE_EXIT_INFO_REGION[3]);
			g.drawImage(imgGround, STAGE_BOARD_POSX, STAGE_BOARD_POSY, Graphics.TOP
					| Graphics.LEFT);
		}
		for (loop = 0; loop < stage_level_info.item_num; loop++) {
			LevelItem pitem = stage_level_info.item_list[loop];
			if (pitem.alive) {
				g.setClip(STAGE_BOARD_POSX + pitem.pos.x - (STAGE_ITEM_DIA >> 1),
						STAGE_BOARD_POSY + pitem.pos.y - (STAGE_ITEM_DIA >> 1), STAGE_ITEM_DIA,
						STAGE_ITEM_DIA);
				g.drawImage(imgItem[pitem.type - 1], STAGE_BOARD_POSX + pitem.pos.x,
						STAGE_BOARD_POSY + pitem.pos.y, Graphics.VCENTER | Graphics.HCENTER);
			}else if (pitem.frame >= 0) {
				g.setClip(STAGE_BOARD_POSX + pitem.pos.x - (STAGE_ITEM_ANI_WIDTH >> 1),
						STAGE_BOARD_POSY + pitem.pos.y - (STAGE_ITEM_ANI_HEIGHT >> 1), STAGE_ITEM_ANI_WIDTH,
						STAGE_ITEM_ANI_HEIGHT);
				g.drawImage(imgGround, STAGE_BOARD_POSX, STAGE_BOARD_POSY, Graphics.TOP
						| Graphics.LEFT);
				if (pitem.frame > 0) {
					g.drawRegion(imgItemEffect, (STAGE_ITEM_ANI_NUM - pitem.frame) * STAGE_ITEM_ANI_WIDTH,
							0, STAGE_ITEM_ANI_WIDTH, STAGE_ITEM_ANI_HEIGHT, 0, STAGE_BOARD_POSX + pitem.pos.x,
							STAGE_BOARD_POSY + pitem.pos.y, Graphics.VCENTER | Graphics.HCENTER);
				}
				pitem.frame--;
			}
		}
		if (curr_state > STAGE_STATE_READY) {
			g.setClip(STAGE_BOARD_POSX + ball_pos.x - STAGE_BALL_SHADOW_OFFSET_X,
					STAGE_BOARD_POSY + ball_pos.y - STAGE_BALL_SHADOW_OFFSET_Y, 69, 69);
			g.drawImage(imgShadow, STAGE_BOARD_POSX + ball_pos.x - STAGE_BALL_SHADOW_OFFSET_X,
					STAGE_BOARD_POSY + ball_pos.y - STAGE_BALL_SHADOW_OFFSET_Y, Graphics.TOP
					| Graphics.LEFT);
		}

		g.setClip(STAGE_BOARD_POSX + stage_level_info.target.x - (STAGE_TERMINUS_DIA >> 1),
				STAGE_BOARD_POSY + stage_level_info.target.y - (STAGE_TERMINUS_DIA >> 1), STAGE_TERMINUS_DIA,
				STAGE_TERMINUS_DIA);
		// Picks one of three target frames, advancing every 4 paints: frames 0–3 use cell 0, 4–7
		// cell 1, 8–11 cell 2, then it repeats.
		g.drawRegion(imgTarget, STAGE_TERMINUS_DIA * ( (frames >> 2) % 3), 0, STAGE_TERMINUS_DIA, STAGE_TERMINUS_DIA,
				0, STAGE_BOARD_POSX + stage_level_info.target.x,
				STAGE_BOARD_POSY + stage_level_info.target.y, Graphics.VCENTER | Graphics.HCENTER);

		g.setClip(STAGE_BOARD_POSX + ball_pos.x - (STAGE_BALL_DIA >> 1),
				STAGE_BOARD_POSY + ball_pos.y - (STAGE_BALL_DIA >> 1), STAGE_BALL_DIA,
				STAGE_BALL_DIA);

		if (curr_state > STAGE_STATE_READY) {
			g.drawImage(imgBall, STAGE_BOARD_POSX + ball_pos.x, STAGE_BOARD_POSY + ball_pos.y,
					Graphics.VCENTER | Graphics.HCENTER);
		}

		// Clip is reset for the overlays paint draws next, and the full-refresh request is
		// consumed.
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		need_refresh_all = false;
	}
	/**
	 * Does state-entry setup and stores the new state last, so the setup code can still see the
	 * previous curr_state.
	 */
	private void Stage_Change_State(final int state) {
		int i = 0, ret_degree = 0, tmp_posx = 0, tmp_posy = 0, dis_line2user, tmp_angle, tmp_dis;
		long tmp_minlen = -1;
		switch (state) {
			case STAGE_STATE_BULLETIN: {
				bulletin_alpha = STAGE_MAX_MASK_ALPHA;
				createAlphaRect(SCREEN_WIDTH, STAGE_INFO_HEIGHT, 190, GT_COLOR_BLACK);
				break;
			}
			// Ring alphas are (70 - 20i)% of 255: 178, 127 and 76 for rings 0 to 2. degree 450
			// starts the spin one full turn above its 90° end.
			case STAGE_STATE_READY: {
				curr_state = STAGE_STATE_READY;
				degree = 450;
				roll_degree_inc = 5;
				follow_inc = 5 * 1024;
				imgReady = new Image[3];
				for (i = 0; i < 3; i++) {
					imgReady[i] = Utility.createAlphaImage(canvas.loadImage("ready" + (i) + ".gif"), (70 - i * 20) * 255 / 100);
				}
				break;
			}
			case STAGE_STATE_PLAY: {
				// -----------start playing------------------
				imgReady = null;
				enter_time = canvas.getGameTime();
				break;
			}
			case STAGE_STATE_FALL: {
				// The win scores 1000 plus a time bonus: a full 1000 within 10 s, otherwise
				// falling to 0 at 30 s. At 14000 ms the bonus is 1000 - 4000/20 = 800, so the
				// stage gives 1800.
				if (fall_win) {
					curr_score += 1000;
					tmp_minlen = canvas.getGameTime();
					tmp_minlen -= enter_time;
					if (tmp_minlen <= 10 * 1000) {
						curr_score += 1000;
					}else {
						// time bonus drops by one point every 20 ms after 10 seconds
						tmp_dis = (1000 - ( (int) tmp_minlen - 10 * 1000) / 20);
						if (tmp_dis < 0) {
							tmp_dis = 0;
						}
						curr_score += tmp_dis;
					}
				}
				if (in_vib) {
					canvas.GT_Vib_Off();
				}
				if (fall_win) {
					canvas.Play_Sound(GameConst.SND_SUCCEED, GameConst.GT_SOUND_LEVEL4);
				}else {
					canvas.Play_Sound(GameConst.SND_FAIL, GameConst.GT_SOUND_LEVEL4);
				}

				//-----------calculate fall_degree && fall_degree_vel 's value and sign-----------
				dis_line2user = Utility.Common_Distance_Point2Line(fall_hole, ball_last_pos_float, ball_pos_float);
				tmp_minlen = -1;
				for (tmp_angle = 0; tmp_angle < 360; tmp_angle++) {
					tmp_posx = fall_hole.x + (Utility.GT_Cos(tmp_angle) * ( (STAGE_TRAP_DIA >> 1) << 10) >> 12);
					tmp_posy = fall_hole.y - (Utility.GT_Sin(tmp_angle) * ( (STAGE_TRAP_DIA >> 1) << 10) >> 12);
					tmp_dis = Utility.Common_FastDistance2D(tmp_posx - ball_pos_float.x, tmp_posy - ball_pos_float.y);
					if (tmp_minlen < 0) {
						tmp_minlen = tmp_dis;
					}else if (tmp_dis < tmp_minlen) {
						tmp_minlen = tmp_dis;
						ret_degree = tmp_angle;
					}
				}

				fall_degree = ret_degree << 10;
				// (dis_line2user >> 10) is zero for 0 to 1023, i.e. a path through the centre
				// pixel, which gives no spin.
				if ( (dis_line2user >> 10) == 0) {
					fall_degree_vel = 0;
				}else if (dis_line2user > 0) {
					fall_degree_vel = -360 * 1280;
				}else {
					fall_degree_vel = (360 * 1280);
				}
				fall_radii_vel = -60 * 512;
				fall_radii = Utility.Common_FastDistance2D(fall_hole.x - ball_pos_float.x, fall_hole.y - ball_pos_float.y);
				fall_short_radii = Math.abs(dis_line2user);
				// Spin is scaled by the miss distance relative to the trap diameter, so
				// near-central falls barely rotate. The radial speed factor is 100 + (R - s) × 120
				// / R percent, with R the trap radius and s the miss distance in pixels: 220% for
				// a dead-centre fall, 100% at the rim.
				fall_degree_vel = ( (fall_degree_vel >> 6) * fall_short_radii / ( (STAGE_TRAP_DIA) << 9)) << 6;
				fall_radii_vel = fall_radii_vel * (100 + ((STAGE_TRAP_DIA >> 1) - (fall_short_radii >> 10)) * 120 / (STAGE_TRAP_DIA >> 1)) / 100;
				break;
			}
			case STAGE_STATE_PASS: {
				exit_info_top = Globe.screenHeight - STAGE_EXIT_INFO_TOP;
				show_menu_info = true;
				break;
			}
		}
		curr_state = state;
	}

	/**
	 * Fills alphaRect with one ARGB value: alpha in the top byte, colour in the low 24 bits.
	 */
	private void createAlphaRect(int width, int height, int alpha, int color) {
		alphaRect = new int[width * height];
		for (int loop = 0; loop < alphaRect.length; loop++) {
			alphaRect[loop] = (alpha << 24) | (0xFFFFFF & color);
		}
	}
	/**
	 * angle 90 is straight above screen centre; angles outside 90..450 draw nothing, which is how
	 * each ring disappears as the spin ends.
	 */
	private void Stage_Draw_Ready_Ring(Graphics g, int ring_id, int degree) {
		if ( (degree >= 90) && (degree <= 450)) {
			g.drawImage(imgReady[ring_id], (SCREEN_WIDTH >> 1) + (Utility.GT_Cos(degree) * STAGE_READY_RING_RADII >> 12),
					(SCREEN_HEIGHT >> 1) - (Utility.GT_Sin(degree) * STAGE_READY_RING_RADII >> 12),
					Graphics.VCENTER | Graphics.HCENTER);

		}
	}
	/**
	 * A reading of 50 gives half of MOTION_REFER_ACC. Results beyond STAGE_MAX_ACC are clamped per
	 * axis, keeping their sign.
	 */
	private void Stage_Motion_Proc() {
		onMotionData();
		ball_acc_vx = (int) (MOTION_REFER_ACC * motion_x / 100.0 );
		ball_acc_vy = (int) (MOTION_REFER_ACC * motion_y / 100.0 );

		if (Math.abs(ball_acc_vx) > STAGE_MAX_ACC) {
			ball_acc_vx = ( (ball_acc_vx >= 0) ? 1 : -1) * STAGE_MAX_ACC;
		}

		if (Math.abs(ball_acc_vy) > STAGE_MAX_ACC) {
			ball_acc_vy = ( (ball_acc_vy >= 0) ? 1 : -1) * STAGE_MAX_ACC;
		}
	}
	/**
	 * Caches the canvas's latest motion readings; only x and y feed the physics.
	 */
	public void onMotionData() {
		motion_x = BallCanvas.getMotionX();
		motion_y = BallCanvas.getMotionY();
		motion_z = BallCanvas.getMotionZ();
	}
	/**
	 * Only the first triangle containing the ball's pixel centre adds its acceleration. A ball
	 * outside every triangle, or on plain ground, gets none.
	 */
	private void Stage_Ground_Effect() {
		int loop = 0, num = 0, arrPos = 0;
		int[] data = null;
		switch (stage_level_info.ground_type) {
			case STAGE_GROUND_PLAIN:
				return;
			case STAGE_GROUND_GRADE: {
				num = TRIANGLE_GRADE_NUM;
				data = TRIANGLE_GRADE_DATA;
				break;
			}
			case STAGE_GROUND_MULGRADE: {
				num = TRIANGLE_MULGRADE_NUM;
				data = TRIANGLE_MULGRADE_DATA;
				break;
			}
		}
		for (loop = 0; loop < num; loop++) {
			if (Utility.Common_Is_Point_Inside(ball_pos.x, ball_pos.y, data[arrPos], data[arrPos + 1], data[arrPos + 2],
					data[arrPos + 3], data[arrPos + 4], data[arrPos + 5])) {
				ball_acc_vx += data[arrPos + 6];
				ball_acc_vy += data[arrPos + 7];
				break;
			}
			arrPos += 8;
		}
	}
	/**
	 * Rounds fixed point to the nearest pixel: 10752 (10.5 px) + 512 = 11264, and 11264 >> 10
	 * gives 11.
	 */
	private int Common_Get_Pixel_Pos(final int zoomout_num) {
		return ( (zoomout_num + STAGE_ROUND) >> ZOOM_OUT);
	}
	/**
	 * Finishing stage 1 restarts the run totals. This stage's score and seconds are added and
	 * saved. The next stage is either rebuilt in place with the bulletin, or, after the last
	 * stage, the pass screen is shown.
	 */
	private void Stage_Next_Stage() {
		if(curr_stage_id==1){
			canvas.score=0;
			canvas.use_time=0;
		}
		canvas.pass_level = curr_stage_id;
		if(curr_stage_id<GameConst.STAGE_LEVEL_COUNT){
			canvas.map[curr_stage_id]=1;
		}
		canvas.score+=curr_score;
		canvas.use_time+=curr_time;
		canvas.saveData(false);
		if(curr_stage_id<GameConst.STAGE_LEVEL_COUNT){
			curr_stage_id++;
			go_next=true;
			clear();
			init();
		}else{
			Stage_Change_State(STAGE_STATE_PASS);
		}
	}
	/**
	 * Rebuilds the same stage; go_next false skips the bulletin and goes straight to the ready
	 * animation.
	 */
	private void Stage_Restart_Stage(){
		go_next=false;
		clear();
		init();
	}
	/**
	 * One physics sub-step of steptime ms. It runs in this order: vibration countdown, friction,
	 * corner-rest reflection, static friction, speed integration, position integration, then
	 * target, trap, item, rail/block and board-edge tests. The later tests see the position from
	 * this step.
	 */
	private void Stage_Ball_Move(int steptime) {
		int loop = 0, movetime_x = steptime, movetime_y = steptime, ball_border = 0;
		int acc_rub_x = 0;
		int acc_rub_y = 0;
		int Fa;
		LevelRect[] prect = null;
		int vtx, vty;
		int sprint_acc_x = 0, sprint_acc_y = 0;
		double rub;

		if (in_vib) {
			vib_time -= steptime;
			if (vib_time <= 0) {
				in_vib = false;
				canvas.GT_Vib_Off();
			}
		}

		//-----------------first calculate speed (rub, acc)----------------
		if (ball_speed_x != 0) {
			rub = STAGE_RUB[stage_level_info.ball_type];
			// Kinetic friction points against the velocity direction. For speed (3072, 4096) with
			// length 5120, acc_rub_x = -20480 × 3072 / 5120 = -12288.
			acc_rub_x = ( int) (-rub * ball_speed_x / Utility.Common_FastDistance2D(ball_speed_x, ball_speed_y));
		}else {
			if (ball_acc_vx == 0) {
				acc_rub_x = 0;
			}else if (ball_acc_vx > 0) {
				// Edge friction applies only when the ball's edge pixel exactly touches a board
				// edge or the face of a rail or block it is being pushed into. Stage_Edge_Rub then
				// zeroes that push, so the later checks for the same push are skipped.
				ball_border = ball_pos.x + STAGE_BALL_RADII;
				if (ball_border >= STAGE_BOARD_WIDTH - 1) {
					Stage_Edge_Rub(false, steptime);
				}
				if (ball_acc_vx > 0) {
					prect = stage_level_info.rail_list;
					for (loop = 0; loop < stage_level_info.rail_num; loop++) {
						if (ball_border == prect[loop].left - 1 && ball_pos.y >= prect[loop].top
								&& ball_pos.y <= prect[loop].bottom) {
							Stage_Edge_Rub(false, steptime);
							break;
						}
					}
				}
				if (ball_acc_vx > 0) {
					prect = stage_level_info.block_region_list;
					for (loop = 0; loop < stage_level_info.block_num; loop++) {
						if (ball_border == prect[loop].left - 1 && ball_pos.y >= prect[loop].top
								&& ball_pos.y <= prect[loop].bottom) {
							Stage_Edge_Rub(false, steptime);
							break;
						}
					}
				}
			}else if (ball_acc_vx < 0) {
				ball_border = ball_pos.x - STAGE_BALL_RADII;
				if (ball_border <= 0) {
					Stage_Edge_Rub(false, steptime);
				}
				if (ball_acc_vx < 0) {
					prect = stage_level_info.rail_list;
					for (loop = 0; loop < stage_level_info.rail_num; loop++) {
						if (ball_border == prect[loop].right + 1 && ball_pos.y >= prect[loop].top
								&& ball_pos.y <= prect[loop].bottom) {
							Stage_Edge_Rub(false, steptime);
							break;
						}
					}
				}
				if (ball_acc_vx < 0) {
					prect = stage_level_info.block_region_list;
					for (loop = 0; loop < stage_level_info.block_num; loop++) {
						if (ball_border == prect[loop].right + 1 && ball_pos.y >= prect[loop].top
								&& ball_pos.y <= prect[loop].bottom) {
							Stage_Edge_Rub(false, steptime);
							break;
						}
					}
				}
			}
		}
		if (ball_speed_y != 0) {
			rub = STAGE_RUB[stage_level_info.ball_type];
			acc_rub_y = ( int) (-rub * ball_speed_y / Utility.Common_FastDistance2D(ball_speed_x, ball_speed_y));
		}else {
			if (ball_acc_vy == 0) {
				acc_rub_y = 0;
			}else if (ball_acc_vy > 0) {
				ball_border = ball_pos.y + STAGE_BALL_RADII;
				if (ball_border >= STAGE_BOARD_HEIGHT - 1) {
					Stage_Edge_Rub(true, steptime);
				}
				if (ball_acc_vy > 0) {
					prect = stage_level_info.rail_list;
					for (loop = 0; loop < stage_level_info.rail_num; loop++) {
						if (ball_border == prect[loop].top - 1 && ball_pos.x >= prect[loop].left
								&& ball_pos.x <= prect[loop].right) {
							Stage_Edge_Rub(true, steptime);
							break;
						}
					}
				}
				if (ball_acc_vy > 0) {
					prect = stage_level_info.block_region_list;
					for (loop = 0; loop < stage_level_info.block_num; loop++) {
						if (ball_border == prect[loop].top - 1 && ball_pos.x >= prect[loop].left
								&& ball_pos.x <= prect[loop].right) {
							Stage_Edge_Rub(true, steptime);
							break;
						}
					}
				}
			}else if (ball_acc_vy < 0) {
				ball_border = ball_pos.y - STAGE_BALL_RADII;
				if (ball_border <= 0) {
					Stage_Edge_Rub(true, steptime);
				}
				if (ball_acc_vy < 0) {
					prect = stage_level_info.rail_list;
					for (loop = 0; loop < stage_level_info.rail_num; loop++) {
						if (ball_border == prect[loop].bottom + 1 && ball_pos.x >= prect[loop].left
								&& ball_pos.x <= prect[loop].right) {
							Stage_Edge_Rub(true, steptime);
							break;
						}
					}
				}
				if (ball_acc_vy < 0) {
					prect = stage_level_info.block_region_list;
					for (loop = 0; loop < stage_level_info.block_num; loop++) {
						if (ball_border == prect[loop].bottom + 1 && ball_pos.x >= prect[loop].left
								&& ball_pos.x <= prect[loop].right) {
							Stage_Edge_Rub(true, steptime);
							break;
						}
					}
				}
			}
		}

		// A ball resting on a corner would otherwise stay pinned. Each speed component is raised
		// to at least 1024 (a zero component becomes +1024), and the acceleration's component
		// along the corner-to-ball direction is reversed, using the corner of hit_rect from the
		// previous hit.
		if (rebound_x && rebound_y && rest_rebound > 0 && (ball_acc_vx != 0 || ball_acc_vy != 0)) {
			// ball rests against a corner: reflect the acceleration about the corner normal
			logger.debug("To test hit with corner in rest state !%d >> %d, %d\n"+
					 rest_rebound+ "," + ball_speed_x +"," + ball_speed_y);
			if (Math.abs(ball_speed_x) < 1024) {
				ball_speed_x = ( (ball_speed_x < 0) ? -1 : 1) * 1024;
			}
			if (Math.abs(ball_speed_y) < 1024) {
				ball_speed_y = ( (ball_speed_y < 0) ? -1 : 1) * 1024;
			}
			switch (rest_rebound) {
				case 1: {
					coner_x = hit_rect.left;
					coner_y = hit_rect.top;
					break;
				}
				case 3: {
					coner_x = hit_rect.right;
					coner_y = hit_rect.top;
					break;
				}
				case 7: {
					coner_x = hit_rect.left;
					coner_y = hit_rect.bottom;
					break;
				}
				case 9: {
					coner_x = hit_rect.right;
					coner_y = hit_rect.bottom;
					break;
				}
			}
			dis = Utility.Common_FastDistance2D(ball_pos_float.x - (coner_x << 10), ball_pos_float.y - (coner_y << 10));
			cos = ( (ball_pos_float.x - (coner_x << 10)) << 10) / dis;
			sin = ( (ball_pos_float.y - (coner_y << 10)) << 10) / dis;
			vp_ball = ( (ball_acc_vx * cos) + (ball_acc_vy * sin)) >> 10;
			vn_ball = ( (ball_acc_vx * sin) - (ball_acc_vy * cos)) >> 10;
			vp_ball *= -1;
			ball_acc_vx = ( (vp_ball * cos) + (vn_ball * sin)) >> 10;
			ball_acc_vy = ( (vp_ball * sin) - (vn_ball * cos)) >> 10;
			rest_rebound = 0;
			rebound_x = rebound_y = false;
		}

		//--ball at rest: static friction may cancel the acceleration--------
		if ( (ball_speed_x == 0) && (ball_speed_y == 0) && (ball_acc_vx + sprint_acc_x != 0 || ball_acc_vy + sprint_acc_y != 0)) {

			// At rest, an acceleration no longer than the static threshold is cancelled exactly by
			// sprint_acc. A stronger one gets kinetic friction opposite its own direction.
			Fa = Utility.Common_FastDistance2D(ball_acc_vx, ball_acc_vy);
			if (Fa <= STAGE_RUB_REST[stage_level_info.ball_type]) {
				acc_rub_x = 0;
				acc_rub_y = 0;
				sprint_acc_x = -ball_acc_vx;
				sprint_acc_y = -ball_acc_vy;
			}else {
				acc_rub_x = (int) (-(long) STAGE_RUB[stage_level_info.ball_type] * ball_acc_vx / Utility.Common_FastDistance2D(ball_acc_vx, ball_acc_vy));
				acc_rub_y = (int) (-(long) STAGE_RUB[stage_level_info.ball_type] * ball_acc_vy / Utility.Common_FastDistance2D(ball_acc_vx, ball_acc_vy));
			}
		}

		// Speeds gain acceleration × ms / 1000; 102400 acting for 10 ms adds 1024, i.e. one more
		// pixel per second.
		vtx = ball_speed_x + (ball_acc_vx + sprint_acc_x + acc_rub_x) * steptime / 1000;
		vty = ball_speed_y + (ball_acc_vy + sprint_acc_y + acc_rub_y) * steptime / 1000;

		if (Math.abs(vtx) > STAGE_MAX_SPEED) {
			vtx = ( (vtx > 0) ? 1 : -1) * STAGE_MAX_SPEED;
		}
		if (Math.abs(vty) > STAGE_MAX_SPEED) {
			vty = ( (vty > 0) ? 1 : -1) * STAGE_MAX_SPEED;
		}

		// If friction would reverse an axis' motion, that axis stops at zero and moves only until
		// it would have stopped. From speed 512 with net acceleration -102400, movetime_x = -512 ×
		// 1000 / -102400 = 5 ms.
		if ( (ball_speed_x != 0) && (vtx != 0) && ( ( (vtx > 0) && (ball_speed_x < 0)) || ( (vtx < 0) && (ball_speed_x > 0)))) {
			vtx = 0;
			movetime_x = (vtx - ball_speed_x) * 1000 / (ball_acc_vx + sprint_acc_x + acc_rub_x);
		}

		if (ball_speed_y != 0 && vty != 0 && ( ( (vty > 0) && (ball_speed_y < 0)) || ( (vty < 0) && (ball_speed_y > 0)))) {
			vty = 0;
			movetime_y = (vty - ball_speed_y) * 1000 / (ball_acc_vy + sprint_acc_y + acc_rub_y);
		}
		ball_last_speed_x = ball_speed_x;
		ball_last_speed_y = ball_speed_y;
		ball_speed_x = vtx;
		ball_speed_y = vty;
		// ---------------then calculate position------------------------
		ball_last_pos_float.x = ball_pos_float.x;
		ball_last_pos_float.y = ball_pos_float.y;
		// At the speed limit the axis moves uniformly. Otherwise it adds speed × t plus
		// acceleration × t² / 2, using the speed already updated above.
		if (Math.abs(vtx) >= STAGE_MAX_SPEED) {
			ball_pos_float.x += ball_speed_x * movetime_x / 1000;
		}else {
			ball_pos_float.x += (ball_speed_x * movetime_x / 1000 +
					(ball_acc_vx + sprint_acc_x + acc_rub_x) * movetime_x * movetime_x / (1000 * 1000 * 2));
		}
		if (Math.abs(vty) >= STAGE_MAX_SPEED) {
			ball_pos_float.y += ball_speed_y * movetime_y / 1000;
		}else {
			ball_pos_float.y += (ball_speed_y * movetime_y / 1000 +
					(ball_acc_vy + sprint_acc_y + acc_rub_y) * movetime_y * movetime_y / (1000 * 1000 * 2));
		}

		int ball_target_x = Common_Get_Pixel_Pos(ball_pos_float.x);
		int ball_target_y = Common_Get_Pixel_Pos(ball_pos_float.y);
		// A ball that did not move cannot reach anything new, so every test below is skipped.
		if (ball_last_pos_float.x == ball_pos_float.x && ball_last_pos_float.y == ball_pos_float.y) {
			return;
		}

		//-----test target and traps
		if (curr_state != STAGE_STATE_FALL
				&& Stage_Circle_Cross_Trap(ball_target_x, ball_target_y, stage_level_info.target)) {
			fall_win = true;
			fall_hole.x = stage_level_info.target.x << 10;
			fall_hole.y = stage_level_info.target.y << 10;
			ball_pos.x = ball_target_x;
			ball_pos.y = ball_target_y;
			Stage_Change_State(STAGE_STATE_FALL);
			return;
		}
		if (curr_state != STAGE_STATE_FALL) {
			for (loop = 0; loop < stage_level_info.trap_num; loop++) {
				if (Stage_Circle_Cross_Trap(ball_target_x, ball_target_y, stage_level_info.trap_list[loop])) {
					fall_win = false;
					fall_hole.x = stage_level_info.trap_list[loop].x << 10;
					fall_hole.y = stage_level_info.trap_list[loop].y << 10;
					ball_pos.x = ball_target_x;
					ball_pos.y = ball_target_y;
					Stage_Change_State(STAGE_STATE_FALL);
					return;
				}
			}
		}
		// Every alive item overlapped this sub-step is collected, starting its effect animation
		// and adding its value.
		for (loop = 0; loop < stage_level_info.item_num; loop++) {
			if (stage_level_info.item_list[loop].alive) {
				if (Stage_Circle_Cross_Item(ball_target_x, ball_target_y, stage_level_info.item_list[loop].pos)) {
					stage_level_info.item_list[loop].alive = false;
					stage_level_info.item_list[loop].frame = STAGE_ITEM_ANI_NUM;
					curr_score += stage_level_info.item_list[loop].value;
					canvas.Play_Sound(GameConst.SND_ITEM, GameConst.GT_SOUND_LEVEL4);
				}
			}
		}
		//---------test rect cross ball : rails and blocks
		if (ball_pos_float.x > ball_last_pos_float.x) {
			x_inc = 1;
		}else {
			x_inc = -1;
		}
		if (ball_pos_float.y > ball_last_pos_float.y) {
			y_inc = 1;
		}else {
			y_inc = -1;
		}
		if (Math.abs(ball_pos_float.x - ball_last_pos_float.x) > Math.abs(ball_pos_float.y - ball_last_pos_float.y)) {
			x_inc *= (1024);
			y_inc *= Math.abs(( (ball_pos_float.y - ball_last_pos_float.y) << 10) /
					(ball_pos_float.x - ball_last_pos_float.x));
			steps = (Math.abs( (ball_pos_float.x - ball_last_pos_float.x) / x_inc));
			steps += 1;
		}else if (Math.abs(ball_pos_float.y - ball_last_pos_float.y) > Math.abs(ball_pos_float.x - ball_last_pos_float.x)) {
			x_inc *= Math.abs(( (ball_pos_float.x - ball_last_pos_float.x) << 10) /
					(ball_pos_float.y - ball_last_pos_float.y));
			y_inc *= (1024);
			steps = (Math.abs( (ball_pos_float.y - ball_last_pos_float.y) / y_inc)) ;
			steps += 1;
		}else {
			x_inc *= (1024);
			y_inc *= (1024);
			steps = 1;
		}
		// Every rail and block the ball now overlaps is traced back along the sweep; only the one
		// hit nearest the last position is resolved.
		min_len = -1;
		prect = stage_level_info.rail_list;
		for (loop = 0; loop < stage_level_info.rail_num; loop++) {
			if (Stage_Get_Hit_Pos(ball_target_x, ball_target_y, prect[loop], tmp_hit_pos)) {
				tmp_len = Utility.Common_FastDistance2D(tmp_hit_pos.x - ball_last_pos_float.x,
						tmp_hit_pos.y - ball_last_pos_float.y);
				if (min_len < 0 || tmp_len < min_len) {
					if (tmp_len < min_len) {
						min_len = min_len;
					}
					min_len = tmp_len;
					hit_pos = tmp_hit_pos;
					hit_rect = prect[loop];
				}
			}
		}
		prect = stage_level_info.block_region_list;
		for (loop = 0; loop < stage_level_info.block_num; loop++) {
			if (Stage_Get_Hit_Pos(ball_target_x, ball_target_y, prect[loop], tmp_hit_pos)) {
				tmp_len = Utility.Common_FastDistance2D(tmp_hit_pos.x - ball_last_pos_float.x,
						tmp_hit_pos.y - ball_last_pos_float.y);
				if (min_len < 0 || tmp_len < min_len) {
					if (tmp_len < min_len) {
						min_len = min_len;
					}
					min_len = tmp_len;
					hit_pos = tmp_hit_pos;
					hit_rect = prect[loop];
				}
			}
		}
		// The hit sound and vibration are chosen from the speed before Stage_Do_Hit changes it.
		if (min_len >= 0) {
			Stage_Test_Vib();
			Stage_Do_Hit(hit_rect);
		}
		// --------test with screen border
		if (ball_speed_x < 0) {
			if ( (ball_pos_float.x >> 10) - STAGE_BALL_RADII <= 0) {
				Stage_Test_Vib();
				ball_pos_float.x = STAGE_BALL_RADII << 10;
				ball_speed_x = -ball_speed_x * STAGE_HIT_MOD[stage_level_info.ball_type] / 100;
			}
		}else if (ball_speed_x > 0) {
			if (ball_pos_float.x > STAGE_BOARD_RIGHT_SIDE) {
				Stage_Test_Vib();
				ball_pos_float.x = STAGE_BOARD_RIGHT_SIDE;
				ball_speed_x = -ball_speed_x * STAGE_HIT_MOD[stage_level_info.ball_type] / 100;
			}
		}
		if (ball_speed_y < 0) {
			if ( (ball_pos_float.y >> 10) - STAGE_BALL_RADII <= 0) {
				Stage_Test_Vib();
				ball_pos_float.y = STAGE_BALL_RADII << 10;
				ball_speed_y = -ball_speed_y * STAGE_HIT_MOD[stage_level_info.ball_type] / 100;
			}
		}else if (ball_speed_y > 0) {
			if (ball_pos_float.y > STAGE_BOARD_BOTTOM_SIDE) {
				Stage_Test_Vib();
				ball_pos_float.y = STAGE_BOARD_BOTTOM_SIDE;
				ball_speed_y = -ball_speed_y * STAGE_HIT_MOD[stage_level_info.ball_type] / 100;
			}
		}
		// The pixel position for painting and the next step's tests is refreshed only after every
		// correction above.
		ball_pos.x = Common_Get_Pixel_Pos(ball_pos_float.x);
		ball_pos.y = Common_Get_Pixel_Pos(ball_pos_float.y);
	}
	/**
	 * A horizontal edge cancels the vertical push and slows horizontal sliding, and vice versa.
	 * With steptime 10, rate 2 scales the speed by 998/1000.
	 */
	private void Stage_Edge_Rub(boolean is_horizontal_edge, int steptime) {
		// friction along an edge the ball is pressed against
		int rate = steptime * STAGE_RUB_EDGE_RATE / 1000;
		if (is_horizontal_edge) {
			ball_acc_vy = 0;
			ball_speed_x = ball_speed_x * (1000 - rate) / 1000;
		}else {
			ball_acc_vx = 0;
			ball_speed_y = ball_speed_y * (1000 - rate) / 1000;
		}
	}
	/**
	 * The ball centre, in pixels, must be strictly inside a circle of diameter STAGE_TRAP_DIA
	 * around the hole; with diameter 20, dx² + dy² must be under 100.
	 */
	private boolean Stage_Circle_Cross_Trap(int ca_x, int ca_y, LevelPoint pcb) {
		int dx = ca_x - pcb.x;
		int dy = ca_y - pcb.y;

		return (dx * dx + dy * dy < ( (STAGE_TRAP_DIA) * STAGE_TRAP_DIA) >> 2) ? true : false;
	}
	/**
	 * Ball and item circles overlap when their centre distance is under half the sum of their
	 * diameters; the check compares squares to avoid a root.
	 */
	private boolean Stage_Circle_Cross_Item(int ca_x, int ca_y, LevelPoint pcb) {
		int dx = ca_x - pcb.x;
		int dy = ca_y - pcb.y;

		return (dx * dx + dy * dy < ( (STAGE_BALL_DIA + STAGE_ITEM_DIA) *
				(STAGE_BALL_DIA + STAGE_ITEM_DIA)) >> 2) ? true : false;
	}
	/**
	 * Cheap test first: only if the ball overlaps block at its new pixel position does it walk the
	 * sweep from the last position, using the shared steps, x_inc and y_inc. It returns the last
	 * fixed-point point before contact. If no walked point overlaps, it reports no hit.
	 */
	private boolean Stage_Get_Hit_Pos(int target_x, int target_y, LevelRect block, LevelPoint hit_pos) {
		boolean first_check = false;
		int steps = this.steps;
		int region, path_x_float, path_y_float, path_x_int, path_y_int, near_pos_x, near_pos_y;
		if (Common_Circle_Cross_Rect(target_x, target_y, block) > 0) {
			near_pos_x = path_x_float = ball_last_pos_float.x;
			near_pos_y = path_y_float = ball_last_pos_float.y;
			while (steps > 0) {
				if ( !first_check) {
					path_x_float += x_inc;
					path_y_float += y_inc;
				}
				path_x_int = Common_Get_Pixel_Pos(path_x_float);
				path_y_int = Common_Get_Pixel_Pos(path_y_float);
				region = Common_Circle_Cross_Rect(path_x_int, path_y_int, block);
				if (region > 0) {
					hit_pos.x = near_pos_x;
					hit_pos.y = near_pos_y;
					return true;
				}else {
					near_pos_x = path_x_float;
					near_pos_y = path_y_float;
					if ( !first_check) {
						steps--;
					}else {
						first_check = false;
					}
				}
			}
		}
		return false;
	}
	/**
	 * The result is a 3x3 keypad-style region of the ball centre relative to pbox: 2/8
	 * above/below, 4/6 left/right, 5 inside, 1/3/7/9 corners, 0 no contact. Corners count only
	 * within STAGE_BALL_RADII2 squared pixels of the corner point.
	 */
	public static int Common_Circle_Cross_Rect(final int ball_x, final int ball_y,
			final LevelRect pbox) {
		// If the ball's bounding square misses the rectangle on any side, there is no contact.
		// Everything after this knows the square overlaps.
		int region = 0;
		// ---ball entirely outside one of the boundaries: no contact
		if (ball_x + STAGE_BALL_RADII < pbox.left) {
			return 0;
		}
		if (ball_x - STAGE_BALL_RADII > pbox.right) {
			return 0;
		}
		if (ball_y + STAGE_BALL_RADII < pbox.top) {
			return 0;
		}
		if (ball_y - STAGE_BALL_RADII > pbox.bottom) {
			return 0;
		}
		// ----above or below the rect------
		if (ball_x > pbox.left && ball_x < pbox.right) {
			if (ball_y < pbox.top) {
				return 2;
			}
			if (ball_y > pbox.bottom) {
				return 8;
			}
		}
		// --left or right of the rect----
		if (ball_y > pbox.top && ball_y < pbox.bottom) {
			if (ball_x < pbox.left) {
				return 4;
			}
			if (ball_x > pbox.right) {
				return 6;
			}
		}
		// --inside the rect ---
		if (ball_x > pbox.left && ball_x < pbox.right && ball_y > pbox.top && ball_y < pbox.bottom) {
			return 5;
		}
		// ---- 1,3,7,9---corner regions
		int region_dis = 0;
		if (ball_x <= pbox.left) {
			if (ball_y <= pbox.top) {
				region_dis = (pbox.left - ball_x) * (pbox.left - ball_x) + (pbox.top - ball_y) * (pbox.top - ball_y);
				region = 1;
			}else {
				region_dis = (pbox.left - ball_x) * (pbox.left - ball_x) + (pbox.bottom - ball_y) * (pbox.bottom - ball_y);
				region = 7;
			}
		}else {
			if (ball_y <= pbox.top) {
				region_dis = (pbox.right - ball_x) * (pbox.right - ball_x) + (pbox.top - ball_y) * (pbox.top - ball_y);
				region = 3;
			}else {
				region_dis = (pbox.right - ball_x) * (pbox.right - ball_x) + (pbox.bottom - ball_y) * (pbox.bottom - ball_y);
				region = 9;
			}
		}

		return ( (region_dis <= STAGE_BALL_RADII2) ? region : 0);

	}
	/**
	 * Sound volume grows with impact speed: a speed of 307200 gives 307200 × 20 / 614400 + 10 =
	 * 20, capped at 80. Vibration lasts speed / 30720 + 20, so that same speed gives 30, capped at
	 * 50. Stage_Ball_Move's countdown turns the vibration off. This overwrites tmp_len.
	 */
	private void Stage_Test_Vib() {
		if (canvas.vib_on||canvas.sound_on) {
			tmp_len = Utility.Common_FastDistance2D(ball_speed_x, ball_speed_y);
			if (canvas.sound_on && (tmp_len >= STAGE_SOUND_DETECT)) {
				int snd_level = tmp_len * 20 / STAGE_MAX_SPEED + 10;
				if (snd_level > 80) {
					snd_level = 80;
				}
				canvas.Play_Sound(GameConst.SND_HIT, snd_level);
			}

			if (canvas.vib_on && tmp_len >= STAGE_VIB_DETECT) {
				in_vib = true;
				vib_time = tmp_len / STAGE_VIB_DETECT + VIB_MIN;
				if (vib_time > VIB_MAX) {
					vib_time = VIB_MAX;
				}

				canvas.GT_Vib_On(vib_time);
			}
		}
	}
	/**
	 * Re-walks the sweep to the first overlapping point, moves the ball back to the point before
	 * it, and bounces the pre-step velocity by the contact region. This walk uses up the shared
	 * steps field.
	 */
	private void Stage_Do_Hit(LevelRect block) {
		boolean first_check = false;
		int hit_mod = STAGE_HIT_MOD[stage_level_info.ball_type];
		int region, path_x_float, path_y_float, path_x_int, path_y_int, near_cross_x=0, near_cross_y=0;
		path_x_float = ball_last_pos_float.x;
		path_y_float = ball_last_pos_float.y;
		near_cross_x = path_x_float;
		near_cross_y = path_y_float;

		while (steps > 0) {
			if ( !first_check) {
				path_x_float += x_inc;
				path_y_float += y_inc;
			}
			path_x_int = Common_Get_Pixel_Pos(path_x_float);
			path_y_int = Common_Get_Pixel_Pos(path_y_float);
			region = Common_Circle_Cross_Rect(path_x_int, path_y_int, block);
			if (region > 0) {
				// move back to the last position before contact
				ball_pos_float.x = near_cross_x;
				ball_pos_float.y = near_cross_y;
				switch (region) {
					// An edge hit mirrors one axis, and both axes lose speed by hit_mod. Being
					// fully inside reverses both axes and ends the walk.
					case 2:
					case 8: { // hit top or bottom edge
						ball_speed_x = ball_last_speed_x * hit_mod / 100;
						ball_speed_y = -ball_last_speed_y * hit_mod / 100;
						break;
					}
					case 4:
					case 6: { // hit left or right edge
						ball_speed_x = -ball_last_speed_x * hit_mod / 100;
						ball_speed_y = ball_last_speed_y * hit_mod / 100;
						break;
					}
					case 5: {
						steps = 0;
						ball_speed_x = -ball_last_speed_x * hit_mod / 100;
						ball_speed_y = -ball_last_speed_y * hit_mod / 100;
						break;
					}
					default: { // hit a corner
						switch (region) {
							case 1: {
								coner_x = block.left;
								coner_y = block.top;
								break;
							}
							case 3: {
								coner_x = block.right;
								coner_y = block.top;
								break;
							}
							case 7: {
								coner_x = block.left;
								coner_y = block.bottom;
								break;
							}
							case 9: {
								coner_x = block.right;
								coner_y = block.bottom;
								break;
							}
						}

						// An axis that did not move this step counts as having no prior speed. If
						// neither moved, the hit is stored as a corner rest, so the next sub-step
						// reflects the acceleration instead.
						if (ball_pos_float.x == ball_last_pos_float.x) {
							ball_last_speed_x = 0;
						}
						if (ball_pos_float.y == ball_last_pos_float.y) {
							ball_last_speed_y = 0;
						}
						if (ball_last_speed_x == 0 && ball_last_speed_y == 0) {
							rest_rebound = region;
							rebound_x = rebound_y = true;
						}else {
							rest_rebound = 0;
						}
						dis = Utility.Common_FastDistance2D(ball_pos_float.x - (coner_x << 10), ball_pos_float.y - (coner_y << 10));
						// Unit vector from corner to ball, scaled by 1024: an offset of (3072,
						// 4096) with dis 5120 gives cos 614 and sin 819.
						cos = ( (ball_pos_float.x - (coner_x << 10)) << 10) / dis;
						sin = ( (ball_pos_float.y - (coner_y << 10)) << 10) / dis;
						if (rest_rebound == 0) {
							// vp_ball is the velocity component along the corner-to-ball normal
							// and vn_ball the tangential part. Negating vp_ball and rotating back
							// reflects the velocity off the corner.
							vp_ball = ( (ball_last_speed_x * cos) + (ball_last_speed_y * sin)) >> 10;
							vn_ball = ( (ball_last_speed_x * sin) - (ball_last_speed_y * cos)) >> 10;
						}else {
							vp_ball = ( (ball_speed_x * cos) + (ball_speed_y * sin)) >> 10;
							vn_ball = ( (ball_speed_x * sin) - (ball_speed_y * cos)) >> 10;
						}

						vp_ball *= -1;
						ball_speed_x = ( (vp_ball * cos) + (vn_ball * sin)) >> 10;
						ball_speed_y = ( (vp_ball * sin) - (vn_ball * cos)) >> 10;

						// no speed loss for slow or nearly axis-aligned rebounds, to avoid jitter
						if ( (Math.abs(ball_speed_x) < (1024 << 2) &&
								Math.abs(ball_speed_y) < (1024 << 2))
								|| (ball_speed_x != 0 && Math.abs(ball_speed_x) < (1024 << 1) &&
								Math.abs(ball_speed_y / (ball_speed_x)) > 10)
								|| (ball_speed_y != 0 && Math.abs(ball_speed_y) < (1024 << 1) &&
								Math.abs(ball_speed_x / (ball_speed_y)) > 10)) {

							logger.debug( " no loss >>>>>>>>>>>>>>>>> %d, %d \n"+
											ball_speed_x + "," + ball_speed_y);
						}else {
							ball_speed_x = ball_speed_x * hit_mod / 100;
							ball_speed_y = ball_speed_y * hit_mod / 100;
						}
						break;
					}
				}
				break;
			}

			near_cross_x = path_x_float;
			near_cross_y = path_y_float;
			if ( !first_check) {
				steps--;
			}else {
				first_check = false;
			}
		}
	}

}
