/*
 * Drives a MIDP-style GameCanvas on Android. The canvas draws into an off-screen RGB_565 bitmap
 * sized from SCREEN_WIDTH and SCREEN_HEIGHT, and onDraw copies that bitmap to the screen. A
 * Handler runs one canvas frame per message and then invalidates; the first onSizeChanged and each
 * resume schedule a message. The paused, destroyed and initialized flags gate frames and sensor
 * input. Key, touch, fling and accelerometer events go to the canvas or to a registered
 * DataListener.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.sensor.DataListener;

public class GameView extends View
implements SensorListener, GestureDetector.OnGestureListener
{

	/**
	 * GameActivity.onCreate sets these before the view is sized; init reads them for the bitmap,
	 * which keeps this logical size, not the view's.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	private boolean isInitialized = false;
	public GameCanvas CanvasInstanse = null;
	private RefreshHandler refreshHandler = new RefreshHandler();
	public MIDlet midlet = null;
	private boolean activity_paused = false;
	private boolean activity_destroyed = false;
	private Bitmap myBitmap = null;
	private Graphics myGraphics = null;
	private Thread gameThread = null;
	private DataListener myDataListener = null;
	/**
	 * Accelerometer values times 100, truncated to int; getSensorValues returns this same array,
	 * overwritten in place.
	 */
	private int[] sensorValues = new int[6];
	private GestureDetector gesture = new GestureDetector(this);

	public GameView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public GameView(Context context, AttributeSet attrs) {     
		super(context, attrs);      
		setFocusable(true);
		setFocusableInTouchMode(true);
	} 

	public GameView(Context context, AttributeSet attrs, int defStyle) {     
		super(context, attrs, defStyle);    
		setFocusable(true);
		setFocusableInTouchMode(true);
	}  

	public void pause() {
		activity_paused = true;
	}
	
	/**
	 * Schedules a frame after 10 ms, but handleMessage still skips it until onSizeChanged has set
	 * isInitialized.
	 */
	public void resume() {
		activity_paused = false;
		activity_destroyed = false;
		
		refreshHandler.sleep(10);
	}
	
	/**
	 * Nulling refreshHandler means any later pause, resume or sleep call would throw. The view must not
	 * be reused after this.
	 */
	public void destroy(){
		
		activity_paused = true;
		isInitialized = false;
		CanvasInstanse = null;
		midlet = null;
		refreshHandler = null;
		myBitmap = null;
		myGraphics = null;
	} 
	
	/**
	 * Unlike destroy, this only hides the bitmap and blocks frames and sensor forwarding; resume
	 * clears the flag again.
	 */
	public void setDestroy() {
		activity_destroyed = true;
	}
	
	public Graphics getGraphics() {
		return myGraphics;
	}

	public boolean isInitialized(){
		return isInitialized;
	}
	
	public void repaint() {
		postInvalidate();
		
	}

	public void sleep(long time) {
		refreshHandler.sleep(time);
	}

	/**
	 * Reuses an existing bitmap and only wraps it in a new Graphics; a fresh bitmap is created
	 * when none exists, as after destroy.
	 */
	public void init() {
		// 重新分配资源, 为了重开的时候
		if (myBitmap == null) {
			myBitmap = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.RGB_565);
		}

		myGraphics = new Graphics(myBitmap);
	}

	public void onDraw(android.graphics.Canvas canvas) {
		super.onDraw(canvas);

		if (myBitmap != null && !activity_destroyed) {

			canvas.drawBitmap(myBitmap, 0, 0, new Paint());
		}
	}
	
	/**
	 * Only the first size change initializes and starts the loop; later changes, such as rotation,
	 * keep the existing bitmap.
	 */
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		if (!isInitialized) {
			isInitialized = true;

			init();

			refreshHandler.sleep(10);
		}
	}
	
	public class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	
			// handleMessage posts no further message, so another frame needs another sleep call.
			if (CanvasInstanse != null && !activity_paused && !activity_destroyed && isInitialized) {
            	CanvasInstanse.run();
            	invalidate();
			}
        }
        
    	public void sleep(long delayMillis)
        {
    		// Removing pending messages keeps at most one frame queued, so a later call postpones
    		// rather than adds. For example, sleep(10) then sleep(50) runs a single frame about 50
    		// ms later.
    		removeMessages(0);
    		sendMessageDelayed(obtainMessage(0), delayMillis);
        }

    }
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		// ENTER is mapped to DPAD_CENTER so both act as the same select key; keys the canvas
		// rejects fall back to default handling.
		if (CanvasInstanse.PressKey(keyCode == KeyEvent.KEYCODE_ENTER ? KeyEvent.KEYCODE_DPAD_CENTER : keyCode)) 	return true;
		
		return super.onKeyDown(keyCode, msg); 	
	}

	@Override  
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
		
		// Back is handled on key up by the activity and never reaches the canvas.
		if (keyCode == KeyEvent.KEYCODE_BACK)  {
			GameActivity.myActivity.onBackPressed();
			return true;
		}
		if (CanvasInstanse.ReleaseKey(keyCode == KeyEvent.KEYCODE_ENTER ? KeyEvent.KEYCODE_DPAD_CENTER : keyCode)) 	return true;
		
		return super.onKeyUp(keyCode, msg); 	
	}
	
	@Override  
	public void onAccuracyChanged(int sensor, int accuracy) {            
	}

	
	public void setDataListener(DataListener dataListener) {
		myDataListener = dataListener;
	}
	   
	@Override  
	public void onSensorChanged(int sensor, float[] values) {
		
		// Drops readings unless an accelerometer update arrives while frames would run.
		if (sensor != SensorManager.SENSOR_ACCELEROMETER 
			|| CanvasInstanse == null
			|| activity_paused
			|| activity_destroyed
			|| !isInitialized)
			return;
		
		for (int i = 0; i < 6; i++) {
			// For example, 9.81 becomes 981.
			sensorValues[i] = (int)(values[i] * 100.0f);
		}
		
		if (myDataListener != null)	myDataListener.dataReceived(values);
	}
	
	public int[] getSensorValues() {
		return sensorValues;
	}
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		// 注释：MotionEvent类用于封装手机屏幕的触摸事件
		float x = event.getX(); // 获取横坐标
		float y = event.getY(); // 获取纵坐标

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				
				// Coordinates are truncated to ints; other actions, such as cancel, reach only the
				// gesture detector.
				CanvasInstanse.TouchScreenPressed((int)x, (int)y);
				break;
			case MotionEvent.ACTION_UP:
				
				CanvasInstanse.TouchScreenReleased((int)x, (int)y);
				break;
			case MotionEvent.ACTION_MOVE:
	
				CanvasInstanse.TouchScreenDragged((int)x, (int)y);
				break;
		}
		
		// The detector sees every event after the canvas, so onFling can report speed; returning
		// true keeps the rest of the gesture coming.
		gesture.onTouchEvent(event);
		
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;	
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Passes the detector's fling velocity, in pixels per second, to the canvas.
		CanvasInstanse.TouchScreenSpeed(velocityX, velocityY);
		return true;	
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
        return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
