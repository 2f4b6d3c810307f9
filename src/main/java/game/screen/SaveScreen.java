/*
 * Exit-save dialog driven by a one-byte state with four values. `paint` picks a box and message
 * for each state. NORMAL and FAILED show yes/no commands. SENDING and SUCCEED pass -1 for both
 * command labels. SENDING and FAILED place their text with their own vertical offset helpers,
 * while NORMAL and SUCCEED share one. `init` resets the state to NORMAL, and no other shown code
 * assigns it.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;

import javax.microedition.lcdui.Graphics;

public class SaveScreen extends BaseScreen {

    private final static byte GQ2D_A_EXIT_SAVE_STATE_NORMAL = 0;
    private final static byte GQ2D_A_EXIT_SAVE_STATE_SENDING = 1;
    private final static byte GQ2D_A_EXIT_SAVE_STATE_SUCCEED = 2;
    private final static byte GQ2D_A_EXIT_SAVE_STATE_FAILED = 3;

    private byte state;

    private long delay_start_time;

    public SaveScreen() {
        super(GameConst.SCREEN_SAVE);

    }

    public void clear() {
    }

    public void init() {
        // Reset on each open, so the dialog always starts at the save prompt.
        state = GQ2D_A_EXIT_SAVE_STATE_NORMAL;
    }

    public void paint(Graphics g) {

        // Any state outside 0–3 draws nothing.
        switch (state) {
            case GQ2D_A_EXIT_SAVE_STATE_NORMAL:
                Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT,
                        R.string.yes, R.string.no);
                Draw_Infos(g, R.string.exit_save_game, true,
                        0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
                break;
            case GQ2D_A_EXIT_SAVE_STATE_SENDING:
                // -1 replaces both string ids, unlike the yes/no labels in the NORMAL and FAILED
                // states.
                Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
                Draw_Infos(g, R.string.exit_save_sending, true,
                        0, TOP_PROMPT_SEND(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
                break;
            case GQ2D_A_EXIT_SAVE_STATE_SUCCEED:
                Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, -1);
                Draw_Infos(g, R.string.exit_save_sucess, true,
                        0, TOP_PROMPT_INFO(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
                break;
            case GQ2D_A_EXIT_SAVE_STATE_FAILED:
                Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, R.string.yes, R.string.no);
                Draw_Infos(g, R.string.exit_save_failed, true,
                        0, TOP_PROMPT_FAIL(SIZE_MSGBOX_HEIGHT), GT_COLOR_WHITE);
                break;
        }
    }

    public void update() {
        boolean exit = false;
        if (exit)
            canvas.transScreen(new CoverScreen());
    }
}
