/*
 * Asks whether to resume. `init` records the visibility of both shared views, then hides them.
 * Confirming restores only the views that were visible, turns motion on, clears input, removes
 * this dialog and makes the stage repaint fully. Exit goes to the cover instead.
 * `Resume_Game_Time` runs on every update.
 */
package game.screen;

import android.view.View;

import com.gt.game.ballanceball.R;

import game.GameConst;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;

public class ResumeScreen extends BaseScreen {
	
	private int visibilityState;

	private int visibilityStateLink;


	public ResumeScreen() {
		super(GameConst.SCREEN_RESUME);
	}

	public void init() {
			visibilityState =GameActivity.adView.getVisibility();
			GameActivity.adView.setVisibility(View.INVISIBLE);
			visibilityStateLink =GameActivity.dgView.getVisibility();
			GameActivity.dgView.setVisibility(View.INVISIBLE);
			
	}

	public void update() {
		Check_Cmd_Pointer(false, R.string.yes, R.string.no);
		if (canvas.onKeyReleased(GameConst.KEY_SELECT)
				|| canvas.onKeyReleased(GameConst.KEY_OPTION)) {
			
			// A view that was invisible or gone before `init` stays hidden.
			if( visibilityState == View.VISIBLE)
				GameActivity.adView.setVisibility(visibilityState);
			if( visibilityStateLink == View.VISIBLE)
				GameActivity.dgView.setVisibility(visibilityStateLink);
			canvas.turnonMotion();
			// Pending key and pointer input is dropped before leaving.
			canvas.keyClear();
			canvas.pointerClear();
			canvas.removeScreen(this);

			// The stage screen may not exist, hence the null check before clearing its key
			// effects.
			StageScreen now_stage_screen = (StageScreen)canvas.getScreenById(GameConst.SCREEN_STAGE);
			if(now_stage_screen != null)
			{
				now_stage_screen.Stage_Key_Effect_Clear();
			}
			StageScreen.need_refresh_all = true;
		} else if (canvas.onKeyReleased(GameConst.KEY_EXIT)) {
			canvas.transScreen(new CoverScreen());
		}
		// Called on every frame, with or without input.
		canvas.Resume_Game_Time();
	}

	public void paint(Graphics g) {

		g.setFont(canvas.fontNormal);
		Draw_Msg_Box(g, 0, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT,
				R.string.yes, R.string.no);

		Draw_String(g, R.string.ask_resume,
				(SCREEN_WIDTH - Common_Get_String_Width(R.string.ask_resume)) >> 1,
				TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);

	
	}

	public void clear() {
	}

}
