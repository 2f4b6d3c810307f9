/*
 * Shows the game-over panel with two touch buttons and places two shared views, `adView` and
 * `dgView`, around the lose image. `init` loads the images, which `update` and `paint` both need,
 * and computes the view positions from the lose image height. `update` tests pointer press and
 * release against button rectangles made from image sizes. `paint` redraws the same rectangles,
 * using the `ifLight` flags to pick the lit or unlit half of each sprite. The bottom button hides
 * both views, removes this screen and sets the inherited `lose` field to 1. The upper button opens
 * `SettingScreen`, tagged with `SCREEN_LOSE`, so that `SettingScreen` can reopen this panel.
 */
package game.screen;

import android.graphics.Point;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Globe;

import java.util.Locale;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoseScreen extends BaseScreen {
	
	private int linkX;
	private int linkY;
	private int linkWidth;
	private int linkHeight;
	/**
	 * Press flag shared by both buttons, so while either is held, each button checks the drag
	 * point against its own rectangle.
	 */
	private boolean ifPress = false;
	private boolean ifLight = false;
	private boolean ifLight1 = false;
	
	private Image imgLose1 = null;
	private Image imgLose2 = null;
	private Image imgStagebg = null;
	private Image imgBotton1 = null;
	private Image imgMenu = null;
	private Image imgMenubg = null;
	private AbsoluteLayout.LayoutParams params = null;
	
	Point point = new Point();
	
	public LoseScreen() {
		super(GameConst.SCREEN_LOSE);
	}

	@Override
	public void init() {
		// Loaded first because its height places both views: with screenHeight 800 and image
		// height 300, the `adView` top is 400+42=442 and the `dgView` top is 400-135=265.
		imgLose2 = canvas.loadImage("lose2.png");
		params = new AbsoluteLayout.LayoutParams(Globe.screenWidth, GameActivity.adView.getHeight(), 0,
				Globe.screenHeight/2+imgLose2.getHeight()*14/100);
		GameActivity.adView.setLayoutParams(params);
		GameActivity.adView.setVisibility(View.VISIBLE);
		
		params = new AbsoluteLayout.LayoutParams(Globe.screenWidth, GameActivity.dgView.getHeight(), 0,
				Globe.screenHeight/2-imgLose2.getHeight()*45/100);
		GameActivity.dgView.setLayoutParams(params);
		GameActivity.dgView.setVisibility(View.VISIBLE);
		
		// `Locale.equals` needs language and country to match exactly, so for example zh_HK falls
		// through to the English sprite.
		if(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
		{
			imgMenu = canvas.loadImage("menu_sc.png");
		}
		else if(Locale.getDefault().equals(Locale.TAIWAN))
		{
			imgMenu = canvas.loadImage("menu_tc.png");
		}
		else if(Locale.getDefault().equals(Locale.JAPAN))
		{
			imgMenu = canvas.loadImage("menu_jp.png");
		}
		else
		{
		 	imgMenu = canvas.loadImage("menu_en.png");
		}
		imgStagebg = canvas.loadImage("stagebg.png");
		imgBotton1 = canvas.loadImage("botton1.png");
		imgMenubg = canvas.loadImage("menubg.png");
	}

	@Override
	public void update() {
		
		// The button sprite holds two states stacked vertically, so the hit box is half its
		// height, centred and flush with the screen bottom: width 480, sprite 200x120 on height
		// 800 gives x=140, y=740, h=60.
		int w = imgBotton1.getWidth();
		int h = imgBotton1.getHeight() / 2;
		int x = (Globe.screenWidth - w) / 2;
		int y = Globe.screenHeight - h ;
		// A press in the same frame takes priority over a release.
		if(canvas.onPointerPressed(x, y, w, h)){
			ifPress = true;
		}else if (canvas.onPointerReleased(x, y, w, h)) {
			ifPress = false;
			ifLight = false;
			GameActivity.adView.setVisibility(View.INVISIBLE);
			GameActivity.dgView.setVisibility(View.INVISIBLE);
			canvas.removeScreen(this);
			lose = 1;
		}
		// The button lights only while the dragged point is strictly inside the rectangle; points
		// on its edges count as outside.
		if(ifPress){
			canvas.onPointerDragged(point);
			if(point.x> x && point.x<x+w && point.y> y && point.y<y+h){
				ifLight = true;
			}else{
				ifLight = false;
			}
		}
		
		w = imgMenubg.getWidth();
		h = imgMenubg.getHeight() / 2;
		x = (Globe.screenWidth - w) / 2;
		// Sits 15 px above the bottom button: with a bottom sprite 120 high and a menu background
		// 100 high, y = 800-60-50-15 = 675.
		y = Globe.screenHeight - imgBotton1.getHeight() / 2 - h - 15;
		if(canvas.onPointerPressed(x, y, w, h)){
			ifPress = true;
		}else if (canvas.onPointerReleased(x, y, w, h)) {
			ifPress = false;
			ifLight1 = false;
			GameActivity.adView.setVisibility(View.INVISIBLE);
			GameActivity.dgView.setVisibility(View.INVISIBLE);
			canvas.removeScreen(this);
			// Passing `SCREEN_LOSE` makes `SettingScreen` append a new `LoseScreen` when it
			// closes.
			canvas.appendActiveScreen(new SettingScreen(GameConst.SCREEN_LOSE));
		}
		if(ifPress){
			canvas.onPointerDragged(point);
			if(point.x> x && point.x<x+w && point.y> y && point.y<y+h){
				ifLight1 = true;
			}else{
				ifLight1 = false;
			}
		}
	}

	@Override
	public void paint(Graphics g) {


		// Anchor 3 is HCENTER|VCENTER, so the image is centred 20 px above the screen middle.
		g.drawImage(imgLose2, Globe.screenWidth/2,  Globe.screenHeight/2-20, 3);
		
		
		int x = Globe.screenWidth / 2;
		int y = Globe.screenHeight/2-20-10;
		g.setColor(235, 189, 79);
		g.drawString(this.getString(R.string.lose1), x, y,
				3);
		x = Globe.screenWidth / 2;
		y = Globe.screenHeight/2-20+30;
		g.drawString(this.getString(R.string.lose2), x, y,
				3);
		
		// Must match the rectangle in `update`, or the drawn button and its touch area drift
		// apart.
		x = (Globe.screenWidth - imgMenubg.getWidth()) / 2;
		y = Globe.screenHeight - imgBotton1.getHeight() / 2 - imgMenubg.getHeight() / 2 - 15 ;
		// The menu background keeps its lit state in the top half. The `imgMenu` sprite is a
		// 2-column by 6-row grid: the right column is lit and the left is normal, and row 2 holds
		// this label, centred in the button and raised 2 px.
		if(ifLight1){
			g.drawRegion(imgMenubg, 0, 0, imgMenubg.getWidth(),
					imgMenubg.getHeight() / 2, 0, x,
					y, 20);
			g.drawRegion(imgMenu, imgMenu.getWidth()/2, imgMenu.getHeight() * 2 / 6,
					imgMenu.getWidth()/2,imgMenu.getHeight() / 6,
					0, x + (imgMenubg.getWidth() - imgMenu.getWidth()/2) / 2,
					y+(imgMenubg.getHeight()/2-imgMenu.getHeight()/6)/2-2,
					20);
		}else{
			g.drawRegion(imgMenubg, 0, imgMenubg.getHeight() / 2, imgMenubg.getWidth(),
					imgMenubg.getHeight() / 2, 0, x,
					y, 20);
			g.drawRegion(imgMenu, 0, imgMenu.getHeight() * 2 / 6,
					imgMenu.getWidth()/2,imgMenu.getHeight() / 6,
					0, x + (imgMenubg.getWidth() - imgMenu.getWidth()/2) / 2,
					y+(imgMenubg.getHeight()/2-imgMenu.getHeight()/6)/2-2,
					20);
		}
		
		// Anchor 33 is BOTTOM|HCENTER at the screen bottom, matching the `update` box. The label
		// uses grid row 5, centred at the button's mid-height plus 6 px.
		if(ifLight){
			g.drawRegion(imgBotton1, 0, 0, imgBotton1.getWidth(),
					imgBotton1.getHeight() / 2, 0, Globe.screenWidth / 2,
					Globe.screenHeight, 33);
			g.drawRegion(imgMenu, imgMenu.getWidth()/2, imgMenu.getHeight() * 5 / 6,
					imgMenu.getWidth()/2,imgMenu.getHeight() / 6,
					0, Globe.screenWidth / 2,
					Globe.screenHeight - imgBotton1.getHeight() /4+6,
					3);
		}else{
			g.drawRegion(imgBotton1, 0, imgBotton1.getHeight() / 2, imgBotton1.getWidth(),
					imgBotton1.getHeight() / 2, 0, Globe.screenWidth / 2,
					Globe.screenHeight, 33);
			g.drawRegion(imgMenu, 0, imgMenu.getHeight() * 5 / 6,
					imgMenu.getWidth()/2,imgMenu.getHeight() / 6,
					0, Globe.screenWidth / 2,
					Globe.screenHeight - imgBotton1.getHeight() /4+6,
					3);
		}
	}

	/**
	 * Nothing to release here; the views are hidden in the exit branches of `update`.
	 */
	@Override
	public void clear() {
		
	}

}
