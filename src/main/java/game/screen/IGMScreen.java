/*
 * Shows the in-game pause menu: a striped black veil and three buttons for resuming, opening
 * settings or returning to the title screen. The caller passes the initially selected button.
 * update moves the selection with keys or taps and acts on a second tap or the select key; paint
 * uses the same layout formula, so taps line up with what is drawn.
 */
package game.screen;

import game.GameConst;
import game.Globe;

import java.util.Locale;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>
 * Title: 游戏内菜单
 * </p>
 */
public class IGMScreen extends BaseScreen
{
	/**
	 * menu_height is half the background sheet, which stacks the selected look above the normal
	 * one.
	 */
	private int menu_height, menu_width;
	private static int  MENU_VSPACE		= FONT_LARGE * 3;
	
	// 当前选中
	private int			cur_select	= 0;
	
	// 菜单图片
	private Image imgMenubg = null;
	private Image imgMenu = null;
	
	/*********************************************************************************
	 * 构造函数
	 */
	public IGMScreen(int	select)
	{
		super(GameConst.SCREEN_IGM);
		cur_select = select;
	}
	
	/*********************************************************************************
	 * Clear
	 */
	public void clear()
	{
	}

	/*********************************************************************************
	 * Init
	 */
	public void init()
	{
		imgMenubg = canvas.loadImage("menubg.png");
		if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
			//简体中文
			imgMenu = canvas.loadImage("menu_sc.png");
		}
		else if (Locale.getDefault().equals(Locale.TAIWAN)) {
			//中文繁体
			imgMenu = canvas.loadImage("menu_tc.png");
		}
		else if (Locale.getDefault().equals(Locale.JAPAN)) {
			// 日语
			imgMenu = canvas.loadImage("menu_jp.png");
		}else {
			imgMenu = canvas.loadImage("menu_en.png");
		}
		menu_height = imgMenubg.getHeight()>>1;
		menu_width = imgMenubg.getWidth();
	}
	
	/*********************************************************************************
	 * Paint
	 */
	public void paint(Graphics g)
	{
		// Draws a black vertical line on every even x, four floats per line, so half the pixel
		// columns beneath are covered; the array holds screenWidth/2+2 lines, enough for x up to
		// screenWidth.
		int repeat = ((Globe.screenWidth>>1)+2)<<2;
		float[] point = new float[repeat];
		g.setColor(0x000000);
		for (int i = 0; i <= Globe.screenWidth; i+=2) {
			point[(i<<1)+0] = i;
			point[(i<<1)+1] = 0;
			point[(i<<1)+2] = i;
			point[(i<<1)+3] = Globe.screenHeight+1;
		}
		g.drawLines(point);
		for(int i = 0; i < 3; i++){
			int x = (Globe.screenWidth-imgMenubg.getWidth())/2;
			// Centres the three buttons with 20-px gaps; e.g. height 800 and menu_height 60 give
			// rows at 290, 370 and 450, leaving 290 px above and below.
			int y = (Globe.screenHeight-menu_height*3-40)/2+(menu_height+20)*i;
			g.drawRegion(imgMenubg, 0, (cur_select == i)?0:menu_height, menu_width, menu_height, 
					0, x, y, Graphics.TOP|Graphics.LEFT);
			// Uses rows 4, 2 and 3 of the six-row label sheet, left column, for resume, settings
			// and main menu.
			if(i == 0)
				g.drawRegion(imgMenu, 			0, 								imgMenu.getHeight()*4/6, 								imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
								   				x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
			else if (i == 1)
				g.drawRegion(imgMenu, 			0, 		 						imgMenu.getHeight()*2/6, 								imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
									 			x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
			else if(i == 2)
				g.drawRegion(imgMenu, 			0, 		 						imgMenu.getHeight()*3/6, 								imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
									  			x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/*********************************************************************************
	 * Update
	 */
	public void update()
	{
		boolean select = false;
		for(int i = 0; i < 3; i++)
		{
			// 判断当前按键是否选中项目
			int x = (Globe.screenWidth-imgMenubg.getWidth())/2;
			int y = (Globe.screenHeight-menu_height*3-40)/2+(menu_height+20)*i;
			
			// A tap on the selected button activates it; a tap on another only selects it.
			if(canvas.onPointerReleased(x, y, menu_width, menu_height))
			{
				if(cur_select == i)
					select = true;
				else
					cur_select = i;
			}
		}
		
		if(canvas.onKeyReleased(GameConst.KEY_DOWN))
		{
			cur_select++;
			if(cur_select >= 3)
				cur_select = 0;
		}
		if(canvas.onKeyReleased(GameConst.KEY_UP))
		{
			cur_select--;
			if(cur_select < 0)
				cur_select = 2;
		}
		if(canvas.onKeyReleased(GameConst.KEY_SELECT) || canvas.onKeyReleased(GameConst.KEY_OPTION) ||
				select)
		{
			switch (cur_select) {
			// Resuming sets the stage's full-redraw flag, removes this menu and restarts the game
			// clock.
			case 0:
				//继续游戏
				StageScreen.need_refresh_all = true;
				canvas.removeScreen(IGMScreen.this);
				canvas.Resume_Game_Time();
				break;
			case 1:
				//设置
				canvas.removeScreen(IGMScreen.this);
				// This menu is removed and settings open with SCREEN_IGM as their origin id.
				canvas.appendActiveScreen(new SettingScreen(GameConst.SCREEN_IGM));
				break;
			// Going to the main menu swaps in a fresh title screen through transScreen and
			// restarts the game clock.
			case 2:
				//主菜单
				canvas.transScreen(new CoverScreen());	
				canvas.Resume_Game_Time();
				break;

			default:
				break;
			}
		}
	}
}
