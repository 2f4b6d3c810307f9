/*
 * Wraps the MIDP media API for sound: it builds Player objects from HTTP URLs or resource paths,
 * moves them through realize and prefetch before starting, and sets or shifts volume through
 * VolumeControl. Most calls catch exceptions and print the stack trace instead of throwing, and
 * most return early on a null player. The caller keeps each Player between calls and ends it with
 * close.
 */
package game.module;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/*** SoundPlayer : Reproduces sounds and music.*/
public class SoundPlayer {
	/**
	   * Prepares a sound player.
	   * @param url Sound url.
	   * @param type Sound type.
	   * @return Sound player.
	   */
    public Player createPlayer(String url, String type) {
    	// A null, empty or whitespace-only URL returns null without calling Manager.
    	if (url == null || url.trim().equals("")) return null;

    	Player player = null;
    	try {
    		// HTTP URLs go to Manager unchanged, and anything else is treated as a resource path.
    		if (url.startsWith("http:"))
    			player = Manager.createPlayer(url);
    		else {
    			// A leading slash is added when missing, so "snd/a.mid" becomes "/snd/a.mid",
    			// while "/snd/a.mid" stays as it is.
    			player = Manager.createPlayer(
    					url.substring(0, 1).equals("/") ? url : "/"+url);
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
        // Still null when Manager threw.
        return player;
    }
    
    /**
     * Prepara el sonido para la reproducción.
     * @param player
     */
    public void prepare(Player player) {
    	try {
    		// UNREALIZED needs both realize and prefetch, REALIZED needs only prefetch, and later
    		// states are left as they are.
    		if(player.getState() == Player.UNREALIZED) {
        		player.realize();
        		player.prefetch();
        	}
        	else if(player.getState() == Player.REALIZED) {
        		player.prefetch();
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
	 * Reproduce un reproductor. 
	 * @param player
	 */
	public void play(Player player) {
		// A closed player cannot be restarted, so it is skipped.
		if(player == null || player.getState() == Player.CLOSED) return;
        	try {
        	if(player.getState() == Player.UNREALIZED) {
        		player.realize();
        		player.prefetch();
        	}
        	else if(player.getState() == Player.REALIZED) {
        		player.prefetch();
        	}
        	else if(player.getState() == 1) {
        		return;
        	}
        	// Reached once the player has been prefetched by the steps above, or was already past
        	// that state.
        	player.start();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	}
	
	/**
	 * Reproduce un reproductor el numero de veces indicado. 
	 * @param player
	 * @param times
	 */
	public void play(Player player, int times) {
		if(player == null || player.getState() == Player.CLOSED) return;
        	// The loop count is set outside the try block, so its exceptions reach the caller.
        	player.setLoopCount(times);
        	play(player);
	}
			
	/**
     * Para un reproductor.
     * @param player
     */
    public void stop(Player player) {
    	if(player == null) return;
        	try {
        		player.stop();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	}
	
	/**
     * Cierra un reproductor.
     * @param player
     */
    public void close(Player player) {
    	if(player == null) return;
        	try {
        		player.close();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	}
	
	/**
     * Cambia el volumen.
     * @param diff 
     */
    public void changeVolume(Player player, int diff) {
    	if(player == null || player.getState() == Player.CLOSED) return;
        	try {
        		// VolumeControl is only requested after the player is realized.
        		if(player.getState() == Player.UNREALIZED) player.realize();
            	
        		VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
            	
            	// Players without a volume control are left unchanged.
            	if(vc != null) {
            		// The new level is the current level plus diff, so 50 with diff -10 gives 40;
            		// MMAPI clamps the result to 0..100.
            		int cv = vc.getLevel();
            		cv = cv + diff;
            		vc.setLevel(cv);
            	}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
    }
    
    /**
     * Establece el volumen. 
     * @param volume 
     */
    public void setVolume(Player player, int volume) {
    	if(player == null || player.getState() == Player.CLOSED) return;
    		try {
    			if(player.getState() == Player.UNREALIZED) player.realize();
    			VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
            	
    			if(vc != null) {
    				vc.setLevel(volume);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
	}
    
    /**
     * MIME content-type strings for the supported audio and video formats.
     */
    public static final String TYPE_TONE_SEQUENCES 	= "audio/x-tone-seq";
    public static final String TYPE_AU_AUDIO 		= "audio/basic";
    public static final String TYPE_WAVE_AUDIO 		= "audio/x-wav";
    public static final String TYPE_MIDI 			= "audio/midi";
    public static final String TYPE_MMF_AUDIO 		= "audio/mmf";
    public static final String TYPE_MP3_AUDIO 		= "audio/mpeg";
    public static final String TYPE_MEEG_VIDEO 		= "video/mpeg";
    
}
