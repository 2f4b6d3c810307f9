/*
 * Shows a message box with a prompt. The select or option key opens a web page in the browser and
 * then ends the app, while the exit key only closes this screen.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;

import javax.microedition.lcdui.Graphics;

public class MoreScreen extends BaseScreen {
	/**
	 * Left offset handed to `Draw_Infos` for the prompt text.
	 */
	private final static int MORE_LEFT_TXT = 300;

	public MoreScreen() {
		super(GameConst.SCREEN_MORE);
	}

	public void init() {

	}

	public void update() {
		// Runs before the key checks, with the same two command labels that `paint` draws.
		Check_Cmd_Pointer(false, R.string.more, R.string.back);

		if (canvas.onKeyReleased(GameConst.KEY_SELECT)
				|| canvas.onKeyReleased(GameConst.KEY_OPTION)) {
			canvas.openWapBrowser("http://wap.gamesite.example");
			canvas.destroyApp();
		} else if (canvas.onKeyReleased(GameConst.KEY_EXIT)) {
			canvas.removeScreen(this);
		}
	}

	public void paint(Graphics g) {

		g.setFont(canvas.fontNormal);
		Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT,
				R.string.more, R.string.back);
		Draw_Infos(g, R.string.more_fun, true, MORE_LEFT_TXT, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT),
				GT_COLOR_WHITE);

	}

	public void clear() {
	}

}
