/*
 * Runs a screen-stack game loop on a full-screen canvas: each call to run advances one frame by
 * latching the input gathered since the last frame, updating and then painting every stacked
 * screen, and sleeping out the rest of the frame budget. Screens live in an ordered list painted
 * from index 0 upward, and only the active screen sees key and pointer input, because the focus
 * flag is set just while that screen updates. Key events are folded into bit masks and touch
 * events into press and release points, and both are copied into per-frame snapshots at the start
 * of each frame. Game time is a pausable millisecond counter kept apart from wall-clock time, and
 * subclasses supply the initial screen, game setup and cleanup.
 */
package game.engine;

import android.graphics.Point;
import android.util.Log;
import android.view.KeyEvent;

import game.GameConst;
import game.Globe;
import game.Size_Reforence_data;
import game.module.RmsAdapter;
import game.util.Logger;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public abstract class PlayCanvas extends GameCanvas
{	
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Shared by every instance and replaced each time a canvas is constructed; all image and file
	 * loads go through it.
	 */
	private static BinManager gpak = null;
	private boolean gameRunning = false;
	private long refreshRateMillis;
	/**
	 * Ordered stack of screens; index 0 is painted first, so later entries draw on top.
	 */
	protected Vector vctScreenList = new Vector();
	/**
	 * The one screen whose update runs with focus; when it becomes null, checkScreen promotes the
	 * last screen in the list.
	 */
	protected GameScreen activeScreen = null;
	/**
	 * Shared loop cursor for the update, paint and reset passes; it is set back to null after each
	 * pass.
	 */
	protected GameScreen tmpScreen = null;
	private long lastTime, currTime;
	private boolean bPaused = false;
	private final byte PAUSE_MODE = 2;
	public int paymentId;
	public String paymentSmart;
	private RmsAdapter rms = null;
		
	public PlayCanvas(boolean suppressKeyEvents, MIDlet m)
	{         
		// Passes false so key events still reach keyPressed and keyReleased, whatever
		// suppressKeyEvents holds.
		super(false);
	
		application=m;
		setFullScreenMode(true);
		setMaxFrameRate(GameConst.DEFAULT_REFRESH_RATE);
		gpak = new BinManager(1);
		// Picks the resource pack by screen size, e.g. a 480x800 screen loads "res480800.bin".
		gpak.AddBinFile("res"+Globe.screenWidth+Globe.screenHeight+".bin");
	}	
	public MIDlet getMIDlet(){
		return this.application;
	}
	public RmsAdapter getRMS(){
		return this.rms;
	}
	public Image loadImage(String fileName)
	{
	    return gpak.ReadImage(fileName);
	}
	
	public byte[] loadFile(String fileName)
	{
	    return gpak.ReadFile(fileName);
	}
	
	//Get part of the data from a file
	public byte[] loadFile(String Filename,int off,int len)
	{
	    return gpak.ReadFileBytes(Filename,off, len); 
	}
	
	public void sysEnterGame()
	{
		// Game time starts before initGame so setup code can already read getGameTime; rms is
		// fetched before initGame so setup can use it.
		initGameTime();
		rms=RmsAdapter.getInstance();
		initGame();
		transScreen(getInitialScreen());		// set initial screen
	}
	
	public void sysSuspendGame()
	{
		stopGameTime();
		bPaused = true;
	}
	
	public void sysResumeGame()
	{
		// Input is dropped so presses and touches made while suspended are not replayed to the
		// screen on the first frame after resume.
		keyClear();
		pointerClear();
	    Resume_Game_Time();
		bPaused = false;
	}
	
	public void sysExitGame()
	{
		gameRunning = false;
		app_exit = true; 
	}
	
	public void run()
	{
		// The exit request is checked first, so a frame that follows sysExitGame or destroyApp
		// tears down the screens and ends the MIDlet instead of updating.
		if (app_exit)
		{
			app_exit = false;
			doAppCleanUp();
			doExitApp();                
			return;
		} 
		if (!gameRunning)
		{
			// Only the first frame after start (or after gameRunning goes false without an exit)
			// enters the game and shows the initial screen.
			sysEnterGame();
			gameRunning = true;
		} 				
		if (!gameRunning)
			return;
		try
		{ 
			long time = System.currentTimeMillis();
			// While paused, input is not latched and screens are not updated, but they are still
			// painted every frame.
			if (!bPaused)
			{
				keyProcess();
				pointerProcess();	
				sysUpdateGame();	
			}
			sysPaintGame();
			resetScreenLoop();
			time = System.currentTimeMillis() - time;
			// Keeps a steady frame length: with a 50 ms budget and a 20 ms frame it sleeps 30 ms;
			// an overrun frame still sleeps 5 ms.
			if (time < refreshRateMillis)
				sleep(refreshRateMillis - time);    
			else
				sleep(5);
		} 
		catch (Exception e) 
		{ 
			logger.debug("!!! Exception : " + e.getClass().getName());
			Log.e("Main loop -- run", e.toString());
			e.printStackTrace();
		} 
		catch (Error e) 
		{
			logger.debug("!!! Error : " + e.getClass().getName());	
			e.printStackTrace();
		}
	}
	
	private void sysUpdateGame()
	{
		for (int i = 0; i < vctScreenList.size(); )
		{
			tmpScreen = (GameScreen) vctScreenList.elementAt(i);
			// Each screen updates at most once per frame thanks to its updated flag; restarting at
			// 0 after every update means screens added or removed by that update are still visited
			// and none is skipped by the shifted indexes.
			if (!tmpScreen.updated)
			{
				// currFocus is true only during the active screen's update, which is what makes
				// every input query return false for other screens.
				if (activeScreen == tmpScreen)
					currFocus = true; 
			 	tmpScreen.update();
			 	tmpScreen.updated = true;
			 	currFocus = false;
			 	//update a new screen in dialog/sublayer, will make the main screen also update
			 	i = 0;
			} 
			else 
			i++;
		}
		
		tmpScreen = null;
		checkScreen();
	}
	
	private void checkScreen()
	{
		// After the active screen has been removed, the topmost remaining screen takes over on the
		// next frame.
		if (activeScreen == null && vctScreenList.size() > 0)
		{
			activeScreen = (GameScreen)vctScreenList.elementAt(vctScreenList.size() - 1);
		} 	
	}
	
	private void sysPaintGame()
	{
		if (!gameRunning)
			return;

		for (int i = 0; i < vctScreenList.size(); )
		{
		 	tmpScreen = (GameScreen) vctScreenList.elementAt(i);
			// Hidden screens are skipped; the restart from 0 after each paint keeps bottom-to-top
			// order even if a paint changes the list.
			if ((!tmpScreen.painted) && (tmpScreen.visible))
			{
				//Remember to reset the clipping frame
				resetClip();
		      tmpScreen.paint(getGraphics());
		      tmpScreen.painted = true;
				i = 0;
			} 
			else
			{
				i++;
			}
			
		}
				
		tmpScreen = null;
		paintDemoInfo(getGraphics());
	}
	

	private void paintDemoInfo(Graphics g)
	{
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(255,0,0);
		
		Font old_font = g.getFont();
		g.setFont(Font.getFont(0, 0, Size_Reforence_data.FONT_LARGE));
		g.setFont( old_font);
	}
	private void resetClip()
	{
		getGraphics().setClip(0,0, getWidth(),getHeight());
	}
	private void resetScreenLoop()
	{
		for (int i = 0; i < vctScreenList.size(); i++)
		{
			tmpScreen = (GameScreen) vctScreenList.elementAt(i);
			// The flags are cleared after painting so the next frame updates and paints every
			// screen again.
			tmpScreen.updated = false;
			tmpScreen.painted = false;
		}
		
		currFocus = false;
		tmpScreen = null;
	}

	public void destroyApp()
	{
		gameRunning=false;
		app_exit = true;
	}
	private void doAppCleanUp()
	{
		removeAllScreen();
		doReferCleanUp();
	}

	private void doExitApp()
	{
		try
		{
			// notifyDestroyed in finally runs even when destroyApp throws.
			application.destroyApp(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			application.notifyDestroyed();
		}
	}	

	public void setMaxFrameRate(int frameRate)
	{
		// Integer division: 20 fps gives 50 ms, 30 fps gives 33 ms; a rate of zero throws
		// ArithmeticException.
		refreshRateMillis = 1000 / frameRate;
	}
	
	private int transKeyCode(int keyCode)
	{
	//handle the left mode, simulate the soft 1,soft2 and a middle key
	if (Globe.styleLayout==GameConst.LAYOUT_STYLE_NORMAL){
	    // Soft keys are compared by absolute value, so a soft key matches whether the device
	    // reports it with a positive or a negative code.
	    if (Math.abs(keyCode)==Math.abs((Globe.softKeyLeft)))
		return GameConst.KEY_OPTION;
	    if (Math.abs(keyCode)==Math.abs((Globe.softKeyRight)))
		return GameConst.KEY_EXIT;
	}else {
	    if (Math.abs(keyCode)==Math.abs((Globe.softKeyRight)))
		return GameConst.KEY_OPTION;
	    if (Math.abs(keyCode)==Math.abs((Globe.softKeyLeft)))
		return GameConst.KEY_EXIT;
	}
	// The middle soft key maps only when configured, and it is checked before the digit table.
	if (Globe.hasMidKeyConfig){
	    if (Math.abs(keyCode)==Math.abs((Globe.softKeyMiddle))){
		return GameConst.KEY_SHORTCUT;
	    }
	}
	switch (keyCode)
		{
		case KeyEvent.KEYCODE_0:	return GameConst.KEY_0;
		case KeyEvent.KEYCODE_1:	return GameConst.KEY_1;
		// With isKeyNumUniform set, 2, 4, 5, 6 and 8 act as up, left, select, right and down;
		// other digits stay digits.
		case KeyEvent.KEYCODE_2:	return Globe.isKeyNumUniform?GameConst.KEY_UP:GameConst.KEY_2;
		case KeyEvent.KEYCODE_3:	return GameConst.KEY_3;
		case KeyEvent.KEYCODE_4:	return Globe.isKeyNumUniform?GameConst.KEY_LEFT:GameConst.KEY_4;
		case KeyEvent.KEYCODE_5:	return Globe.isKeyNumUniform?GameConst.KEY_SELECT:GameConst.KEY_5;
		case KeyEvent.KEYCODE_6:	return Globe.isKeyNumUniform?GameConst.KEY_RIGHT:GameConst.KEY_6;
		case KeyEvent.KEYCODE_7:	return GameConst.KEY_7;
		case KeyEvent.KEYCODE_8:	return Globe.isKeyNumUniform?GameConst.KEY_DOWN:GameConst.KEY_8;
		case KeyEvent.KEYCODE_9:	return GameConst.KEY_9;
		case 35:	return GameConst.KEY_POUND;
		case 42:	return GameConst.KEY_STAR;
		}
		int directCode=getGameAction(keyCode);
		switch (directCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:	return GameConst.KEY_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:	return GameConst.KEY_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:	return GameConst.KEY_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:	return GameConst.KEY_RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER:	return GameConst.KEY_SELECT;
		} 
		 
		// Zero means unmapped; it adds no bits to the masks, and keyPressed and keyReleased then
		// return false.
		return 0;
	}
	
	protected boolean keyPressed(int keyCode)
	{
		int direct = transKeyCode(keyCode); 
		handleKey(direct, true); 
		return (direct != 0);
	}
	
	protected boolean keyReleased(int keyCode)
	{ 
		int direct = transKeyCode(keyCode);
		handleKey(direct, false);
		return (direct != 0);
	}
	
	/**
	 * Key state is kept as bit masks, so each mapped key constant is one or more bits and several
	 * keys can be held at once.
	 */
	private int currPressKey = 0, currReleaseKey = 0, lastPressKey, lastReleaseKey, currHoldKey;
	private boolean currFocus = false;

	public void keyClear()
	{
		currPressKey = currReleaseKey = lastPressKey = lastReleaseKey = currHoldKey = 0;
	}
	
	private void handleKey(int direct, boolean press)
	{
		// Events only gather into the curr masks here; screens see them only after keyProcess
		// copies them into the last masks on the next frame.
		if (press)
			currPressKey |= direct;
		else
			currReleaseKey |= direct;
	}
	
	private void keyProcess()
	{
		lastPressKey = currPressKey;
		lastReleaseKey = currReleaseKey;
		// A key stays held from its press frame until a release arrives; a press and release in
		// the same frame leave it not held, though lastPressKey still reports the press.
		currHoldKey = (currPressKey | currHoldKey) & ~currReleaseKey;
		currPressKey = 0;
		currReleaseKey = 0;
	}
	
	public boolean hasKeyPressed()
	{
		return (currFocus && lastPressKey != 0);
	}
	
	public boolean hasKeyReleased()
	{
		return (currFocus && lastReleaseKey != 0);
	}
	
	public boolean hasPointPressed()
	{
		return (lastPressPointer.valid);
	}
	
	public boolean hasPointReleased()
	{
		return (lastReleasePointer.valid);
	}
	
	public boolean onKeyPressed(int direct)
	{ 
		// All bits of direct must be present, so passing two keys OR'd together asks whether both
		// were pressed this frame.
		return (currFocus && ((lastPressKey & direct) == direct));
	}
	
	public boolean onKeyReleased(int direct)
	{
		return (currFocus && ((lastReleaseKey & direct) == direct));
	}
	
	public boolean onKeyHolding(int direct)
	{
		return (currFocus && ((currHoldKey & direct) == direct));
	}
	
	public void mixKeyPressed(int direct)
	{
		// Lets code inject a press into the current frame's snapshot, as if the key had been
		// pressed.
		lastPressKey |= direct;
	}
	
	public void mixKeyReleased(int direct)
	{
		lastReleaseKey |= direct;
	}
	
	//-------------------- Pointer Operate -----------------------------

	private Point keep = new Point();
	private float speedx=0;
	private float speedy=0;
	protected void pointerPressed(int x, int y)	{
		handlePointer(x, y, true);
	    // keep tracks the latest touch position from press, drag or release, read back through
	    // onPointerDragged.
	    keep.x = x;
	    keep.y = y; 
	}

	protected void pointerReleased(int x, int y){
		handlePointer(x, y, false);
	    keep.x = x;
	    keep.y = y;
	}
	protected void pointerDragged(int x,int y){
	    keep.x = x;
	    keep.y = y;
	}
	protected void setPointerSpeedx(float sx,float sy){
		this.speedx=sx;
		this.speedy=sy;
	}
	private TouchPoint currPressPointer = new TouchPoint(), currReleasePointer = new TouchPoint(), lastPressPointer = new TouchPoint(), lastReleasePointer = new TouchPoint();

	public void pointerClear()
	{
		// Clears all four points so no pending or latched touch survives a resume or a screen
		// switch.
		currPressPointer.valid = currReleasePointer.valid = lastPressPointer.valid = lastReleasePointer.valid = false;
	}
	
	private void handlePointer(int x, int y, boolean press)
	{
		if (press)
		{
			currPressPointer.valid = true;
			currPressPointer.x = x;
			currPressPointer.y = y;
		}
		else
		{
			currReleasePointer.valid = true;
			currReleasePointer.x = x;
			currReleasePointer.y = y;
		}
	}
	
	private void pointerProcess()
	{
		// Like keyProcess, this moves the touches gathered since the last frame into the last
		// pointers and empties the curr ones for the next frame.
		lastPressPointer.valid = currPressPointer.valid;
		lastPressPointer.x = currPressPointer.x;
		lastPressPointer.y = currPressPointer.y;
		lastReleasePointer.valid = currReleasePointer.valid;
		lastReleasePointer.x = currReleasePointer.x;
		lastReleasePointer.y = currReleasePointer.y;
		currPressPointer.valid = false;
		currReleasePointer.valid = false;
	}
	// enlarges the given region in place before testing the press
	public boolean onPointerPressedRegion(int pionter_region[])
	{
		// Each side grows by a quarter of the size: {100,100,40,20} becomes {90,95,60,30},
		// matching x 90..150 and y 95..125.
		pionter_region [0]=pionter_region [0]-pionter_region [2]/4;
		pionter_region [1]=pionter_region [1]-pionter_region [3]/4;
		pionter_region [2]=pionter_region [2]+pionter_region [2]/2;
		pionter_region [3]=pionter_region [3]+pionter_region [3]/2;
		// Unlike hasPointPressed, this needs focus, so only the active screen gets a hit.
		return (currFocus && lastPressPointer.valid && lastPressPointer.x >= pionter_region[0]
				&& lastPressPointer.x <= pionter_region[0] + pionter_region[2]
				&& lastPressPointer.y >= pionter_region[1]
				&& lastPressPointer.y <= pionter_region[1] + pionter_region[3]) ;
	}
	public boolean onPointerPressed(int x, int y, int width, int height)
	{
		// Both edges are inclusive, so a width of 10 at x 0 matches x from 0 to 10.
		return (currFocus && lastPressPointer.valid && lastPressPointer.x >= x
				&& lastPressPointer.x <= x + width
				&& lastPressPointer.y >= y
				&& lastPressPointer.y <= y + height) ;
	}
	/**
	 * Grows a copy of the caller's region the same way as onPointerPressedRegion before testing the
	 * release point.
	 */
	public boolean onPointerReleasedRegion(int pionter_region[])
	{
		pionter_region = pionter_region.clone();
		pionter_region [0]=pionter_region [0]-pionter_region [2]/4;
		pionter_region [1]=pionter_region [1]-pionter_region [3]/4;
		pionter_region [2]=pionter_region [2]+pionter_region [2]/2;
		pionter_region [3]=pionter_region [3]+pionter_region [3]/2;										
		return (currFocus && lastReleasePointer.valid && lastReleasePointer.x >= pionter_region[0]
				&& lastReleasePointer.x <= pionter_region[0] + pionter_region[2]
				&& lastReleasePointer.y >= pionter_region[1]
				&& lastReleasePointer.y <= pionter_region[1] + pionter_region[3]) ;
	}
	public boolean onPointerReleased(int x, int y, int width, int height)
	{
		return (currFocus && lastReleasePointer.valid && lastReleasePointer.x >= x
				&& lastReleasePointer.x <= x + width
				&& lastReleasePointer.y >= y
				&& lastReleasePointer.y <= y + height) ;
	}
	
	public void onPointerDragged(Point point){
		point.x=keep.x;
		point.y=keep.y;
	}

	public float getPointerSpeedx(){
		return speedx;
	}
	public float getPointerSpeedy(){
		return speedy;
	}
	public void clearPointerSpeed(){
		speedx=0;
		speedy=0;
	}
 
	private boolean bPausedTime = false;					// if time paused, game time stops advancing

	private void initGameTime()
	{
		// lastTime of zero tells getGameTime to restart its baseline without adding elapsed time.
		lastTime = 0;
		currTime = 0;				
		bPausedTime = false;
		getGameTime();
	}
	
	public int getGameTime()
	{
		long ftime = System.currentTimeMillis();
		if (lastTime == 0)
		{
			lastTime = ftime;
			currTime = 0;
		}
		else if (!bPausedTime)
		{
			// Only time passed while not paused is added; e.g. 100 ms banked, a 5 s pause, then 50
			// ms after resume gives 150.
			currTime += ftime - lastTime;
		}
		lastTime = ftime;
		return (int)currTime; 
	}
	
	public void stopGameTime()
	{
		// Banks the time elapsed up to now before freezing, so it is not lost.
		getGameTime();
		bPausedTime = true;
	}
	
	public void Resume_Game_Time()
	{
		bPausedTime = false;
		// Moving the baseline to now keeps the paused interval out of the count.
		lastTime = System.currentTimeMillis();
	}
	
	//----------------------------- Screen Operate  -----------------------------		
	
	public synchronized void transScreen(GameScreen nextScreen)
	{
		if (nextScreen != null)
		{
			// Every current screen is cleared and removed before the new one is added and made
			// active.
			removeAllScreen();
			appendActiveScreen(nextScreen);
		} 
	}
	
	public synchronized void appendScreen(GameScreen gameScreen)
	{
		if (gameScreen != null)
		{
			try
			{
				vctScreenList.addElement(gameScreen);
				// The screen is added before init, so init may already find it in the list; it
				// does not become active.
				gameScreen.init();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		} 
	}
	
	public synchronized void appendActiveScreen(GameScreen gameScreen)
	{
		if (gameScreen != null)
		{
			try
			{
				vctScreenList.addElement(gameScreen);
				// Made active before init, so the screen already holds focus status while init
				// runs.
				setActiveScreen(gameScreen);
				gameScreen.init();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		} 
	}
	
	public synchronized void insertScreen(GameScreen gameScreen, GameScreen referScreen, boolean after)
	{
		if (gameScreen == null || referScreen == null)
		{
			return;
		} 
		
		try
		{
			int referIndex = vctScreenList.indexOf(referScreen);
			if (referIndex == -1)
			{
				return;
			}
			int postIndex = referIndex;
			if (after)
			{
				postIndex++;
			} 
			
			for (int i = postIndex; i < vctScreenList.size(); i++)
			{
				GameScreen tempScreen = (GameScreen) vctScreenList.elementAt(i);
				// If a screen at or above the insert point was already painted this frame, the new
				// screen is marked painted so it is not drawn over them later in the same frame.
				if (tempScreen.painted)
				{
					gameScreen.painted = true;
					break;
				} 
			}
			
			if (postIndex >= vctScreenList.size())
			{				
				vctScreenList.addElement(gameScreen);
			} 
			else 
			{
				vctScreenList.insertElementAt(gameScreen, postIndex);
			} 
			
			gameScreen.init();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		} 
	}
	
	public synchronized void removeScreen(GameScreen gameScreen)
	{
		if (gameScreen != null)
		{
			try
			{
				// Errors from clear are ignored so the screen is still taken out of the list.
				gameScreen.clear();
			} 
			catch (Exception e)
			{
			}
			
			try
			{
				vctScreenList.removeElement(gameScreen);
				if (gameScreen == activeScreen)
				{
					setActiveScreen(null);
				}
			} 
			catch (Exception e)
			{
				logger.debug(e.getMessage());
			}
		} 
	}	

	
	public synchronized void removeAllScreen()
	{
		while (vctScreenList.size() > 0)
		{
		 	// Screens are removed from the top down, so the topmost is cleared first.
		 	GameScreen gameScreen = (GameScreen) vctScreenList.elementAt(vctScreenList.size() - 1);
			removeScreen(gameScreen);
		} 
		
		setActiveScreen(null);
	}
	
	public int getScreenCount()
	{
		return vctScreenList.size();
	}
	
	public GameScreen getScreenById(int screenId)
	{
		GameScreen gameScreen = null;
		for (int i = 0; i < vctScreenList.size(); i++)
		{
			gameScreen = (GameScreen) vctScreenList.elementAt(i);
			// Returns the first screen in list order with that id, or null if none has it.
			if (gameScreen.screenId == screenId)
			{
				return gameScreen;
			} 
		}
		
		gameScreen = null;
		return gameScreen;
	}

	public int setActiveScreen(GameScreen gameScreen)
	{
		if (gameScreen == null)
		{
			activeScreen = null;
			return -1;
		} 
		
		// Returns the screen's index, or -1 if it is null or not in the list, in which case
		// nothing else changes.
		int index = vctScreenList.indexOf(gameScreen);
		if (index != -1)
		{
			if (activeScreen != gameScreen)
			{		
				currFocus = false;
				activeScreen = gameScreen;
			} 
			// Input is dropped even when the screen was already active, so the new focus starts
			// with no stale presses or touches.
			keyClear();
			pointerClear();
		} 
		return index;
	}
	
	public GameScreen getActiveScreen()
	{
		return activeScreen;
	}
	
	public boolean isActiveScreen(GameScreen gameScreen)
	{
		return (activeScreen == gameScreen);
	}	

	public boolean openWapBrowser(String url)
	{
		boolean result = false;
		try
		{
			// Returns true only when the platform request did not throw.
			application.platformRequest(url);
			result = true;
		} 
		catch (Exception e)
		{
			result = false;
		}
		return result;
	}
	/**
	 * Public exit flag; the next run call cleans up and ends the MIDlet when it is set.
	 */
	public boolean app_exit = false;
	private MIDlet application;
    /**
     * Supplied by the subclass: the first screen shown by sysEnterGame, the cleanup run after all
     * screens are removed, and the setup run before the first screen.
     */
    public abstract GameScreen getInitialScreen();
    public abstract void doReferCleanUp();
    public abstract void initGame();
}
