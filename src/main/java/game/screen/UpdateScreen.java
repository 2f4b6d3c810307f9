/*
 * A four-state message-box screen that offers an unlock by SMS. init resets it to the offer,
 * update moves between states on key releases and on the SMS result, and paint draws the box and
 * text for the current state. Confirming sends SMS request 5 and waits for the result. Success
 * adds 10 to canvas.open_level and removes the screen after just over two seconds, failure shows a
 * retry prompt, and declining switches to a CoverScreen.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.SmsData;

import javax.microedition.lcdui.Graphics;

public class UpdateScreen extends BaseScreen{

	/**
	 * Game time at which the success state began; update measures the 2000 ms hold from it.
	 */
	private long delay_start_time = 0;
	private byte state;

	//Update Screen
	private static final byte GQ2D_A_UPDATE_STATE_BUY_INFO = 0;
	private static final byte GQ2D_A_UPDATE_STATE_SENDING = 1;
	private static final byte GQ2D_A_UPDATE_STATE_SUCCEED = 2;
	private static final byte GQ2D_A_UPDATE_STATE_FAILED = 3;

	public UpdateScreen() {
		super(GameConst.SCREEN_UPDATE);
	}

	@Override
	public void clear() {
	}

	@Override
	public void init() {
		// Each init starts again at the offer, so reopening the screen does not resume an earlier
		// send or result.
		state = GQ2D_A_UPDATE_STATE_BUY_INFO;
	}

	@Override
	public void paint(Graphics g) {
		switch(state) {
		case GQ2D_A_UPDATE_STATE_BUY_INFO:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
			Draw_Infos(g, R.string.update_info, true, 0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPDATE_STATE_SENDING:
			// While sending and after success, -1 replaces both button labels, and update reads no
			// keys in those states.
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
			Draw_Infos(g, R.string.buy_ball_sending, true, 0, TOP_PROMPT_SEND(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPDATE_STATE_SUCCEED:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
			Draw_Infos(g, R.string.buy_ball_sucess, true, 0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		case GQ2D_A_UPDATE_STATE_FAILED:
			Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
			Draw_Infos(g, R.string.buy_ball_failed, true, 0, TOP_PROMPT_FAIL(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
			break;
		}
	}

	@Override
	public void update() {
		switch(state) {
		case GQ2D_A_UPDATE_STATE_BUY_INFO:
		// The failed state shares the offer's key handling, so the same keys retry the send or
		// leave.
		case GQ2D_A_UPDATE_STATE_FAILED:
			Check_Cmd_Pointer(false, R.string.yes, R.string.no);
			if(canvas.onKeyReleased(16) || canvas.onKeyReleased(32)) {
				Gq2d_a_Send_Sms((byte) 5, 2 / SmsData.sms_price[5]);
				state = GQ2D_A_UPDATE_STATE_SENDING;
			} else if(canvas.onKeyReleased(64)) {
				canvas.transScreen(new CoverScreen());
			}		
			break;
		case GQ2D_A_UPDATE_STATE_SENDING:
			// Polled on every update; the screen stays in the sending state until the receiver
			// reports a result.
			if(isSmsSent()) {
				if(isSmsSuccess()) {
					// The unlock is granted only on a successful send, before the timed success
					// state starts.
					canvas.open_level += 10;
					//Tell customer that it has succeeded.
					state = GQ2D_A_UPDATE_STATE_SUCCEED;
					delay_start_time = canvas.getGameTime();
				}
				else {
					//Tell our user that it has failed.
					state = GQ2D_A_UPDATE_STATE_FAILED;
				}  
			}
			break;
		case GQ2D_A_UPDATE_STATE_SUCCEED:
			// The comparison is strict, so the message stays for more than 2000 ms of game time.
			if((canvas.getGameTime() - delay_start_time) > 2000) {
				canvas.removeScreen(this);
			}
			break;
		}
	}
}
