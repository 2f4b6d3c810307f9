/*
 * Shows the title screen: a locale-specific cover picture, three menu buttons that slide in from
 * alternate sides, and a banner view pinned to the top-right corner. init loads the images, places
 * the buttons off-screen and sizes the banner. Each update slides the buttons, ignores input until
 * they settle, then handles keys and taps to start, open settings or quit. While another screen
 * sits on top, update swaps the cover for a darkened copy and restores it once this screen is
 * active again; paint draws the buttons only while this screen is active.
 */
package game.screen;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Globe;

import java.util.Locale;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CoverScreen extends BaseScreen
{

	/**
	 * Number of buttons; index order 0, 1, 2 is also their top-to-bottom order on screen.
	 */
	private final static int	COVER_MENU_COUNT	= 3;
	/** 游戏 */
	private final static byte	COVER_MENU_START_GAME	= 0;
	/** 设置 */
	private final static byte	COVER_MENU_SETTING	= 1;
	/** 退出游戏 */
	private final static int	COVER_MENU_EXIT		= 2;
	/** 自适应调整速度 **/
	private static final int COVER_MENU_MOVESPEED = SCREEN_WIDTH/20;
	/*********************************************************************************
	 * 变量定义
	 */
	// 封面图
	private Image		imgCover				= null;
	// 菜单
	private Image		imgMenu					= null;
	// 菜单背景
	private Image		imgMenuBg				= null;
	// 开发商
	private Image		imgCustomer				= null;
	// 版权
	private Image		imgLicense				= null;
	
	/**
	 * Size and top-left position of the banner view, set in init from the screen size and passed
	 * to its layout parameters.
	 */
	private int 		linkHeight;
	private int linkWidth,linkX,linkY;
	/**
	 * menu_height is half the button background's height because that image stacks the selected
	 * look above the normal one; menu_width is its full width and also the tap width.
	 */
	private int 		menu_height, menu_width ,menu_margin;
	
	// 菜单X位置
	private int menu_pos[] = new int[COVER_MENU_COUNT];
	// 当前选中
	private int			menu_sel;
	
	private AbsoluteLayout.LayoutParams params = null;
	/**
	 * True while imgCover holds the darkened copy made in update, so the dimming runs once and the
	 * original is reloaded on return.
	 */
	private boolean alpha_bg = false;

	/*********************************************************************************
	 * 构造函数
	 */
	public CoverScreen()
	{
		super(GameConst.SCREEN_COVER);
	}

	/*********************************************************************************
	 * Init
	 */
	public void init()
	{
		// 加载封面图片
		if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
			//简体中文
			imgCover = canvas.loadImage("cover_sc.gif");
			imgMenu = canvas.loadImage("menu_sc.png");
		}
		else if (Locale.getDefault().equals(Locale.TAIWAN)) {
			//中文繁体
			imgCover = canvas.loadImage("cover_tc.gif");
			imgMenu = canvas.loadImage("menu_tc.png");
		}
		else if (Locale.getDefault().equals(Locale.JAPAN)) {
			// 日语
			imgCover = canvas.loadImage("cover_jp.gif");
			imgMenu = canvas.loadImage("menu_jp.png");
		}else {
			imgCover = canvas.loadImage("cover_en.gif");
			imgMenu = canvas.loadImage("menu_en.png");
		}
		// Button background sheet: paint takes the top half for the selected state and the bottom
		// half for the normal state.
		imgMenuBg = canvas.loadImage("menubg.png");
		menu_height = imgMenuBg.getHeight()/2;
		menu_margin = imgMenuBg.getWidth();
		menu_width = menu_margin;
		
		// Even buttons start left of the screen and odd ones right of it, each i steps further
		// out, so they arrive staggered; e.g. a 200-px background, a step of 24 and a 480-px
		// screen put button 2 at -248, needing 17 frames to reach the centre column at 140, more
		// than buttons 0 and 1.
		for(int i = 0; i < COVER_MENU_COUNT; i++){
			if (i % 2 == 0) {
				menu_pos[i] = -imgMenuBg.getWidth()-COVER_MENU_MOVESPEED*i;
			}else {
				menu_pos[i] = Globe.screenWidth + COVER_MENU_MOVESPEED*i;
			}
		}
		menu_sel = 0;
		
		canvas.turnoffMotion();
		canvas.Stop_Sound();
		// Only an exact 480x800 screen gets the 480x100 banner; every other size gets the 320x67
		// one, with a separate drawable for the Japanese locale in both cases.
		if (Globe.screenWidth == 480&&Globe.screenHeight == 800) {
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				linkHeight = 100;
				linkWidth = 480;
				GameActivity.dgView.setBackgroundResource(R.drawable.link_480x800_jp);
			}else {
				linkHeight = 100;
				linkWidth = 480;
				GameActivity.dgView.setBackgroundResource(R.drawable.link_480x800);
			}
			
		}else {
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				linkHeight = 67;
				linkWidth = 320;
				GameActivity.dgView.setBackgroundResource(R.drawable.link_320x480_jp);
			}else {
				linkHeight = 67;
				linkWidth = 320;
				GameActivity.dgView.setBackgroundResource(R.drawable.link_320x480);
			}
		}
		linkX = Globe.screenWidth-linkWidth;
		linkY = 0;
		params = new AbsoluteLayout.LayoutParams(linkWidth, linkHeight, linkX, linkY);
		GameActivity.dgView.setLayoutParams(params);
		GameActivity.dgView.setVisibility(View.VISIBLE);
	}

	/*********************************************************************************
	 * Update
	 */
	public void update()
	{
		// Moves each button one step toward the centre column and clamps it so it stops exactly
		// there.
		for(int i = 0; i < COVER_MENU_COUNT; i++){
			if (i % 2 == 0) {
				menu_pos[i] += COVER_MENU_MOVESPEED;
				if (menu_pos[i] > (Globe.screenWidth-imgMenuBg.getWidth())/2) {
					menu_pos[i] = (Globe.screenWidth-imgMenuBg.getWidth())/2;
				}
			}else {
				menu_pos[i] -= COVER_MENU_MOVESPEED;
				if (menu_pos[i] < (Globe.screenWidth-imgMenuBg.getWidth())/2) {
					menu_pos[i] = (Globe.screenWidth-imgMenuBg.getWidth())/2;
				}
			}
		}
		
		// Button 2 starts farthest out, so input stays ignored until it has reached the centre
		// column.
		if(menu_pos[2] < (Globe.screenWidth-imgMenuBg.getWidth())/2){
			return;
		}
		// 键盘上下选择菜单
		if(canvas.onKeyReleased(GameConst.KEY_UP))
		{
			if(Globe.mobileType==GameConst.MOBILE_TYPE_SE)
				canvas.Play_Sound(GameConst.SND_HIT, GameConst.GT_SOUND_LEVEL2);
	        		
			// Up and down wrap around: up from 0 goes to 2, down from 2 goes to 0.
			menu_sel--;
			if(menu_sel < 0)
				menu_sel = COVER_MENU_COUNT - 1;
		}
		if(canvas.onKeyReleased(GameConst.KEY_DOWN))
		{
			if(Globe.mobileType==GameConst.MOBILE_TYPE_SE)
				canvas.Play_Sound(GameConst.SND_HIT, GameConst.GT_SOUND_LEVEL2);
					
			menu_sel++;
			if(menu_sel > COVER_MENU_COUNT - 1)
				menu_sel = COVER_MENU_START_GAME;
		}

		// 取得按钮选择标志
		boolean p_click = false;
		// Tap rectangles use the same rows paint uses: menu_height+15 apart, the last ending 15 px
		// plus 12% of the screen height above the bottom; e.g. height 800 and a 120-px background
		// give rows at 479, 554 and 629.
		for(int i = 0; i < COVER_MENU_COUNT; i++)
		{
			// 判断当前按键是否选中项目
			int x = (Globe.screenWidth-imgMenuBg.getWidth())/2;
			int y = Globe.screenHeight-(imgMenuBg.getHeight()/2+15)*(3-i)-Globe.screenHeight*12/100;
			if(canvas.onPointerReleased(x, y, menu_width, menu_height))
			{
				// A first tap only moves the selection; tapping the already selected button
				// activates it. The loop stops at the first hit.
				if(menu_sel == i)
					p_click = true;
				else
					menu_sel = i;

				break;
			}
		}
		// 判断按键
		if(canvas.onKeyReleased(GameConst.KEY_SELECT) || canvas.onKeyReleased(GameConst.KEY_OPTION) || p_click)
		{
			if(Globe.mobileType==GameConst.MOBILE_TYPE_SE)
				canvas.Play_Sound(GameConst.SND_HIT, GameConst.GT_SOUND_LEVEL2);
			switch(menu_sel)
			{
				// 开始游戏：进入选择人物界面
				case COVER_MENU_START_GAME:
					// Starting the game hides the banner and replaces this screen with the ball
					// selection screen.
					GameActivity.dgView.setVisibility(View.INVISIBLE);
					CoverScreen.this.canvas.removeScreen(CoverScreen.this);
					CoverScreen.this.canvas.appendActiveScreen(new SelBallScreen());
					break;

				// 游戏设置：进入游戏设置
				case COVER_MENU_SETTING:
					GameActivity.dgView.setVisibility(View.INVISIBLE);
					// Settings are pushed on top while this screen stays in place, which is what
					// triggers the dimming below.
					CoverScreen.this.canvas.appendActiveScreen(new SettingScreen(screenId));
					break;

				// 退出游戏
				case COVER_MENU_EXIT:
					CoverScreen.this.canvas.destroyApp();
					break;

				default:
					break;
			}
		}
		// Once this screen is active again, a darkened cover is replaced by a fresh load of the
		// locale's cover, since the dimming overwrote the original.
		if (canvas.getActiveScreen() == this) {
			if (alpha_bg) {
				if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
					//简体中文
					imgCover = canvas.loadImage("cover_sc.gif");
				}
				else if (Locale.getDefault().equals(Locale.TAIWAN)) {
					//中文繁体
					imgCover = canvas.loadImage("cover_tc.gif");
				}
				else if (Locale.getDefault().equals(Locale.JAPAN)) {
					// 日语
					imgCover = canvas.loadImage("cover_jp.gif");
				}else {
					imgCover = canvas.loadImage("cover_en.gif");
				}
				alpha_bg = false;
			}
			return;
		}
		// While another screen is active, the cover is darkened once: each colour channel is
		// scaled by 100/255, so 255 becomes 100 and 200 becomes 78, and the alpha byte is left
		// zero.
		if (!alpha_bg) {
			int pictureData[] = new int[imgCover.getWidth() * imgCover.getHeight()];
			imgCover.getRGB(pictureData, 0/* offset */, imgCover.getWidth()/* scanlength */, 0, 0,
			imgCover.getWidth(), imgCover.getHeight());
			int alphanum = 100;
			for (int i = 0; i < pictureData.length; i++) {
				pictureData[i] = (((((pictureData[i] & 0xff0000) >> 16) * alphanum)/255) << 16) |
                (((((pictureData[i] & 0x00ff00) >> 8) * alphanum)/255) << 8) |
                (((((pictureData[i] & 0x0000ff)     ) * alphanum)/255) );
				}
			imgCover = Image.createRGBImage(pictureData, imgCover.getWidth(), imgCover.getHeight(), false);
			pictureData = null;
			alpha_bg = true;
		}
	}

	/*********************************************************************************
	 * Paint
	 */
	public void paint(Graphics g)
	{		
		// 设置裁剪区域
		g.setClip(0, 0, Globe.screenWidth, Globe.screenHeight);

		// 画封面图
		g.drawImage(imgCover, 0, 0, Graphics.LEFT | Graphics.TOP);
		
		// The cover is always drawn, so it shows beneath screens stacked on top.
		if (canvas.getActiveScreen() != this) {
			return;
		}

		// 画菜单
		for(int i = 0; i < COVER_MENU_COUNT; i++){
			int x = menu_pos[i];
			int y = Globe.screenHeight-(imgMenuBg.getHeight()/2+15)*(3-i)-Globe.screenHeight*12/100;
			if(menu_sel == i)
			{
				// Selected buttons use the top half of the background sheet and the right column
				// of the six-row label sheet; start, settings and exit use label rows 0, 2 and 3.
				if(i==COVER_MENU_START_GAME)
					g.drawRegion(imgMenuBg, 0, 0, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				else if(i==COVER_MENU_SETTING)
					g.drawRegion(imgMenuBg, 0, 0, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				else if(i==COVER_MENU_EXIT)
					g.drawRegion(imgMenuBg, 0, 0, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				// Labels are centred in the button, then raised 2 px.
				if(i==COVER_MENU_START_GAME)
					g.drawRegion(imgMenu, imgMenu.getWidth()/2, imgMenu.getHeight()*0/6, imgMenu.getWidth()/2, imgMenu.getHeight()/6, 0, 
										  x+(menu_width-imgMenu.getWidth()/2)/2, y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
				else if(i==COVER_MENU_SETTING)
					g.drawRegion(imgMenu, imgMenu.getWidth()/2, imgMenu.getHeight()*2/6, imgMenu.getWidth()/2, imgMenu.getHeight()/6, 0, 
										  x+(menu_width-imgMenu.getWidth()/2)/2, y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
				else if(i==COVER_MENU_EXIT)
					g.drawRegion(imgMenu, imgMenu.getWidth()/2, imgMenu.getHeight()*3/6, imgMenu.getWidth()/2, imgMenu.getHeight()/6, 0, 
										  x+(menu_width-imgMenu.getWidth()/2)/2, y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				// Unselected buttons take the background's lower half and the label sheet's left
				// column.
				if(i == COVER_MENU_START_GAME)
					g.drawRegion(imgMenuBg, 0, menu_height, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				else if(i == COVER_MENU_SETTING)
					g.drawRegion(imgMenuBg, 0, menu_height, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				else if(i == COVER_MENU_EXIT)
					g.drawRegion(imgMenuBg, 0, menu_height, menu_width, menu_height, 0, x, y, Graphics.TOP|Graphics.LEFT);
				if(i == COVER_MENU_START_GAME)
					g.drawRegion(imgMenu, 			0, 		 imgMenu.getHeight()*0/6, 	imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
									   				x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
				else if(i == COVER_MENU_SETTING)
					g.drawRegion(imgMenu, 			0, 		 imgMenu.getHeight()*2/6, 	imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
								   					x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
				else if(i == COVER_MENU_EXIT)
					g.drawRegion(imgMenu, 			0, 		 imgMenu.getHeight()*3/6, 	imgMenu.getWidth()/2, 	imgMenu.getHeight()/6, 0, 
								  					x+(menu_width-imgMenu.getWidth()/2)/2, 		y+(menu_height-imgMenu.getHeight()/6)/2-2, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/*********************************************************************************
	 * Clear
	 */
	public void clear()
	{		
	}
}
