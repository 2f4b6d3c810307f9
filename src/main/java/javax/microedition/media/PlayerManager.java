/*
 * Plays short sounds through an Android SoundPool on the ring stream. Call prepare first, because
 * it builds the pool and an empty map from key to sample. Until then, load and play do nothing.
 * load looks up a raw resource by name, starts loading it and stores the sample id under a key
 * folded from the resource id. play recomputes that key and plays the sample, scaling volume by
 * the ring stream level and the setVolume rate.
 */
package javax.microedition.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import javax.microedition.lcdui.GameActivity;

public class PlayerManager
{
	private Context context;
	/**
	 * Sets both the number of simultaneous streams and the key modulus, which is soundCount times
	 * 256.
	 */
	private int soundCount = 0;
	private boolean enabled = true;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private int loopCount = 0;
	private float rate = 1.0f;

	public PlayerManager(Context context, int SoundCount)
	{
		this.context = context;
		soundCount = SoundCount;
	}
	
	public void prepare()
	{
		// When disabled, prepare leaves any existing pool and map untouched.
		if(enabled)
		{
			Log.d("PlayerManager", "initializing a new player manager");
			// Frees any older pool first, so repeated prepare calls do not keep two pools.
			release();
			soundPool = new SoundPool(soundCount, AudioManager.STREAM_RING, 100);
			soundPoolMap = new HashMap<Integer, Integer>(); 
			Log.d("PlayerManager", "player manager init success");
		}
	}
	
	public void release()
	{
		// Also runs when disabled as long as a pool exists, so setEnabled(false) never keeps a
		// pool alive.
		if(enabled || soundPool != null)
		{
			Log.d("PlayerManager", "closing soundPool!");
			if (soundPool != null) 
			{
				soundPool.release();
				soundPool = null;
			}
			Log.d("PlayerManager", "soundPool closed success");
		}
	}
	
	public void load(String soundname)
	{	
		if(soundPool != null)
		{
			Log.d("PlayerManager", "Load sound:" + soundname);
			int soundResource = GameActivity.getIdByName(soundname, "raw");
			// Map key derived from the resource id, bounded by the pool size
			int soundID = Math.abs(soundResource)%(soundCount<<8);
			// Example: with soundCount 4 the modulus is 1024, so resource id 1030 maps to key 6. A
			// later resource that folds to the same key replaces this entry.
			soundPoolMap.put(soundID, soundPool.load(context, soundResource, 1));
			Log.d("PlayerManager", "sound:" + soundname + "been loaded");
		}
	}
	
	public void play(String soundname)
	{
		if(soundPool != null)
		{
			Log.d("PlayerManager", "Playing sound:" + soundname);
			int soundResource = GameActivity.getIdByName(soundname, "raw");
			int soundID = Math.abs(soundResource)%(soundCount<<8);
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = (float) mgr.getStreamVolume(AudioManager.STREAM_RING) / mgr.getStreamMaxVolume(AudioManager.STREAM_RING);
			Integer toPlay = soundPoolMap.get(soundID);
			// A name that was never loaded has no entry, so play skips it silently.
			if(toPlay != null)
			{
				// The stream's volume step over its highest step gives 0..1, multiplied by rate from
				// setVolume; loopCount is passed through, so -1 loops forever and 0 plays once.
				soundPool.play(toPlay,streamVolumeCurrent*rate,streamVolumeCurrent*rate,1,loopCount,1.0f);
			}
		}
	}
	
	public void setVolume(int level)
	{
		// Out-of-range levels are ignored and the old rate stays; level 50 gives a rate of 0.5.
		if(level >= 0 && level <= 100)
		{
			rate = (float) (level/100.0);
		}
	}
	
	public void setLoopCount(int count)
	{
		loopCount = count;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
