/*
 * Shows a between-stage summary over a background image: the next stage number, score and time
 * used, with resume and restart labels in the bottom corners. update first maps taps on those
 * labels to key releases through Check_Cmd_Pointer. Then SELECT or OPTION opens the next stage, or
 * SelBallScreen once pass_level reaches STAGE_LEVEL_COUNT, and EXIT goes to SelBallScreen. init
 * must run before paint, because paint draws the image that init loads.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Globe;
import game.Size_Reforence_data;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ContinueScreen extends BaseScreen {
	private int CONTINUE_LEFT = Size_Reforence_data.CONTINUE_LEFT;
	private int CONTINUE_CENTER = Size_Reforence_data.CONTINUE_CENTER;
	private int CONTINUE_STAGE_TOP = Size_Reforence_data.CONTINUE_STAGE_TOP;
	private int CONTINUE_SCORE_TOP = Size_Reforence_data.CONTINUE_SCORE_TOP;
	private int CONTINUE_TIME_TOP = Size_Reforence_data.CONTINUE_TIME_TOP;

	public ContinueScreen() {
		super(GameConst.SCREEN_CONTINUE);
	}

	private Image imgStagebg = null;

	@Override
	public void init() {
		imgStagebg = canvas.loadImage("stagebg.png");
	}

	@Override
	public void update() {
		Check_Cmd_Pointer(true, R.string.resume, R.string.restart);
		if (canvas.onKeyReleased(GameConst.KEY_SELECT) || canvas.onKeyReleased(GameConst.KEY_OPTION)) {
			// The stage opened next is pass_level + 1. Once pass_level is at or past
			// STAGE_LEVEL_COUNT no stage is left, so this goes to SelBallScreen instead.
			if (canvas.pass_level >= GameConst.STAGE_LEVEL_COUNT) {
				canvas.removeScreen(this);
				canvas.appendActiveScreen(new SelBallScreen());
			} else {
				canvas.transScreen(new StageScreen(canvas.pass_level + 1, true));
			}
		} else if (canvas.onKeyReleased(GameConst.KEY_EXIT)) {
			canvas.removeScreen(this);
			canvas.appendActiveScreen(new SelBallScreen());
		}
	}

	@Override
	public void paint(Graphics g) {
		g.setFont(canvas.fontNormal);
		g.drawImage(imgStagebg, Globe.screenWidth / 2, Globe.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		int wide = 0;

		// Each caption ends at the horizontal center, because its x is half the screen width minus
		// its own width.
		Draw_String(g, R.string.cur_level, SCREEN_WIDTH / 2 - Common_Get_String_Width(R.string.cur_level) + wide, CONTINUE_STAGE_TOP, GT_COLOR_WHITE);
		// Below 9 the stage is padded to two digits by drawing a 0 and then pass_level + 1 twenty
		// pixels to the right, so pass_level 4 shows 05. From 9 on, the number is capped at
		// STAGE_LEVEL_COUNT.
		if (canvas.pass_level < 9) {
			GT_Draw_Number(g, CONTINUE_CENTER + wide, CONTINUE_STAGE_TOP, 0, GT_COLOR_WHITE);
			GT_Draw_Number(g, CONTINUE_CENTER + 20 + wide, CONTINUE_STAGE_TOP, canvas.pass_level + 1, GT_COLOR_WHITE);
		} else {
			if ((canvas.pass_level + 1) < GameConst.STAGE_LEVEL_COUNT) {
				GT_Draw_Number(g, CONTINUE_CENTER + wide, CONTINUE_STAGE_TOP, canvas.pass_level + 1, GT_COLOR_WHITE);
			} else {
				GT_Draw_Number(g, CONTINUE_CENTER + wide, CONTINUE_STAGE_TOP, GameConst.STAGE_LEVEL_COUNT, GT_COLOR_WHITE);
			}
		}
		wide = 0;
		Draw_String(g, R.string.score, SCREEN_WIDTH / 2 - Common_Get_String_Width(R.string.score) + wide, CONTINUE_SCORE_TOP, GT_COLOR_WHITE);
		GT_Draw_Number(g, CONTINUE_CENTER + wide, CONTINUE_SCORE_TOP, canvas.score, GT_COLOR_WHITE);

		wide = 0;
		Draw_String(g, R.string.time, SCREEN_WIDTH / 2 - Common_Get_String_Width(R.string.time) + wide, CONTINUE_TIME_TOP, GT_COLOR_WHITE);
		// Passing the same color twice makes Draw_Format_Time draw the time without an outline.
		Draw_Format_Time(g, canvas.use_time, CONTINUE_CENTER + wide, CONTINUE_TIME_TOP, GT_COLOR_WHITE, GT_COLOR_WHITE);

		Common_Strock_String(g, R.string.resume, 10, SCREEN_HEIGHT - 40, GT_RGB(232, 130, 39), GT_COLOR_BLACK);
		Common_Strock_String(g, R.string.restart, SCREEN_WIDTH - 10 - Common_Get_String_Width(R.string.restart), SCREEN_HEIGHT - 40, GT_RGB(232, 130, 39), GT_COLOR_BLACK);
	}

	@Override
	public void clear() {
	}

}
