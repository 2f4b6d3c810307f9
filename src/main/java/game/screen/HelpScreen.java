/*
 * Displays a help page: a message box holding the app name, edition and four help strings at fixed
 * positions from Size_Reforence_data, all in one colour, and closes itself when the exit key is
 * released.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Size_Reforence_data;

import javax.microedition.lcdui.Graphics;

public class HelpScreen extends BaseScreen
{
	/**
	 * 帮助文字的左边坐标
	 */
	private final static int	HELP_TXT_LEFT	= Size_Reforence_data.HELP_TXT_LEFT;

	/*********************************************************************************
	 * 构造函数
	 */
	public HelpScreen()
	{
		super(GameConst.SCREEN_HELP);
	}

	/*********************************************************************************
	 * Init
	 */
	public void init()
	{
	}

	/*********************************************************************************
	 * Update
	 */
	public void update()
	{
		// 在底部显示命令
		Check_Cmd_Pointer(false, -1, R.string.back);

		// 判断按键
		if(canvas.onKeyReleased(GameConst.KEY_EXIT))
		{
			// Closing only removes this screen; nothing is opened in its place.
			canvas.removeScreen(HelpScreen.this);
		}
	}

	/*********************************************************************************
	 * Paint
	 */
	public void paint(Graphics g)
	{
		// All six strings share the normal font set here.
		g.setFont(canvas.fontNormal);

		// 画消息框
		Draw_Msg_Box(g, 1, SIZE_MSGBOX_WIDTH, SIZE_MSGBOX_HEIGHT, -1, R.string.back);

		// 输出帮助内容
		int txt_x = HELP_TXT_LEFT;

		// Every line shares the left edge HELP_TXT_LEFT; only the top coordinate differs.
		Draw_String(g, R.string.app_name, txt_x, Size_Reforence_data.HELP_TXT_TOP1, GT_RGB(0xbd, 0x6c, 0x1c));
		
		Draw_String(g, R.string.edition, txt_x, Size_Reforence_data.HELP_TXT_TOP2, GT_RGB(0xbd, 0x6c, 0x1c));
		
		Draw_String(g, R.string.help1, txt_x, Size_Reforence_data.HELP_TXT_TOP3, GT_RGB(0xbd, 0x6c, 0x1c));				
		
		Draw_String(g, R.string.help2, txt_x, Size_Reforence_data.HELP_TXT_TOP4, GT_RGB(0xbd, 0x6c, 0x1c));
		
		Draw_String(g, R.string.help3, txt_x, Size_Reforence_data.HELP_TXT_TOP5, GT_RGB(0xbd, 0x6c, 0x1c));
		
		Draw_String(g, R.string.help4, txt_x, Size_Reforence_data.HELP_TXT_TOP6, GT_RGB(0xbd, 0x6c, 0x1c));
	}

	/*********************************************************************************
	 * Clear
	 */
	public void clear()
	{
	}
}
