/*
 * The same four-state SMS purchase flow, applied to the score. A mode passed to the constructor
 * picks the offer text and decides where the screen goes when it closes. Confirming sends SMS
 * request 2, and update polls the result. A decline, or a success held just over 2000 ms, sets a
 * local exit flag that is handled once at the end of update. Menu and pass modes then switch to a
 * CoverScreen, and exit mode or any other mode value ends the application.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.SmsData;

import javax.microedition.lcdui.Graphics;

public class UpscoreScreen extends BaseScreen{

	private long delay_start_time = 0;
	private byte state;
	/**
	 * One of the MODE constants, fixed for the screen's life; paint reads it for the prompt text
	 * and update reads it when leaving.
	 */
	private byte mode;

	//Up Score Screen
	private static final byte GQ2D_A_UPSCORE_STATE_UP_INFO = 0;
	private static final byte GQ2D_A_UPSCORE_STATE_SENDING = 1;
	private static final byte GQ2D_A_UPSCORE_STATE_SUCCEED = 2;
	private static final byte GQ2D_A_UPSCORE_STATE_FAILED = 3;

	public static final byte GQ2D_A_UPSCORE_MODE_MENU = 0;
	public static final byte GQ2D_A_UPSCORE_MODE_EXIT = 1;
	public static final byte GQ2D_A_UPSCORE_MODE_PASS = 2;

	public UpscoreScreen(byte upscore_mode) {
		super(GameConst.SCREEN_UPSCORE);
		mode = upscore_mode;
	}

	@Override
	public void clear() {

	}

	@Override
	public void init() {
		state = GQ2D_A_UPSCORE_STATE_UP_INFO;
	}

	@Override
	public void paint(Graphics g) {
		// It stays null if mode matches none of the three constants, and it is passed to
		// Draw_Infos as it is.
		String pay_info = null;
		switch(state) {
		case GQ2D_A_UPSCORE_STATE_UP_INFO:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
			switch(mode) {
			case GQ2D_A_UPSCORE_MODE_MENU:
				// The menu prompt is formatted with canvas.score twice, while the exit and pass
				// prompts each get it once.
				pay_info = String.format(this.getString(R.string.up_score_prompt), canvas.score, canvas.score);
				break;
			case GQ2D_A_UPSCORE_MODE_EXIT:
				pay_info = String.format(this.getString(R.string.exit_up_score), canvas.score);
				break;
			case GQ2D_A_UPSCORE_MODE_PASS:
				pay_info = String.format(this.getString(R.string.pass_up_score), canvas.score);
				break;
			}
			Draw_Infos(g, pay_info, true, 0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPSCORE_STATE_SENDING:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
			Draw_Infos(g, R.string.up_score_sending, true, 0, TOP_PROMPT_SEND(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPSCORE_STATE_SUCCEED:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
			Draw_Infos(g, R.string.up_score_sucess, true, 0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPSCORE_STATE_FAILED:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
			Draw_Infos(g, R.string.up_score_failed, true, 0, TOP_PROMPT_FAIL(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		}
	}

	@Override
	public void update() {
		// Set during the state switch, so that leaving is handled in one place after it, for both
		// a decline and a timed success.
		boolean exit = false;
		switch(state) {
		case GQ2D_A_UPSCORE_STATE_UP_INFO:
		case GQ2D_A_UPSCORE_STATE_FAILED:
			Check_Cmd_Pointer(false, R.string.yes, R.string.no);
			if(canvas.onKeyReleased(16) || canvas.onKeyReleased(32)) {
				Gq2d_a_Send_Sms((byte) 2, 2 / SmsData.sms_price[2]);
				state = GQ2D_A_UPSCORE_STATE_SENDING;
			} else if(canvas.onKeyReleased(64)) {
				exit = true;
			}			
			break;
		case GQ2D_A_UPSCORE_STATE_SENDING:
			if(isSmsSent()) {
				if(isSmsSuccess()) {
					//Tell customer that it has succeeded.
					state = GQ2D_A_UPSCORE_STATE_SUCCEED;
					delay_start_time = canvas.getGameTime();
				}
				else {
					//Tell our user that it has failed.
					state = GQ2D_A_UPSCORE_STATE_FAILED;
				}  
			}
			break;
		case GQ2D_A_UPSCORE_STATE_SUCCEED:
			// A strict comparison against the time saved on success, so the success text shows for
			// more than 2000 ms.
			if((canvas.getGameTime() - delay_start_time) > 2000) {
				exit = true;
			}
			break;
		}
		
		if (exit){
			switch(mode) {
			case GQ2D_A_UPSCORE_MODE_MENU:
			case GQ2D_A_UPSCORE_MODE_PASS:
				canvas.transScreen(new CoverScreen());
				break;
			// The default branch covers exit mode and any unexpected mode value, so both end the
			// application instead of returning to the cover.
			default:
				canvas.destroyApp();
				break;
			}
		}
		
	}
	
	

}
