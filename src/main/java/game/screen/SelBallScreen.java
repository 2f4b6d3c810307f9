/*
 * Runs the stage-select screen. The player scrolls a horizontal strip of stage thumbnails, picks
 * one of three balls, and then starts the focused stage or returns to the cover screen. init loads
 * the localized ball menu and the thumbnail sheets and computes the strip geometry. update reads
 * pointer and key input each frame; paint draws everything and also moves map_x, sets map_focus
 * and steps the animations. Scrolling and the stage that OK starts therefore depend on paint
 * running between updates. A state field also routes update through a purchase flow that, once
 * confirmed, unlocks the chosen ball, saves and opens a stage.
 */
package game.screen;

import android.graphics.Point;
import android.view.View;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Globe;

import java.util.Locale;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SelBallScreen extends BaseScreen {

	/**
	 * Values for state. update switches on them: SEL is normal browsing, and the others drive the
	 * purchase prompt, the pending request and the result.
	 */
	private static final int GQ2D_A_SELBALL_STATE_SEL = 0;
	private static final int GQ2D_A_SELBALL_STATE_BUY_INFO = 1;
	private static final int GQ2D_A_SELBALL_STATE_SENDING = 2;
	private static final int GQ2D_A_SELBALL_STATE_SUCCEED = 3;
	private static final int GQ2D_A_SELBALL_STATE_FAILED = 4;

	/**
	 * Result code of the last purchase request. Being static, it is shared by every instance of
	 * this screen and outlives any one of them.
	 */
	private static int requestPayment;

	private Image imgMenu2,imgMenu2bg;
	/**
	 * paint cuts cells map_w wide and half the sheet high from these sheets. The column is (n -
	 * first) % 3 and the row is (n - first) / 3, where n is the stage number and first is the
	 * sheet's first stage.
	 */
	private Image imgSelect1_6, imgSelect7_12, imgSelect13_18, imgSelect19_24,imgSelect25_30,imgSelect31_36,imgSelect37_42, imgSelect43_48, imgSelect49_50,imgSelect_ani;
	private Image imgFast_arrow, imgCover2, imgLock;
	private Image imgOk_back;

	/**
	 * Flips between 1 and -1 every 500 ms in paint to alternate the two rows of the arrow image.
	 */
	private int frames = 1;
	/**
	 * Highlighted ball, 0 to 2. The up and down keys wrap it at both ends.
	 */
	private int ball_sel;
	/**
	 * Game time of the last arrow blink.
	 */
	private int time = 0;
	/**
	 * Index of the thumbnail under the screen's horizontal centre, recomputed in paint. OK starts
	 * stage map_focus + 1.
	 */
	private int map_focus = 0;
	/**
	 * map_x is the left edge of thumbnail 0. Thumbnail i sits at map_x + (map_w + 4) * i, so
	 * scrolling changes only map_x.
	 */
	private int map_x = 0, map_y = 0, map_w = 0, map_h = 0;
	/**
	 * True while a press that began on a thumbnail is dragging the strip.
	 */
	private boolean ifpress = false;
	/**
	 * Snap-to-centre motion. map_way is the direction (+1 right, -1 left) and map_speed the step,
	 * capped at 30. map_state is 0 while accelerating and 1 while braking. map_sign is the side
	 * the focused thumbnail started on, with 0 meaning not yet chosen.
	 */
	private int map_speed = 0, map_way = 0, map_state = 0, map_sign = 0;
	/**
	 * Pointer position on the previous and current drag frame. Their x difference is added to
	 * map_x.
	 */
	private Point keepold = new Point(), keepnew = new Point();
	/**
	 * Fling speed in pixels per frame, set by release velocity or the arrow buttons. While nonzero
	 * it replaces the snap motion in paint.
	 */
	private int speed = 0;
	/**
	 * Current frame, 0 to 2, of the highlight animation drawn over the centre slot.
	 */
	private int select_ani_state = 0;
	/**
	 * True once the strip has settled on a thumbnail; a new drag sets it false.
	 */
	private boolean ifStop = true;
	/**
	 * Game time the strip settled. The idle animation waits 1000 ms after it.
	 */
	private int stopTime = 0;
	private int select_ani_time = 0;
	/**
	 * Direction of the idle ping-pong animation: true steps frames down and false steps them up.
	 */
	private boolean way = true;

	/**
	 * Top margin above the strip: 70 on a 480x800 screen and 48 otherwise.
	 */
	private int linkHeight;

	private String paymentID;
	/**
	 * The SUCCEED state compares game time against this value and leaves once more than 2000 ms
	 * have passed.
	 */
	private long delay_start_time;

	/**
	 * Starts in browsing mode.
	 */
	private int state = GQ2D_A_SELBALL_STATE_SEL;

	public SelBallScreen() {
		super(GameConst.SCREEN_SEL_BALL);
	}

	/**
	 * Must run before update or paint, because both read the images and the strip geometry set
	 * here.
	 */
	public void init() {
		// Chooses the menu sheet by exact locale match (language and country). A locale such as
		// zh_HK therefore falls through to the English sheet.
		if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
				imgMenu2 = canvas.loadImage("menu2_sc.png");
		} else if (Locale.getDefault().equals(Locale.TAIWAN)) {
				imgMenu2 = canvas.loadImage("menu2_tc.png");
		} else if (Locale.getDefault().equals(Locale.JAPAN)) {
				imgMenu2 = canvas.loadImage("menu2_jp.png");
		}  else {
				imgMenu2 = canvas.loadImage("menu2_en.png");
		}

		if (Globe.screenWidth == 480 && Globe.screenHeight == 800) {
			linkHeight = 70;
		} else {
			linkHeight = 48;
		}

		imgMenu2bg = canvas.loadImage("menu2bg.png");
		imgSelect1_6 = canvas.loadImage("select1_6.png");
		imgSelect7_12 = canvas.loadImage("select7_12.png");
		imgSelect13_18 = canvas.loadImage("select13_18.png");
		imgSelect19_24 = canvas.loadImage("select19_24.png");
		imgSelect25_30 = canvas.loadImage("select25_30.png");
		imgSelect31_36 = canvas.loadImage("select31_36.png");
		imgSelect37_42 = canvas.loadImage("select37_42.png");
		imgSelect43_48 = canvas.loadImage("select43_48.png");
		imgSelect49_50 = canvas.loadImage("select49_50.png");
		imgSelect_ani = canvas.loadImage("select_ani.png");
		imgFast_arrow = canvas.loadImage("fast_arrow.png");

		imgCover2 = canvas.loadImage("cover2.gif");
		imgLock = canvas.loadImage("lock.png");
		imgOk_back = canvas.loadImage("ok_back.png");

		// A slot is as wide as the lock image and 84% of its height; for example, a 100x120 lock
		// gives a 100x100 slot.
		map_w = imgLock.getWidth();
		map_h = imgLock.getHeight() * 84 / 100;
		// Centres thumbnail 0, so the strip opens on the first stage.
		map_x = (Globe.screenWidth - map_w) / 2;
		// Centres the strip vertically between the top band (linkHeight + 5 + 34) and the top of
		// the arrows at mid-screen. On 480x800 with an arrow 80 high and map_h 100, the band is
		// 109 and the gap is 400 - 40 - 109 - 100 = 151, giving map_y = 109 + 75 = 184.
		map_y = linkHeight + 5 + 34+(Globe.screenHeight / 2
				- imgFast_arrow.getHeight() / 2 - (linkHeight + 5 + 34)
				- map_h)/2;

		ball_sel = 0;

		// Shown for as long as this screen is active; clear hides it again.
		GameActivity.dgView.setVisibility(View.VISIBLE);
	}

	/**
	 * In browsing mode, a drag moves map_x directly here, while fling and snap motion are applied
	 * in paint.
	 */
	public void update() {
		switch (state) {
		case GQ2D_A_SELBALL_STATE_SEL: {
			// On release, the fling speed is the pointer's horizontal speed divided by 40; for
			// example, 800 becomes 20 px per frame. map_sign is cleared so the snap picks its side
			// afresh.
			if (ifpress && canvas.hasPointReleased()) {
				ifpress = false;
				map_sign = 0;
				speed = (int) canvas.getPointerSpeedx() / 40;
			}

			// Only thumbnails at least partly on screen are hit-tested. The first hit starts a
			// drag and cancels fling, snap and the settled animation.
			for (int i = 0; i < GameConst.STAGE_LEVEL_COUNT; i++) {
				int x = map_x + (map_w + 4) * i, y = map_y;
				if (x <= -map_w || x >= Globe.screenWidth)
					continue;
				if (canvas.onPointerPressed(x, y, map_w, map_h)) {
					// Seeds both points with the current pointer so the first drag frame moves
					// nothing.
					canvas.onPointerDragged(keepnew);
					keepold.x = keepnew.x;
					keepold.y = keepnew.y;
					ifpress = true;
					speed = 0;
					map_speed = 0;
					ifStop = false;
					canvas.clearPointerSpeed();
					break;
				}
			}
			if (ifpress) {
				// Moves the strip by the horizontal delta only; vertical movement just updates the
				// stored point.
				canvas.onPointerDragged(keepnew);
				if (keepold.x != keepnew.x || keepold.y != keepnew.y) {
					map_x = map_x + keepnew.x - keepold.x;
					keepold.x = keepnew.x;
					keepold.y = keepnew.y;
				}
			}

			// Each arrow hit box is half the arrow image wide plus 5 px and half its height plus
			// 10 px. It starts 5 px above where paint draws the arrows.
			int fast_y = Globe.screenHeight / 2 - imgFast_arrow.getHeight() / 2
					- 5;
			if (canvas
					.onPointerReleased(0, fast_y, imgFast_arrow.getWidth() / 2
							+ 5, imgFast_arrow.getHeight() / 2 + 10)) {
				// The left arrow flings the strip right by a quarter slot per frame; paint then
				// lowers this by 5 each frame.
				speed = map_w / 4;
				map_sign = 0;
			}
			if (canvas.onPointerReleased(
					Globe.screenWidth - imgFast_arrow.getWidth() / 2 - 5,
					fast_y, imgFast_arrow.getWidth() / 2 + 5,
					imgFast_arrow.getHeight() / 2 + 10)) {
				speed = -map_w / 4;
				map_sign = 0;
			}

			// Three ball rows stack down from mid-screen, each half the background image high and
			// overlapping by 2 px per row. This matches the layout in paint.
			for (int i = 0; i < 3; i++) {
				int menu2x = (Globe.screenWidth - imgMenu2bg.getWidth()) / 2;
				int menu2y = Globe.screenHeight / 2 + imgMenu2bg.getHeight() / 2
						* i - i * 2;
				if (canvas.onPointerReleased(menu2x, menu2y,
						imgMenu2bg.getWidth(), imgMenu2bg.getHeight() / 2)) {
					ball_sel = i;
					break;
				}
			}

			if (canvas.onKeyReleased(GameConst.KEY_UP)) {
				ball_sel--;
				if (ball_sel < 0)
					ball_sel = 2;
			}
			if (canvas.onKeyReleased(GameConst.KEY_DOWN)) {
				ball_sel++;
				if (ball_sel > 2)
					ball_sel = 0;
			}

			// OK comes from the select key, the option key, or a tap on the left half of the
			// ok/back image at the bottom-left corner.
			if (canvas.onKeyReleased(GameConst.KEY_SELECT)
					|| canvas.onKeyReleased(GameConst.KEY_OPTION)
					|| canvas.onPointerReleased(0, Globe.screenHeight
							- imgOk_back.getHeight(),
							imgOk_back.getWidth() / 2, imgOk_back.getHeight())) {
				// only unlocked stages can be started
				if (canvas.map[map_focus] == 1) {
					// The ball choice is stored on the canvas before the stage screen is created,
					// and the stage number passed is 1-based.
					canvas.ball_type = ball_sel;
					canvas.transScreen(new StageScreen(map_focus + 1, false));
				}
			} else if (canvas.onKeyReleased(GameConst.KEY_EXIT)
					|| canvas.onPointerReleased(Globe.screenWidth
							- imgOk_back.getWidth() / 2, Globe.screenHeight
							- imgOk_back.getHeight(), imgOk_back.getWidth() / 2,
							imgOk_back.getHeight())) {
				// Back removes this screen and pushes a new cover screen.
				canvas.removeScreen(this);
				canvas.appendActiveScreen(new CoverScreen());
			}
			break;
		}
		// The purchase prompt and the failure prompt share handling: key 16 or 32 sends the
		// request and moves to SENDING, and key 64 returns to browsing.
		case GQ2D_A_SELBALL_STATE_BUY_INFO:
		case GQ2D_A_SELBALL_STATE_FAILED: {
			Check_Cmd_Pointer(false, R.string.yes,R.string.no);
			System.out.println("getPaymentID: "+getPaymentID());
			if (canvas.onKeyReleased(16)
					|| canvas.onKeyReleased(32)) {
				paymentID = getPaymentID();
				requestPayment = requestPayment("storeName" , paymentID);
				System.out.println("ServerProductPurchase 1: "+requestPayment);
				state = GQ2D_A_SELBALL_STATE_SENDING;
			} else if (canvas.onKeyReleased(64)) {
				state = GQ2D_A_SELBALL_STATE_SEL;
			}
			break;
		}
		case GQ2D_A_SELBALL_STATE_SENDING: {
			System.out.println("ServerProductPurchase: "+requestPayment);
			// Code 1 checks the response for paymentID every frame until it equals the expected
			// value, then moves to SUCCEED. Codes 2 and 3 fail, and any other code keeps waiting.
			switch (requestPayment) {
			case 1: {
				String response = getSmartResponse(paymentID);
				if(response.equals("C0000")){
					state = GQ2D_A_SELBALL_STATE_SUCCEED;
				}
				break;
			}
			case 2: {
				state = GQ2D_A_SELBALL_STATE_FAILED;
				break;
			}
			case 3: {
				state = GQ2D_A_SELBALL_STATE_FAILED;
				break;
			}
			default:
				break;
			}
			break;
		}
		case GQ2D_A_SELBALL_STATE_SUCCEED: {
			// After the delay, selects and unlocks the bought ball, saves, and opens a stage
			// screen with its no-argument constructor.
			if (canvas.getGameTime() - delay_start_time > 2000) {
				canvas.ball_type = ball_sel;
				canvas.ball_open[ball_sel] = true;
				canvas.saveData(false);
				canvas.transScreen(new StageScreen());
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Besides drawing, advances strip motion, map_focus and animation state, so scrolling only
	 * happens while this runs each frame.
	 */
	public void paint(Graphics g) {
		g.setFont(canvas.fontNormal);
		g.drawImage(imgCover2, 0, 0, Graphics.TOP | Graphics.LEFT);

		// Stage numbers 1 to 50 by index. An index of 50 or more would overrun this array, so
		// STAGE_LEVEL_COUNT must stay at most 50.
		int[] map = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
				15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
				47, 48, 49, 50 };
		for (int i = 0; i < GameConst.STAGE_LEVEL_COUNT; i++) {
			int x = map_x + (map_w + 4) * i, y = map_y;
			if (x <= -map_w || x >= Globe.screenWidth)
				continue;
			// For stage 5 the cell is (5-1)%3 = column 1 and (5-1)/3 = row 1 of the first sheet. A
			// 0 in canvas.map draws the lock instead.
			if(map[i] >= 1 && map[i] <= 6 ){
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect1_6, map_w * ((map[i] - 1) % 3),
							imgSelect1_6.getHeight() / 2 * ((map[i] - 1) / 3),
							map_w, imgSelect1_6.getHeight() / 2,
							0, x, y, Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 7 && map[i] <= 12) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect7_12, map_w * ((map[i] - 7) % 3),
							imgSelect7_12.getHeight() / 2 * ((map[i] - 7) / 3),
							map_w, imgSelect7_12.getHeight() / 2,
							0, x, y, Graphics.LEFT | Graphics.TOP);
				}
			} else if (map[i] >= 13 && map[i] <= 18) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect13_18, map_w * ((map[i] - 13) % 3),
							imgSelect13_18.getHeight() / 2
									* ((map[i] - 13) / 3), map_w,
									imgSelect13_18.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			} else if (map[i] >= 19 && map[i] <= 24) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect19_24, map_w * ((map[i] - 19) % 3),
							imgSelect19_24.getHeight() / 2
									* ((map[i] - 19) / 3), map_w,
									imgSelect19_24.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 25 && map[i] <= 30) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect25_30, map_w * ((map[i] - 25) % 3),
							imgSelect25_30.getHeight() / 2
									* ((map[i] - 25) / 3), map_w,
									imgSelect25_30.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 31 && map[i] <= 36) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect31_36, map_w * ((map[i] - 31) % 3),
							imgSelect31_36.getHeight() / 2
									* ((map[i] - 31) / 3), map_w,
									imgSelect31_36.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 37 && map[i] <= 42) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect37_42, map_w * ((map[i] - 37) % 3),
							imgSelect37_42.getHeight() / 2
									* ((map[i] - 37) / 3), map_w,
									imgSelect37_42.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 43 && map[i] <= 48) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(imgSelect43_48, map_w * ((map[i] - 43) % 3),
							imgSelect43_48.getHeight() / 2
									* ((map[i] - 43) / 3), map_w,
									imgSelect43_48.getHeight() / 2, 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			}else if (map[i] >= 49 && map[i] <= 50) {
				if (canvas.map[i] == 0) {
					g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
				} else {
					// This sheet has a single row, so the source height is the whole image.
					g.drawRegion(imgSelect49_50, map_w * ((map[i] - 49) % 3),
							imgSelect49_50.getHeight() / 2
									* ((map[i] - 49) / 3), map_w,
									imgSelect49_50.getHeight(), 0, x, y,
									Graphics.LEFT | Graphics.TOP);
				}
			} else {
				g.drawImage(imgLock, x, y, Graphics.TOP | Graphics.LEFT);
			}
			// The thumbnail whose slot, including its 4 px gap, contains the screen's centre x
			// becomes map_focus. If none does, the last value stays.
			if(Globe.screenWidth/2>x && Globe.screenWidth/2<x+map_w+4)
				map_focus = i;
		}
		// Once settled, frame 2 is held for 1000 ms, keeping the step timer reset. Frames then
		// step every 200 ms, down to 0 while way is true and up to 2 while false, flipping way at
		// each end.
		if(ifStop){
			if (canvas.getGameTime()-stopTime>1000){
				if(way){
					if (select_ani_state == 0) {
						g.drawRegion(imgSelect_ani, 0, 0, imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_time = canvas.getGameTime();
							way = false;
						}
					} else if (select_ani_state == 1) {
						g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() / 3, 0, 
								imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_state = 0;
							select_ani_time = canvas.getGameTime();
						}
					} else if (select_ani_state == 2) {
						g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() * 2 / 3, 0, 
								imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_state = 1;
							select_ani_time = canvas.getGameTime();
						}
					}
				}else{
					if (select_ani_state == 0) {
						g.drawRegion(imgSelect_ani, 0, 0, imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_state = 1;
							select_ani_time = canvas.getGameTime();
						}
					} else if (select_ani_state == 1) {
						g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() / 3, 0, 
								imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_state = 2;
							select_ani_time = canvas.getGameTime();
						}
					} else if (select_ani_state == 2) {
						g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() * 2 / 3, 0, 
								imgSelect_ani.getWidth() / 3,
								imgSelect_ani.getHeight(), 0,
								(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
						if (canvas.getGameTime() - select_ani_time > 200) {
							select_ani_time = canvas.getGameTime();
							way = true;
						}
					}
				}
			}else{
				g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() * 2 / 3, 0, 
						imgSelect_ani.getWidth() / 3,
						imgSelect_ani.getHeight(), 0,
						(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
				select_ani_time = canvas.getGameTime();
			}
		}else{
			// While moving, the frame changes on every paint: a drag steps down to 0 and free
			// motion steps up to 2.
			if (ifpress) {
				if (select_ani_state == 0) {
					g.drawRegion(imgSelect_ani, 0, 0, imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
				} else if (select_ani_state == 1) {
					g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() / 3, 0,
							imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
					select_ani_state = 0;
				} else if (select_ani_state == 2) {
					g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() * 2 / 3, 0,
							imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
					select_ani_state = 1;
				}
			}else{
				if (select_ani_state == 0) {
					g.drawRegion(imgSelect_ani, 0, 0, imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
					select_ani_state = 1;
				} else if (select_ani_state == 1) {
					g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() / 3, 0,
							imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
					select_ani_state = 2;
				} else if (select_ani_state == 2) {
					g.drawRegion(imgSelect_ani, imgSelect_ani.getWidth() * 2 / 3, 0,
							imgSelect_ani.getWidth() / 3,
							imgSelect_ani.getHeight(), 0,
							(Globe.screenWidth - map_w) / 2, map_y, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
		// With no fling and no drag, the strip snaps the focused thumbnail to the centre position
		// (screenWidth - map_w) / 2.
		if (speed == 0) {
			if (!ifpress) {
				int x = map_x + map_focus * (map_w + 4);
				if (map_sign == 0) {
					if (x < (Globe.screenWidth - map_w) / 2)
						map_sign = 1;
					else if (x > (Globe.screenWidth - map_w) / 2)
						map_sign = -1;
				}
				// Accelerates by 1 px per frame toward centre, up to 30. If the thumbnail ends up
				// on the side opposite map_sign, braking starts.
				if (map_state == 0) {
					if (x < (Globe.screenWidth - map_w) / 2) {
						if (map_sign == 1) {
							map_way = 1;
							map_speed++;
							if (map_speed > 30)
								map_speed = 30;
						} else
							map_state = 1;
					} else if (x > (Globe.screenWidth - map_w) / 2) {
						if (map_sign == -1) {
							map_way = -1;
							map_speed++;
							if (map_speed > 30)
								map_speed = 30;
						} else
							map_state = 1;
					}
				} else {
					// Braking removes 5 per frame. The direction follows whichever side the
					// thumbnail is on until it sits exactly at centre, which marks the strip
					// settled.
					map_speed -= 5;
					if (map_speed <= 0) {
						map_speed = 0;
						// Forces exact alignment. For example, with a 480 screen, map_w 100 and
						// focus 3: map_x = 190 - 312 = -122.
						map_x = (Globe.screenWidth - map_w) / 2 - map_focus
								* (map_w + 4);
					}
					if (x < (Globe.screenWidth - map_w) / 2)
						map_way = 1;
					else if (x > (Globe.screenWidth - map_w) / 2)
						map_way = -1;
					else {
						map_state = 0;
						stopTime = canvas.getGameTime();
						ifStop = true;
					}
				}
			}
			// map_speed is zeroed when a drag starts, so this adds nothing during a fresh drag.
			map_x += map_speed * map_way;
		} else {
			// The fling halts when map_x passes screenWidth - 5 or the strip's far end; otherwise
			// it loses 5 per frame. A speed of 20 moves 20, 15, 10, then 5 px and stops.
			map_x += speed;
			if (map_x > Globe.screenWidth - 5
					|| map_x < -(map_w * GameConst.STAGE_LEVEL_COUNT + 49 * 4) + 5)
				speed = 0;
			if (speed > 0) {
				speed -= 5;
				if (speed < 0)
					speed = 0;
			} else if (speed < 0) {
				speed += 5;
				if (speed > 0)
					speed = 0;
			}
		}

		// Shows the focused stage as a count over 50, zero-padding 1 to 9 (e.g. 03/50). It is
		// centred by the width of a fixed five-character sample string.
		int mapfocusy = Globe.screenHeight / 2 - Common_Get_String_Height();
		g.setColor(235, 189, 79);
		if (map_focus < 9)
			g.drawString("0" + (map_focus + 1) + "/50", (Globe.screenWidth - Common_Get_String_Width("00/00")) / 2, mapfocusy, Graphics.LEFT | Graphics.TOP);
		else
			g.drawString((map_focus + 1) + "/50", (Globe.screenWidth - Common_Get_String_Width("00/00")) / 2, mapfocusy, Graphics.LEFT | Graphics.TOP);

		// Toggles the arrow frame every 500 ms.
		if (canvas.getGameTime() - time > 500) {
			time = canvas.getGameTime();
			frames *= -1;
		}
		int fast_y = Globe.screenHeight / 2 - imgFast_arrow.getHeight() / 2;
		if (frames == 1) {
			g.drawRegion(imgFast_arrow, 0, 0, imgFast_arrow.getWidth() / 2,
					imgFast_arrow.getHeight() / 2, 0, 0, fast_y,
					Graphics.LEFT | Graphics.TOP);
			g.drawRegion(imgFast_arrow, imgFast_arrow.getWidth() / 2, 0,
					imgFast_arrow.getWidth() / 2, imgFast_arrow.getHeight() / 2,
					0,
					Globe.screenWidth - imgFast_arrow.getWidth() / 2, fast_y,
					Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawRegion(imgFast_arrow, 0, imgFast_arrow.getHeight() / 2,
					imgFast_arrow.getWidth() / 2, imgFast_arrow.getHeight() / 2,
					0, 0, fast_y, Graphics.LEFT | Graphics.TOP);
			g.drawRegion(imgFast_arrow, imgFast_arrow.getWidth() / 2,
					imgFast_arrow.getHeight() / 2, imgFast_arrow.getWidth() / 2,
					imgFast_arrow.getHeight() / 2, 0,
					Globe.screenWidth - imgFast_arrow.getWidth() / 2, fast_y,
					Graphics.LEFT | Graphics.TOP);
		}

		// The selected row uses the top half of the background and the right column of the menu
		// sheet; other rows use the bottom half and the left column. Sheet row i is ball i.
		for (int i = 0; i < 3; i++) {
			int menu2x = (Globe.screenWidth - imgMenu2bg.getWidth()) / 2;
			int menu2y = Globe.screenHeight / 2 + imgMenu2bg.getHeight() / 2 * i
					- i * 2;

			if (ball_sel == i) {
				g.drawRegion(imgMenu2bg, 0, 0, imgMenu2bg.getWidth(),
						imgMenu2bg.getHeight() / 2, 0, menu2x,
						menu2y, Graphics.LEFT | Graphics.TOP);
				// Centres one menu cell (half the sheet wide, a third of it high) inside the row,
				// raised 2 px.
				menu2x += (imgMenu2bg.getWidth() - imgMenu2.getWidth() / 2) / 2;
				menu2y += (imgMenu2bg.getHeight() / 2 - imgMenu2.getHeight() / 3) / 2 - 2;
				g.drawRegion(imgMenu2, imgMenu2.getWidth() / 2,
						imgMenu2.getHeight() * i / 3, imgMenu2.getWidth() / 2,
						imgMenu2.getHeight() / 3, 0, menu2x,
						menu2y, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawRegion(imgMenu2bg, 0, imgMenu2bg.getHeight() / 2,
						imgMenu2bg.getWidth(), imgMenu2bg.getHeight() / 2,
						0, menu2x, menu2y, Graphics.LEFT | Graphics.TOP);
				menu2x += (imgMenu2bg.getWidth() - imgMenu2.getWidth() / 2) / 2;
				menu2y += (imgMenu2bg.getHeight() / 2 - imgMenu2.getHeight() / 3) / 2 - 2;
				g.drawRegion(imgMenu2, 0, imgMenu2.getHeight() * i / 3,
						imgMenu2.getWidth() / 2, imgMenu2.getHeight() / 3,
						0, menu2x, menu2y,
						Graphics.LEFT | Graphics.TOP);
			}
		}

		g.setColor(232, 130, 39);
		// Draws each half of the ok/back image centred a quarter image width in from its bottom
		// corner. Each label sits at 95% of that offset, 5 px above the bottom edge.
		g.drawRegion(imgOk_back, 0, 0, imgOk_back.getWidth() / 2, imgOk_back.getHeight(), 0, imgOk_back.getWidth() / 4, Globe.screenHeight-imgOk_back.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawString(getString(R.string.ok), imgOk_back.getWidth() / 2 * 95 / 100 / 2, Globe.screenHeight-5, Graphics.BOTTOM|Graphics.HCENTER);
		g.drawRegion(imgOk_back, imgOk_back.getWidth() / 2, 0, imgOk_back.getWidth() / 2, imgOk_back.getHeight(), 0, Globe.screenWidth-imgOk_back.getWidth() / 4, Globe.screenHeight-imgOk_back.getHeight()/2,  Graphics.HCENTER | Graphics.VCENTER);
		g.drawString(getString(R.string.back),Globe.screenWidth-imgOk_back.getWidth() / 2 * 95 / 100 / 2, Globe.screenHeight-5, Graphics.BOTTOM|Graphics.HCENTER);
	}

	/**
	 * Undoes the visibility change made in init.
	 */
	public void clear() {
		GameActivity.dgView.setVisibility(View.INVISIBLE);
	}
}
