/*
 * Shows a centred logo on white; once the game clock is more than LOGO_REST_TIME past init, update
 * initialises sound once and switches to LogoScreen. paint also copies the canvas size into
 * Globe.screenWidth and Globe.screenHeight every frame, which later screens read for layout.
 */
package game.screen;

import game.GameConst;
import game.Globe;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Logo9CityScreen extends BaseScreen {

private static final int LOGO_REST_TIME = 2500;
	
	// LOGO图
	private Image imgLogo9City;
	
	//逻辑设计变量
	private int startTime;
	
	private boolean sound_inited = false;

	public Logo9CityScreen()
	{
		super(GameConst.SCREEN_LOGO9CITY);
	}
	
	@Override
	public void init(){
		startTime = getPlayCanvas().getGameTime() ;
		imgLogo9City = canvas.loadImage("the9.png");
	}
	
	@Override
	public void update(){
		if (canvas.getGameTime()-startTime > LOGO_REST_TIME) {
			// The flag keeps Init_Sound to one call if update runs again before the switch takes
			// effect.
			if (!sound_inited) {
				canvas.Init_Sound();
				sound_inited = true;
			}
			getPlayCanvas().transScreen(new LogoScreen());
		}
	}
	
	@Override
	public void paint(Graphics g)
	{
		g.setColor(0xffffff);
		g.fillRect(0, 0, getPlayCanvas().getWidth(), getPlayCanvas().getHeight());
		Globe.screenWidth = getPlayCanvas().getWidth();
		Globe.screenHeight = getPlayCanvas().getHeight();
		g.drawImage(imgLogo9City, Globe.screenWidth>>1, Globe.screenHeight>>1, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	@Override
	public void clear(){
		
		imgLogo9City = null;
		
	}

}
