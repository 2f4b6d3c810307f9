/*
 * Keeps the game's saved progress and settings, its sound players and tilt input, and ties them to
 * the engine lifecycle. initGame restores state through readData or, on first launch, seeds
 * defaults and a random payment token and writes them with saveData. Sensor samples pass
 * dataReceived only while bOnMotion is set and land in static fields read by the getMotion
 * methods. Play_Sound needs Init_Sound to have run first.
 */
package game;

import android.os.Build;
import android.os.Bundle;

import game.engine.GameScreen;
import game.engine.MainMIDlet;
import game.engine.PlayCanvas;
import game.module.SoundPlayer;
import game.screen.LogoScreen;
import game.screen.ResumeScreen;
import game.sms.MessageManager;
import game.util.Logger;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.GameActivity;
import javax.microedition.media.Player;
import javax.microedition.sensor.DataListener;

public class BallCanvas extends PlayCanvas implements DataListener {

	private Logger logger = Logger.getLogger(getClass());

	public int ball_type;

	public int open_level;

	public int cur_level;

	public int pass_level;

	public int use_time;

	public int score;

	public int rmsInit;

	public boolean sound_on;

	public boolean vib_on;

	public Font fontNormal;

	public Font fontSmall;

	public MessageManager mmanager = new MessageManager();

	public boolean[] ball_open = new boolean[3];

	public int[] map = new int[GameConst.STAGE_LEVEL_COUNT];

	private SoundPlayer soundPlayer = null;

	private Player[] player = null;

	private int soundId = -1;

	public boolean bOnMotion = false;

	private static double xacc, yacc, zacc;

	private Random rand = new Random();

	public BallCanvas(MainMIDlet midlet) {
		super(true, midlet);
	}

	/**
	 * For each of six slots, SIM identity 1 picks SMS_NUM_CMD_CHNMOB and 2 picks
	 * SMS_NUM_CMD_UNICOM; a slot is written only when both strings are set and the price, narrowed
	 * to a byte, is positive. The locals sit outside the loop, so later passes keep earlier
	 * values.
	 */
	public void Init_Sms_Msg() {
		String pNum = null;
		String pCmd = null;
		byte price = -1;
		for (int i = 0; i < 6; i++) {
			switch (mmanager.GT_Sim_Identity()) {
			case 1:
				pNum = SmsData.SMS_NUM_CMD_CHNMOB[0];
				pCmd = SmsData.SMS_NUM_CMD_CHNMOB[1];
				price = (byte) Integer
						.parseInt(SmsData.SMS_NUM_CMD_CHNMOB[2]);
				break;

			case 2:
				pNum = SmsData.SMS_NUM_CMD_UNICOM[0];
				pCmd = SmsData.SMS_NUM_CMD_UNICOM[1];
				price = (byte) Integer.parseInt(SmsData.SMS_NUM_CMD_UNICOM[2]);
				break;
			}
			if (pNum != null && pCmd != null && price > 0) {
				SmsData.sms_num[i] = pNum;
				SmsData.sms_data[i] = pCmd;
				SmsData.sms_price[i] = price;
			}
		}
	}

	
	/**
	 * ra must be nonzero, or the modulo throws ArithmeticException; e.g. a draw of 17 with ra 5
	 * gives 2.
	 */
	public int getRand(int ra){
		return Math.abs(rand.nextInt()) % ra;
	}
	
