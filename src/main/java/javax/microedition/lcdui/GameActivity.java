/*
 * Hosts a MIDP-style game inside an Android activity. onCreate picks one of two fixed logical
 * resolutions and stacks a GameView, a hidden ad banner and a hidden button in an absolute layout.
 * init then wires the MIDlet, and the GameCanvas registered through setCanvas, to that view and
 * starts the MIDlet. The lifecycle callbacks forward to the view, MIDlet and canvas, and hold a
 * screen wake lock and the accelerometer listener only between onResume and onPause/onStop. Static
 * fields expose the current activity and resources so getIdByName can resolve resource ids by file
 * name.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.gt.gamewe.sdk.GWSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public abstract class GameActivity
		extends Activity
{

	public static    Context  myContext    = null;
	public static    AdView   adView	  = null;
	/**
	 * Kept static so a MIDlet and canvas left from an earlier activity instance can be reused by
	 * init; setCanvas fills myCanvas.
	 */
	private static   MIDlet   myMidlet     = null;
	private static   GameCanvas myCanvas = null;
	private GameView myGameview = null;
	private static String PackageName = null;
	
    public static Button dgView=null;
	public static Resources gameResources = null;
	// 游戏的消息处理对象
	public static GameActivity myActivity = null;
	private SensorManager mSensorManager;
	private boolean mRegisteredSensor;

	//使手机不休眠
	private PowerManager mPowerManager;
	private PowerManager.WakeLock myWL;

	private String GAME_KEY = "GAME_ACTIVITY";

	public GameActivity() {
    }
    
  
    
	/**
	 * Must run after myGameview exists. When both a MIDlet and canvas survive, they are attached
	 * to the new view and restarted. Otherwise any lone leftover is dropped and a fresh MIDlet is
	 * created and started.
	 */
	private void init() 
	{   
		myActivity = this;
		if ((myCanvas != null) & (myMidlet != null))
		{
			myContext = this;
			myCanvas.setView(myGameview);
			myGameview.CanvasInstanse = myCanvas;
			myMidlet.startApp();
		} else {
			if (myCanvas != null) 	myCanvas = null;
			if (myMidlet != null)	myMidlet = null;
			myContext = this;
			myGameview.midlet = myMidlet  = createMIDlet();
			myMidlet.startApp();
			// startApp is expected to have called setCanvas; with no canvas the view has nothing
			// to drive, so the process exits.
			if (myCanvas != null)
			{
				myCanvas.setView(myGameview);
				myGameview.CanvasInstanse = myCanvas;
			} else {
				Log.w("GameActivity onCreate", "Application initial failed!");
				System.exit(0);
			}
		}
	}
	
	/**
	 * Records the canvas that init attaches to the view; it must be called before init checks
	 * myCanvas.
	 */
	public static void setCanvas(GameCanvas c) {
		myCanvas = c;
	}
	/**
	 * Its package name becomes PackageName, which getIdByName uses for resource lookups.
	 */
	public abstract Class getGameClass();
	/**
	 * Called only from init, when no earlier MIDlet and canvas pair can be reused.
	 */
	public abstract MIDlet createMIDlet();
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		 //使手机不休眠
		mPowerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// Screen-bright wake lock, acquired in onResume and released in onPause, so the screen
		// stays on only while the game is in front.
		myWL = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, GAME_KEY);
		

		// Clears statics left by an earlier instance before they are set again below.
		if (PackageName != null || gameResources != null || myContext != null || myActivity != null) {
			PackageName = null; 
			gameResources = null;
			myContext = null;
			myActivity = null; 
			System.gc();
		}
		PackageName = getGameClass().getPackage().getName();
		gameResources = getResources();
		WindowManager wm = getWindowManager();
		android.view.Display display = wm.getDefaultDisplay();
		GameView.SCREEN_WIDTH = display.getWidth();
		GameView.SCREEN_HEIGHT = display.getHeight();
		
		// Only two logical sizes exist: a display at least 480x800 maps to 480x800, anything
		// smaller to 320x480. For example, 720x1280 gives 480x800 and 480x640 gives 320x480.
		// GameView.init sizes its back buffer from these values.
		if((GameView.SCREEN_WIDTH>=480)&&(GameView.SCREEN_HEIGHT>=800))
		{
			GameView.SCREEN_WIDTH  = 480;
			GameView.SCREEN_HEIGHT = 800;
		}
		else 
		{
			GameView.SCREEN_WIDTH  = 320;
			GameView.SCREEN_HEIGHT = 480;
		}

		// Must come before setContentView, since the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // Children are stacked in add order at their default positions: game view, then ad banner,
        // then button.
        AbsoluteLayout abs_layout = new AbsoluteLayout(this);
		myGameview = new GameView(this);
		abs_layout.addView( myGameview);
		// Create the adView
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

	    // Add the adView to it
	    abs_layout.addView(adView);
	    AdRequest ads = new AdRequest();
	    ads.setTesting(true);
	    adView.loadAd(ads);
	    // The banner is loaded but left invisible; adView is public static, so its visibility can
	    // be changed from outside this class.
	    adView.setVisibility(View.INVISIBLE);
		
		dgView= new Button(this);
		dgView.setOnClickListener(new View.OnClickListener()
		 {

		

			@Override
			public void onClick(View v) {
				
				// The report runs on its own thread because it does blocking network I/O; the
				// store page opens at once. A Japanese default locale selects a different listing.
				new Thread(new contentHttpLine("com.gt.game.ballanceball", 0)).start();
				Uri uri = Uri.parse("market://details?id=com.gt.game.zzl");
				if (Locale.getDefault().equals(Locale.JAPAN))
				{
					uri = Uri.parse("market://details?id=com.gt.game.zzljp");
				}
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
					
			}
			 
		 });
		abs_layout.addView(dgView);
		dgView.setVisibility(View.INVISIBLE);

		setContentView(abs_layout);

		// init uses myGameview, so it must follow the view's creation above.
		init();
		
		// A restored bundle goes to the canvas through showNotify, pairing with hideNotify in
		// onSaveInstanceState.
		if ( savedInstanceState == null )
		{
			Log.w( this.getClass().getName(), "SIS is null");
		}
		else
		{
			myCanvas.showNotify(savedInstanceState);
			Log.w( this.getClass().getName(), "SIS is nonnull");
		}
	}
	


	@Override     
	public void onSaveInstanceState(Bundle map)
	{
	   super.onSaveInstanceState(map);

	   // The canvas writes its state into this bundle, which onCreate later passes to showNotify.
	   myCanvas.hideNotify(map);
	} 

	@Override
	public void onPause() {
		super.onPause();
		try
		{
			// release throws if the lock is not held; the exception is only logged, so pausing
			// continues.
			myWL.release();
		} catch (Exception e) {
			Log.e("PowerManager", e.toString());
		}

		// Ensure a clean pause
		myGameview.pause();
		
		// pauseApp runs after the view has stopped running frames.
		if (myMidlet != null) {
			myMidlet.pauseApp();
		}
		
	}

	@Override
	public void onStop() {
		// The flag holds registerListener's result, so a failed registration is never
		// unregistered.
		if (mRegisteredSensor) {
			mSensorManager.unregisterListener(myGameview);
			mRegisteredSensor = false;
		}
		super.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// getSensors returns a bitmask of available sensors; the listener is registered only when
		// an accelerometer is present, at the fastest rate.
		int s = mSensorManager.getSensors();
		if ((s & SensorManager.SENSOR_ACCELEROMETER) != 0) {
			mRegisteredSensor = mSensorManager.registerListener(
				myGameview,
				SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_FASTEST);	
		}
		myWL.acquire();
		myGameview.resume();
		
		// On the first resume after onCreate, the view has not been sized yet and init has already
		// called startApp, so it is not repeated. On later resumes the MIDlet is restarted here.
		if (myGameview.isInitialized()) {
			myMidlet.startApp();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onDestroy() {  
		// The view drops its canvas, MIDlet and handler first, then the MIDlet is destroyed with
		// false as the unconditional flag.
		myGameview.destroy();
		
		if (myMidlet != null) {
			myMidlet.destroyApp(false);
		}
		
		// myMidlet and myCanvas stay set, so a later instance's init may reuse them.
		myActivity = null;

		System.gc();

		GWSDK.destroy();
		super.onDestroy();

	} 

	/**
	 * Requires a live activity, because onDestroy sets myActivity to null.
	 */
	public static void Destroy() {
		myActivity.finish();
	}

	public static String getGamePackageName() { return PackageName; }
	/**
	 * Reduces a path to its lower-cased base name and looks it up as a resource of the given type
	 * in the game package. For example, "/img/Hero.PNG" gives slash at 4 and dot at 9, so "hero".
	 * getIdentifier returns 0 when nothing matches. gameResources and PackageName must already be
	 * set by onCreate.
	 */
	public static int getIdByName(String names, String type) {
		String raw_name = names.toLowerCase();
		// 取出不带扩展名的文件名
		int pos_beginning = raw_name.lastIndexOf('/');
		int pos_ending    = raw_name.lastIndexOf('.');

		// With no extension, the name runs to the end; with no slash, lastIndexOf gives -1, so it
		// starts at 0.
		if (pos_ending == -1) pos_ending = raw_name.length();
		String file_name  = raw_name.substring(pos_beginning + 1, pos_ending);

		return  gameResources.getIdentifier(file_name, type, PackageName);
	}
	/**
	 * Posts one binary report for a game id and user id, repeating until the server answers status
	 * 1.
	 */
	class contentHttpLine implements Runnable{  
		  
        
        private String gameid;  
        private int userid;
        public contentHttpLine(String gameid, int userid){  
            this.gameid = gameid;  
            this.userid = userid;  
        }  
        @Override  
        public void run() {  
            // The server address can be overridden with a system property; otherwise the default
            // is used.
            String urlString = System.getProperty("clickreport.server", "http://203.0.113.10:8057/web/gamewe.do");  
            int i = 0;
			// At most three attempts. A status other than 1, including -1 from an unreadable
			// reply, counts as a failed attempt. Any exception ends the loop without retrying.
			while(i<3)  
            {  
                try{ 
                	byte[] bytes = getNetDataPost(urlString, getByte("YOUR_KEY","YOUR_SECRET", gameid, userid, 1)); 
                    // Waits 3 milliseconds. Without an HTTP 200 reply, bytes is null and the
                    // ByteArrayInputStream constructor in getReturn throws, which ends the loop.
                    Thread.sleep(3);  
                    byte data = getReturn(bytes);
                    if(data == 1){  
                       break;  
                    }else{  
                        i++;  
                    }  
                }catch(Exception e){  
                    break;
                }  
            }  
        } 
        
        /**
         * Writes three strings as modified UTF-8, each with a 2-byte length prefix, then two
         * big-endian ints. A 24-character ASCII gameid therefore takes 26 bytes. Returns null if
         * writing fails.
         */
        private byte[] getByte(String key, String seid, String gameid, int userid, int count)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
            DataOutputStream os = new DataOutputStream(bos);
            
            byte[] bs = null;
            
            try {
				   os.writeUTF(key);
	               os.writeUTF(seid);
	               os.writeUTF(gameid);
	               os.writeInt(userid);
	               os.writeInt(count);
	               bs = bos.toByteArray();
            } catch (Exception e) {
                
            }
            return bs;
        }
        
        /**
         * Reads a status byte followed by one UTF string; a short or malformed reply yields -1, so
         * only a complete reply can return 1.
         */
        private byte getReturn(byte[] data){
        	 ByteArrayInputStream bis = new ByteArrayInputStream(data);           
             DataInputStream is = new DataInputStream(bis);           
             byte status;
             try {
					status = is.readByte();
					is.readUTF();
             } catch (Exception e) {
            	 status = -1;
             }
             return status;
        }
        
        
        /**
         * Sends data as a raw POST body and returns the body of a 200 reply, or null for any other
         * status. The stream and connection are closed in finally either way.
         */
        private byte[] getNetDataPost(String urlpath, byte[] data) throws Exception {   
            byte[] bytes = null;   
            InputStream reposeReader = null;   
            HttpURLConnection httpConn = null;   
            try {   
                URL url = new URL(urlpath);  
                httpConn = (HttpURLConnection) url.openConnection();    
                httpConn.setDoInput(true);   
                httpConn.setDoOutput(true);   
                httpConn.setUseCaches(false);   
                httpConn.setRequestMethod("POST");   
                httpConn.setReadTimeout(3000);   //设置读取超时时间
                httpConn.setConnectTimeout(5000);   //设置连接超时时间
                httpConn.setRequestProperty("Content-length", "" + data.length);
        		httpConn.setRequestProperty("Content-Type", "application/octet-stream");
        		httpConn.setRequestProperty("Connection", "Keep-Alive");
        		httpConn.setRequestProperty("Charset", "UTF-8");
        		OutputStream outputStream = httpConn.getOutputStream();
        		outputStream.write(data);	
        		outputStream.close();   
                int response = httpConn.getResponseCode();   
                int readlen = httpConn.getContentLength();   
                switch (response) {   
                case HttpURLConnection.HTTP_OK:   
                    reposeReader = httpConn.getInputStream();  
                    // With no Content-Length, the body is read byte by byte to end of stream;
                    // otherwise a buffer of exactly that size is filled.
                    if(readlen==-1){   
                        ByteArrayOutputStream bStrm = new ByteArrayOutputStream();   
                        int ch;   
                        while ((ch = reposeReader.read()) != -1) {   
                            bStrm.write(ch);   
                        }   
                        bytes = bStrm.toByteArray(); // 写出字节数组   
                        bStrm.close();   
                           
                    }else{   
                        bytes = new byte[readlen];   
                        int readCount  = 0;   
                        int readtem=0;   
                        // A single read may return fewer bytes than requested, so it repeats from
                        // the current offset.
                        while(readCount!=readlen&&readtem!=-1){   
                            readtem = reposeReader.read(bytes, readCount,   
                                    readlen-readCount);   
                            readCount += readtem;   
                        }                    
                    }   
                    break;   
                default:   
                    break;   
                }   
            } finally {   
                try {   
                    if (reposeReader != null) {   
                        reposeReader.close();   
                    }   
                    if (httpConn != null) {   
                        httpConn.disconnect();   
                    }   
                } catch (IOException ioe) {   
                    ioe.printStackTrace();   
                }   
            }   
            return bytes;   
        }   
  
}  
	
}
