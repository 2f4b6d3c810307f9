/*
 * Second logo screen: same white background and centred image, waiting more than LOGO_REST_TIME
 * game-time units after init before initialising sound and switching to the title screen. Its own
 * sound_inited flag means Init_Sound runs here even when an earlier logo screen already called it.
 * paint refreshes Globe's screen size each frame.
 */
package game.screen;

import game.GameConst;
import game.Globe;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoScreen extends BaseScreen {
	
	private static final int LOGO_REST_TIME = 2500;
	
	// LOGO图
	private Image imgLogo;
	
	//逻辑设计变量
	private int startTime;
	private boolean sound_inited = false;

	public LogoScreen()
	{
		super(GameConst.SCREEN_LOGO);
	}
	@Override
	public void init(){
		startTime = getPlayCanvas().getGameTime() ;
		imgLogo = canvas.loadImage("logo_3gt.gif");
		System.out.println("imgLogo = "+ imgLogo);
	}
	
	@Override
	public void update(){
		if (canvas.getGameTime()-startTime > LOGO_REST_TIME) {
			if (!sound_inited) {
				canvas.Init_Sound();
				sound_inited = true;
			}
			getPlayCanvas().transScreen(new CoverScreen());
		}
	}
	
	@Override
	public void paint(Graphics g)
	{
		g.setColor(0xffffff);
		g.fillRect(0, 0, getPlayCanvas().getWidth(), getPlayCanvas().getHeight());
		Globe.screenWidth = getPlayCanvas().getWidth();
		Globe.screenHeight = getPlayCanvas().getHeight();
		g.drawImage(imgLogo, Globe.screenWidth>>1, Globe.screenHeight>>1, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	@Override
	public void clear(){
		imgLogo = null;
	}
}