	public void initGame() {
		setupMobile();
		System.out.println("BAllCavas_initGame()_before Size_Reforence_data.init_data");
		System.out.println("Globe.screenWidth = "+Globe.screenWidth);
		System.out.println("Globe.screenHeight = "+Globe.screenHeight);
		
		Size_Reforence_data.init_data(Globe.screenWidth,Globe.screenHeight);
		// A missing init key reads as 0, marking a first launch that seeds defaults.
		rmsInit = getRMS().getDefaultInt(GameConst.RMS_KEY_INIT, 0);
		if (rmsInit == 0) {
			open_level = 10;
			sound_on = true;
			vib_on = true;
			ball_open[GameConst.STAGE_BALL_PLASTIC] = true;
			ball_open[GameConst.STAGE_BALL_WOOD] = true;
			ball_open[GameConst.STAGE_BALL_METAL] = true;
			for (int i = 0; i < GameConst.STAGE_LEVEL_COUNT; i++)
				map[i] = 0;
			map[0] = 1;
			pass_level = 0;
			use_time = 0;
			score = 0;
			ball_type = 0;

			{
				String packagename = GameActivity.myActivity.getPackageName();

				// Every dot becomes the same random number, e.g. a draw of 7 turns each '.' into
				// '7'.
				packagename = packagename.replace(".",
						getRand(packagename.length()) + "");

				int start = getRand(packagename.length() / 2);
				String[] ps = packagename.split(packagename.substring(start,
						start + 1));

				paymentSmart = "a";

				// Appends each piece once in random order, each followed by a random number;
				// nulling a used slot makes the retry loop skip it, and an unused piece remains
				// until the last pass.
				for (int i = 0; i < ps.length; i++) {
					int id = getRand(ps.length);
					while (ps[id] == null) {
						id = getRand(ps.length);
					}
					paymentSmart += ps[id];
					paymentSmart += getRand(packagename.length());
					ps[id] = null;
				}

				paymentSmart += Build.DEVICE;

				paymentSmart += System.currentTimeMillis();

				// trim to a random 60-character window
				if (paymentSmart.length() > 60) {
					// start falls in 0 to length-61, e.g. a 75-char string yields start 0 to 14.
					start = getRand(paymentSmart.length() - 60);
					paymentSmart = paymentSmart.substring(start, start + 60);
				}

				paymentId = 0;
			}

			// Data is written before the init flag, so a launch that sees the flag also finds the
			// saved fields.
			saveData(false);
			getRMS().put(GameConst.RMS_KEY_INIT, 1);
		}
		else {
			readData();
		}
		// In MIDP, 32 is FACE_MONOSPACE and 0 is STYLE_PLAIN; the two fonts differ only in size.
		fontNormal = Font.getFont(32, 0,
				Size_Reforence_data.FONT_LARGE);
		fontSmall = Font.getFont(32, 0,
				Size_Reforence_data.FONT_SMALL);
		for (int i = 0; i < 4; i++) {
			Globe.achievement[i] = false;
		}

		soundPlayer = new SoundPlayer();

		initMotion();
	}

	public GameScreen getInitialScreen() {
		return new LogoScreen();
	}

	/**
	 * Stops and closes every player built by Init_Sound, then drops the references; skipped when
	 * sound is disabled.
	 */
	public void doReferCleanUp() {

		if (Globe.soundEnable) {
			Stop_Sound();
			for (int i = 0; i < player.length; i++) {
				soundPlayer.close(player[i]);
			}
			soundPlayer = null;
			player = null;
		}
	}

	public void sysSuspendGame() {
		super.sysSuspendGame();
		Stop_Sound();

		turnoffMotion();
	}

	/**
	 * If a stage was active, a ResumeScreen is appended over it.
	 */
	public void sysResumeGame() {
		super.sysResumeGame();
		turnonMotion();
		if (getActiveScreen() != null
				&& getActiveScreen().screenId == GameConst.SCREEN_STAGE) {
			this.appendActiveScreen(new ResumeScreen());
		}
	}

	/**
	 * The SE type makes Init_Sound load WAV files and prefetch each player.
	 */
	private void setupMobile() {
		Globe.mobileType = GameConst.MOBILE_TYPE_SE;
		Globe.soundMultiPrefetch = true;
		Globe.soundEnable = true;
	}

	public void initMotion() {
		this.setDataListener(this);
	}

	public void turnonMotion() {
		bOnMotion = true;
	}

	public void turnoffMotion() {
		bOnMotion = false;
	}

	public void dataReceived(float[] data) {
		if (bOnMotion) {
			accelerateDouble(data[0], data[1], data[2]);
		}
	}

	/**
	 * Scales by 50, keeping x's sign and negating y and z: (0.2, -0.1, 9.8) gives xacc 10, yacc 5,
	 * zacc -490.
	 */
	public void accelerateDouble(double xAcceleration, double yAcceleration,
			double zAcceleration) {

		yacc = -(yAcceleration * 50.0);
		xacc = -(-1 * xAcceleration * 50.0);
		zacc = -(zAcceleration * 50.0);
	}

	/**
	 * Swaps and negates x and y without scaling: (3, 4, 5) gives xacc -4, yacc -3, zacc 5.
	 */
	public void accelerateInt(int xAcceleration, int yAcceleration,
			int zAcceleration) {

		xacc = -yAcceleration;
		yacc = -1 * xAcceleration;
		zacc = zAcceleration;
	}

	public static double getMotionX() {
		return xacc;
	}

	public static double getMotionY() {
		return yacc;
	}

	public static double getMotionZ() {
		return zacc;
	}

	public void hideNotify(Bundle b) {
	}

