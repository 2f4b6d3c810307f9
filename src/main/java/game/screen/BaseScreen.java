/*
 * Shared base for game screens: it binds each screen to the BallCanvas, caches font metrics in
 * static fields, and supplies helpers that draw outlined text, centered message boxes, wrapped
 * text blocks and minute/second times. Widths are measured with the canvas's normal font, and
 * splitString uses those same widths to wrap text. Check_Cmd_Pointer turns pointer releases over
 * the command labels into KEY_OPTION or KEY_EXIT releases, so subclasses handle taps and keys in
 * one path. The SMS helpers forward to the canvas's message manager.
 */
package game.screen;

import com.gt.game.ballanceball.R;

import game.BallCanvas;
import game.GameConst;
import game.Globe;
import game.Size_Reforence_data;
import game.SmsData;
import game.engine.GameScreen;
import game.util.Logger;
import game.util.Utility;

import java.util.Vector;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends GameScreen {
	protected Logger logger = Logger.getLogger(getClass());
	public static byte cur_language;
	protected BallCanvas canvas = null;

	/**
	 * The canvas must be a BallCanvas or the cast throws. FONTSIZE and INFO_LINE_SPACE are static,
	 * so each screen constructed overwrites them for all screens; until the first one,
	 * INFO_LINE_SPACE keeps its initial 26.
	 */
	public BaseScreen(int screenId) {
		super(screenId);
		canvas = (BallCanvas) getPlayCanvas();
		FONTSIZE = canvas.fontNormal.getHeight();
		INFO_LINE_SPACE = FONTSIZE + 2;
	}

	public int getStringWidth(int string_id) {
		return canvas.fontNormal.stringWidth(getString(string_id));
	}

	public static final int GQ2D_A_CMD_MARGIN_SIDE = Size_Reforence_data.GQ2D_A_CMD_MARGIN_SIDE;
	public static final int GQ2D_A_CMD_MARGIN_BOTTOM = Size_Reforence_data.GQ2D_A_CMD_MARGIN_BOTTOM;
	public static final int CMD_MARGIN_SIDE = 10;
	public static final int CMD_MARGIN_BOTTOM = 40;
	public static final int GQ2D_A_POINTER_EXTEND_RANGE = 8;

	/**
	 * Tests pointer releases against two command-label rectangles and replays a hit as a key
	 * release: the left label gives KEY_OPTION, the right one KEY_EXIT. With bottom true the
	 * labels sit in the screen's bottom corners; otherwise they sit inside a SIZE_MSGBOX_WIDTH by
	 * SIZE_MSGBOX_HEIGHT box centered on screen. Each right rectangle starts at its right edge
	 * minus the label width, so it lines up with right-aligned text, and
	 * GQ2D_A_POINTER_EXTEND_RANGE widens the touch area around the text.
	 */
	public void Check_Cmd_Pointer(boolean bottom, int left_cmd, int right_cmd) {
		byte mult = 1;
		int fontHeigh = canvas.fontNormal.getHeight() * mult;
		int cmd_width;
		if (bottom) {
			cmd_width = getStringWidth(left_cmd) * mult;
			if (canvas.onPointerReleased(GQ2D_A_CMD_MARGIN_SIDE - GQ2D_A_POINTER_EXTEND_RANGE, Globe.screenHeight - GQ2D_A_CMD_MARGIN_BOTTOM- GQ2D_A_POINTER_EXTEND_RANGE,
					cmd_width, fontHeigh+GQ2D_A_POINTER_EXTEND_RANGE*2)) {
				canvas.mixKeyReleased(GameConst.KEY_OPTION);
			}

			cmd_width = getStringWidth(right_cmd) * mult;
			if (canvas.onPointerReleased(Globe.screenWidth - GQ2D_A_CMD_MARGIN_SIDE - cmd_width-GQ2D_A_POINTER_EXTEND_RANGE, Globe.screenHeight
					- GQ2D_A_CMD_MARGIN_BOTTOM-GQ2D_A_POINTER_EXTEND_RANGE-GQ2D_A_POINTER_EXTEND_RANGE, cmd_width, fontHeigh+GQ2D_A_POINTER_EXTEND_RANGE*2)) {
				canvas.mixKeyReleased(GameConst.KEY_EXIT);
			}

		} else {
			cmd_width = getStringWidth(left_cmd) * mult;
			// Subtraction binds tighter than the shift, so this is the box's left edge: screen
			// width 480 and box width 400 give 40. (screenHeight + SIZE_MSGBOX_HEIGHT >> 1) is
			// likewise the box's bottom edge, and the right label below uses the right edge, 440
			// in the same example.
			if (canvas.onPointerReleased((Globe.screenWidth - SIZE_MSGBOX_WIDTH >> 1) + GQ2D_A_CMD_MARGIN_SIDE-GQ2D_A_POINTER_EXTEND_RANGE, (Globe.screenHeight + SIZE_MSGBOX_HEIGHT >> 1)
					- GQ2D_A_CMD_MARGIN_BOTTOM-GQ2D_A_POINTER_EXTEND_RANGE, cmd_width+2*GQ2D_A_POINTER_EXTEND_RANGE, fontHeigh+2*GQ2D_A_POINTER_EXTEND_RANGE)) {
				canvas.mixKeyReleased(GameConst.KEY_OPTION);
			}
			cmd_width = getStringWidth(right_cmd) * mult;
			if (canvas.onPointerReleased((Globe.screenWidth + SIZE_MSGBOX_WIDTH
					>> 1) - GQ2D_A_CMD_MARGIN_SIDE-cmd_width - GQ2D_A_POINTER_EXTEND_RANGE, (Globe.screenHeight + SIZE_MSGBOX_HEIGHT >> 1) - GQ2D_A_CMD_MARGIN_BOTTOM-GQ2D_A_POINTER_EXTEND_RANGE, cmd_width+2*GQ2D_A_POINTER_EXTEND_RANGE,
					fontHeigh+2*GQ2D_A_POINTER_EXTEND_RANGE)) {
				canvas.mixKeyReleased(GameConst.KEY_EXIT);
			}
		}
	}

	/**
	 * Fakes an outline by drawing the text in outline_color shifted one pixel left, right, up and
	 * down, then in color on top; anchor 20 is TOP|LEFT, so (x, y) is the text's top-left. The
	 * caller's color is restored, and the font is whatever g already has.
	 */
	public void Common_Strock_String(Graphics g, int str_id, int x, int y, int color, int outline_color) {
		int old_color = g.getColor();
		String string = getString(str_id);

		g.setColor(outline_color);
		g.drawString(string, x - 1, y, 20);
		g.drawString(string, x + 1, y, 20);
		g.drawString(string, x, y - 1, 20);
		g.drawString(string, x, y + 1, 20);

		g.setColor(color);
		g.drawString(string, x, y, 20);
		g.setColor(old_color);
	}

	private String strock_tmp;

	/**
	 * Same outline technique for a decimal number; a negative value keeps its minus sign.
	 */
	public void Common_Strock_Num(Graphics g, int num, int x, int y, int color, int outline_color) {
		strock_tmp = String.valueOf(num);
		int old_color = g.getColor();
		g.setColor(outline_color);
		g.drawString(strock_tmp, x - 1, y, 20);
		g.drawString(strock_tmp, x + 1, y, 20);
		g.drawString(strock_tmp, x, y - 1, 20);
		g.drawString(strock_tmp, x, y + 1, 20);

		g.setColor(color);
		g.drawString(strock_tmp, x, y, 20);
		g.setColor(old_color);
	}

	public int GT_RGB(int r, int g, int b) {
		return Utility.getColor(r, g, b);
	}

	public static final int GT_COLOR_WHITE = Utility.getColor(255, 255, 255);
	public static final int GT_COLOR_BLACK = Utility.getColor(0, 0, 0);
	public static final int GT_COLOR_RED = Utility.getColor(255, 0, 0);

	// 字串属性相关
	public static int SCREEN_WIDTH = Globe.screenWidth;
	/**
	 * Both screen sizes are copied from Globe once, when this class initializes, and do not follow
	 * later changes to Globe's fields, whereas Check_Cmd_Pointer reads Globe directly.
	 */
	public static int SCREEN_HEIGHT = Globe.screenHeight;
	public static int FONTSIZE = 0;
	public static int INFO_LINE_SPACE = 26;

	public String getString(int string_id) {
		return GameActivity.myActivity.getString(string_id);
	}

	public static final int MSGBOX_TYPE_YELLOW = 0;
	public static final int MSGBOX_TYPE_BLACK = 1;
	public static int FONT_LARGE = Size_Reforence_data.FONT_LARGE;
	public static int FONT_SMALL = Size_Reforence_data.FONT_SMALL;

	public static final int SIZE_MSGBOX_WIDTH = Size_Reforence_data.SIZE_MSGBOX_WIDTH;
	public static final int SIZE_MSGBOX_HEIGHT = Size_Reforence_data.SIZE_MSGBOX_HEIGHT;

	public int Common_Get_String_Width(int string_id) {
		return canvas.fontNormal.stringWidth(getString(string_id));
	}

	public int Common_Get_String_Width(String string) {
		return canvas.fontNormal.stringWidth(string);
	}

	public int Common_Get_String_Height() {
		return canvas.fontNormal.getHeight();
	}

	/**
	 * These place prompt text below the top of a box of height BOX_Y centered vertically: with a
	 * screen height of 800 and BOX_Y 400 the top is 200, giving 230 here, 250 for TOP_PROMPT_SEND
	 * and 240 for TOP_PROMPT_FAIL.
	 */
	public int TOP_PROMPT_INFO(int BOX_Y) {
		return (SCREEN_HEIGHT - BOX_Y >> 1) + 30;
	}

	public int TOP_PROMPT_SEND(int BOX_Y) {
		return (SCREEN_HEIGHT - BOX_Y >> 1) + 50;
	}

	public int TOP_PROMPT_FAIL(int BOX_Y) {
		return (SCREEN_HEIGHT - BOX_Y >> 1) + 40;
	}

	/**
	 * 根据类型画提示框
	 * 
	 * @param g
	 * @param bgtype
	 * @param width
	 * @param height
	 * @param cmd_left
	 * @param cmd_right
	 */
	public void Draw_Msg_Box(Graphics g, int bgtype, int width, int height, int cmd_left, int cmd_right) {
		// Any type other than MSGBOX_TYPE_YELLOW gets the black style, and a negative command id
		// skips that label. With SCREEN_WIDTH 480 and width 400 the box starts at x 40, the left
		// label at x 50, and the right label ends at x 430; both sit CMD_MARGIN_BOTTOM above the
		// box's bottom.
		if (bgtype != MSGBOX_TYPE_YELLOW) {
			g.setColor(GT_COLOR_BLACK);
			g.fillRect((SCREEN_WIDTH - (width) >> 1), (SCREEN_HEIGHT - (height) >> 1), width, height);
			if (cmd_left >= 0) {
				g.setColor(232, 130, 39);
				g.drawString(getString(cmd_left), ((SCREEN_WIDTH - (width) >> 1)) + CMD_MARGIN_SIDE,
						((SCREEN_HEIGHT - (height) >> 1)) + height - CMD_MARGIN_BOTTOM, 20);
			}
			if (cmd_right >= 0) {
				g.setColor(232, 130, 39);
				g.drawString(getString(cmd_right), ((SCREEN_WIDTH - (width) >> 1)) + width - CMD_MARGIN_SIDE - Common_Get_String_Width(cmd_right),
						((SCREEN_HEIGHT - (height) >> 1)) + height - CMD_MARGIN_BOTTOM, 20);
			}
		} else {
			g.setColor(189, 108, 28);
			g.fillRect((SCREEN_WIDTH - (width) >> 1), (SCREEN_HEIGHT - (height) >> 1), width, height);
			if (cmd_left >= 0) {
				Common_Strock_String(g, cmd_left, (SCREEN_WIDTH - (width) >> 1) + CMD_MARGIN_SIDE,
						(SCREEN_HEIGHT - (height) >> 1) + height - CMD_MARGIN_BOTTOM, GT_COLOR_WHITE, GT_RGB(142, 44, 10));
			}
			if (cmd_right >= 0) {
				Common_Strock_String(g, cmd_right, ((SCREEN_WIDTH - (width) >> 1)) + width - CMD_MARGIN_SIDE - Common_Get_String_Width(cmd_right),
						((SCREEN_HEIGHT - (height) >> 1)) + height - CMD_MARGIN_BOTTOM, GT_COLOR_WHITE, GT_RGB(142, 44, 10));
			}
		}
		// The border is drawn after the fill so it stays visible; g is left in the border color
		// rather than restored.
		g.setColor(142, 44, 10);
		g.drawRect((SCREEN_WIDTH - (width) >> 1), (SCREEN_HEIGHT - (height) >> 1), width, height);
	}

	// 格式化信息， 居中与否
	public void Draw_Infos(Graphics g, int str_id, boolean align_center, int startx, int starty, int color) {
		// Wraps to the message-box width minus 20 and puts each line INFO_LINE_SPACE below the one
		// before. When centering, each line is centered on the whole screen and startx is ignored.
		int w = SIZE_MSGBOX_WIDTH - 20;
		String[] strs = splitString(getString(str_id), w);
		for (int i = 0; i < strs.length; i++) {
			int linex = startx;
			if (align_center) {
				linex = SCREEN_WIDTH - Common_Get_String_Width(strs[i]) >> 1;
			}
			g.setColor(color);
			g.drawString(strs[i], linex, (INFO_LINE_SPACE * i) + starty, 20);
		}
	}

	// 格式化信息， 居中与否
	public void Draw_Infos(Graphics g, String string, boolean align_center, int startx, int starty, int color) {
		int w = SIZE_MSGBOX_WIDTH - 20;
		String[] strs = splitString(string, w);
		for (int i = 0; i < strs.length; i++) {
			int linex = startx;
			if (align_center) {
				linex = SCREEN_WIDTH - Common_Get_String_Width(strs[i]) >> 1;
			}
			g.setColor(color);
			g.drawString(strs[i], linex, (INFO_LINE_SPACE * i) + starty, 20);
		}
	}

	// 画一行字串
	public void Draw_String(Graphics g, int str_id, int x, int y, int color) {
		g.setColor(color);
		g.drawString(getString(str_id), x, y, 20);
	}

	// 画一行字串
	public void Draw_String(Graphics g, String str, int x, int y, int color) {
		g.setColor(color);
		g.drawString(str, x, y, 20);
	}

	private String tmp_str_number;

	// 画一个数字
	public void GT_Draw_Number(Graphics g, int x, int y, int number, int color) {
		tmp_str_number = String.valueOf(number);
		g.setColor(color);
		g.drawString(tmp_str_number, x, y, 20);
	}

	private String formatTime;

	// 画分鐘格式时间
	public void Draw_Format_Time(Graphics g, int time, int x, int y, int color, int outcolor) {
		// time is in seconds. The minute part appears only from 60 up, the second part only when
		// nonzero or when time is exactly 0: 125 gives 2 minutes 5 seconds, 120 only minutes, 0
		// gives 0 seconds, and any negative time leaves the string empty.
		formatTime = "";
		int num = time / 60;
		if (num > 0) {
			formatTime = String.valueOf(num);
			formatTime = formatTime.concat(getString(R.string.minute));
		}
		num = time % 60;
		if (num > 0 || time == 0) {
			formatTime = formatTime.concat(String.valueOf(num));
			formatTime = formatTime.concat(getString(R.string.second));
		}

		// Equal colors skip the four outline passes and draw the text once.
		if (outcolor == color) {
			g.setColor(color);
			g.drawString(formatTime, x, y, 20);
		} else {
			int old_color = g.getColor();

			g.setColor(outcolor);
			g.drawString(formatTime, x - 1, y, 20);
			g.drawString(formatTime, x + 1, y, 20);
			g.drawString(formatTime, x, y - 1, 20);
			g.drawString(formatTime, x, y + 1, 20);

			g.setColor(color);
			g.drawString(formatTime, x, y, 20);
			g.setColor(old_color);
		}
	}

	// 2.字串处理相关
	// 分解字串
	String[] splitString(String strTemp, int w) {
		// Greedy wrap: characters are appended until the next one would make the line wider than
		// w, and then the line is stored and the next line starts with that character. Each '\n'
		// ends a line, so consecutive newlines yield empty lines, but an empty final line is
		// dropped; an empty input returns a zero-length array.
		Vector v = new Vector();
		int nChars = strTemp.length();
		String strLine = "";
		int i;
		for (i = 0; i < nChars; i++) {
			char c = strTemp.charAt(i);
			if (c == '\n') {
				v.addElement(strLine);
				strLine = "";
			} else {
				// Start a new line once the normal font width would exceed w.
				String str = strLine + c;

				if (canvas.fontNormal.stringWidth(str) > w) {
					v.addElement(strLine);
					strLine = "" + c;
				} else {
					strLine = str;
				}
			}
		}
		if (strLine.length() > 0) {
			v.addElement(strLine);
		}
		String[] strTxt = new String[v.size()];
		for (i = 0; i < v.size(); i++) {
			strTxt[i] = (String) v.elementAt(i);
		}
		v.removeAllElements();
		return strTxt;
	}

	public String[] getStringArray(int array_id) {
		return GameActivity.myActivity.getResources().getStringArray(array_id);
	}

	
	/**
	 * Unlike the id overload, this sets g's font to the canvas's normal font, and that font stays
	 * set after the call.
	 */
	public void Common_Strock_String(Graphics g, String string, int x, int y, int color, int outline_color) {
		int old_color = g.getColor();

		g.setColor(outline_color);
		g.setFont(canvas.fontNormal);
		g.drawString(string, x - 1, y, 20);
		g.drawString(string, x + 1, y, 20);
		g.drawString(string, x, y - 1, 20);
		g.drawString(string, x, y + 1, 20);

		g.setColor(color);
		g.drawString(string, x, y, 20);
		g.setColor(old_color);
	}

	public int getStringWidth(String string) {
		return canvas.fontNormal.stringWidth(string);
	}

	/************ message ***************/

	public void Gq2d_a_Send_Sms(byte sms_id, int num) {
		// Sends the SmsData entry at index sms_id num times in a row; a num of zero or less sends
		// nothing.
		for (int i = 0; i < num; i++)
			canvas.mmanager.GT_Send_Sms(SmsData.sms_num[sms_id], SmsData.sms_data[sms_id]);
	}

	/**
	 * Takes the message text from the caller, but the number still comes from the sms_id entry.
	 */
	public void Gq2d_a_Send_Sms(byte sms_id, String data, int num) {
		for (int i = 0; i < num; i++)
			canvas.mmanager.GT_Send_Sms(SmsData.sms_num[sms_id], data);
	}

	/**
	 * These read the canvas's MessageManager, shared by all screens, so they reflect the most recent
	 * send from any screen.
	 */
	public boolean isSmsSuccess() {
		return canvas.mmanager.isSuccess();
	}

	public boolean isSmsSent() {
		return canvas.mmanager.isSent();
	}

	public static int lose;
}