	public void showNotify(Bundle b) {
	}

	public void GT_Vib_Off() {

	}

	public void GT_Vib_On(int duration) {

		BalanceBall.getDisplay().vibrate(duration);
	}

	/**
	 * One player per sound id, in SND_FAIL to SND_SUCCEED order: MP3 for the ZTE type, WAV
	 * otherwise; nothing is built when sound is disabled.
	 */
	public void Init_Sound() {
		if (Globe.soundEnable) {
			player = new Player[GameConst.SND_COUNT];
			for (int i = 0; i < GameConst.SND_COUNT; i++) {
				if (Globe.mobileType == GameConst.MOBILE_TYPE_ZTE) {
					player[i] = soundPlayer.createPlayer(
							GameConst.SND_RES_NAME_MP3[i], "audio/mpeg");
				} else {
					player[i] = soundPlayer.createPlayer(
							GameConst.SND_RES_NAME_WAV[i], "audio/x-wav");
				}
				soundPlayer.setVolume(player[i], GameConst.GT_SOUND_LEVEL4);
				if (Globe.soundMultiPrefetch) {
					soundPlayer.prepare(player[i]);
				}
			}
		}
	}

	/**
	 * sound_id must be below SND_COUNT; volume is reset only when it differs from the
	 * GT_SOUND_LEVEL4 set at creation.
	 */
	public void Play_Sound(int sound_id, int volume) {
		if (sound_on && Globe.soundEnable) {
			if (GameConst.GT_SOUND_LEVEL4 != volume) {
				soundPlayer.setVolume(player[sound_id], volume);
			}
			soundPlayer.play(player[sound_id]);
			soundId = sound_id;
		}
	}

	public void Stop_Sound() {
		if (sound_on && player != null && Globe.soundEnable) {
			for (int i = 0; i < player.length; i++) {
				soundPlayer.stop(player[i]);
			}
		}
	}

	/**
	 * true writes only the sound and vibration flags plus payment values; false also writes
	 * progress, with indexed keys such as map0 to map49 and ball_open0 to ball_open2.
	 */
	public void saveData(boolean sound) {
		getRMS().put(GameConst.RMS_KEY_SOUND_ON, (sound_on ? 1 : 0));
		getRMS().put(GameConst.RMS_KEY_VIB_ON, (vib_on ? 1 : 0));
		if (!sound) {
			getRMS().put(GameConst.RMS_KEY_PASS_LEVEL, pass_level);
			getRMS().put(GameConst.RMS_KEY_OPEN_LEVEL, open_level);
			getRMS().put(GameConst.RMS_KEY_USE_TIME, use_time);
			getRMS().put(GameConst.RMS_KEY_SCORE, score);
			getRMS().put(GameConst.RMS_KEY_BALL_TYPE, ball_type);
			for (int i = 0; i < GameConst.STAGE_LEVEL_COUNT; i++)
				getRMS().put(GameConst.RMS_KEY_MAP + i, map[i]);
			for (int i = 0; i < 3; i++)
				getRMS().put(GameConst.RMS_KEY_BALL_OPEN + i, (ball_open[i] ? 1 : 0));
		}
		getRMS().put("paymentSmart", paymentSmart);
		getRMS().put("paymentId", paymentId);
	}

	/**
	 * Flags are stored as 1 or 0, so any other stored value reads as false.
	 */
	private void readData() {
		pass_level = getRMS().getInt(GameConst.RMS_KEY_PASS_LEVEL);
		open_level = getRMS().getInt(GameConst.RMS_KEY_OPEN_LEVEL);
		use_time = getRMS().getInt(GameConst.RMS_KEY_USE_TIME);
		score = getRMS().getInt(GameConst.RMS_KEY_SCORE);
		ball_type = getRMS().getInt(GameConst.RMS_KEY_BALL_TYPE);
		sound_on = (getRMS().getInt(GameConst.RMS_KEY_SOUND_ON) == 1 ? true : false);
		vib_on = (getRMS().getInt(GameConst.RMS_KEY_VIB_ON) == 1 ? true : false);
		for (int i = 0; i < GameConst.STAGE_LEVEL_COUNT; i++)
			map[i] = getRMS().getInt(GameConst.RMS_KEY_MAP + i);
		for (int i = 0; i < 3; i++)
			ball_open[i] = (getRMS().getInt(GameConst.RMS_KEY_BALL_OPEN + i) == 1 ? true
					: false);

		paymentSmart = getRMS().getString("paymentSmart");
		paymentId = getRMS().getInt("paymentId");
	}

}
