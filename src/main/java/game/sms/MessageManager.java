/*
 * Wraps Android telephony for the game's SMS sending. The constructor takes the TelephonyManager
 * from GameActivity.myContext and calls registerReceiver. GT_Sim_Identity copies SIM and network
 * details into static fields and classifies the SIM, and GT_Send_Sms sends a text whose
 * PendingIntent broadcasts SEND_SMS_ACTION. isSent and isSuccess forward to the current
 * SmsReceiver and return false while there is none. Only GT_Sim_Identity fills the shared static
 * fields, so PaintData shows null or -1 until that method has run.
 */
package game.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsManager;
import android.util.Log;

import game.Globe;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;

public class MessageManager {

	/** message sent action */
	public static final String SEND_SMS_ACTION = "SEND_SMS_ACTION";
	/**
	 * Return codes of GT_Sim_Identity; the constructor does not compute them, so callers must ask.
	 */
	public static final int GT_SIM_CHINA_MOBILE = 1;
	public static final int GT_SIM_CHINA_UNICOM = 2;
	public static final int GT_SIM_UNIDENTIFIED_NET = 3;
	public static final int GT_SIM_INVALID = 4;
	private SmsReceiver myReceiver;
	private boolean isSending;
	private TelephonyManager tm = null;
	private final String TYPE_CM = "China Mobile";
	private final String TYPE_CU = "China Unicom";
	private static String id = null;
	private static String countIso= null;
	private static String Operator= null;
	private static String OperatorName= null;
	private static String simSerialNum= null;
	/**
	 * -1 marks the three int fields as not yet read by GT_Sim_Identity.
	 */
	private static int networkType= -1;
	private static int phoneType= -1;
	private static int simState= -1;
	
	
	public MessageManager() {
		tm = (TelephonyManager) GameActivity.myContext.getSystemService(
				Context.TELEPHONY_SERVICE);
		registerReceiver();
		Log.w("Create MessageManager", "successful!");
	}

	/**
	 * Paint sim info
	 * @param g
	 */
	public static void PaintData(Graphics g){
		g.setColor(0xff0000);
		// The clip is reset to the full screen so that text is not cut off by a clip left over
		// from earlier drawing.
		g.setClip(0,0,Globe.screenWidth,Globe.screenHeight);
		g.setFont(Font.getFont(0, 0, 20));
		// The eight values are drawn as rows 20 px apart, from y 200 to y 340, at x 100.
		g.drawString("id:"+id, 100, 200, 0x14);
		g.drawString("countIso:"+countIso, 100, 220, 0x14);
		g.drawString("Operator:"+Operator, 100, 240, 0x14);
		g.drawString("OperatorName:"+OperatorName, 100, 260, 0x14);
		g.drawString("simSerialNum:"+simSerialNum, 100, 280, 0x14);
		g.drawString("networkType:"+networkType, 100, 300, 0x14);
		g.drawString("phoneType:"+phoneType, 100, 320, 0x14);
		g.drawString("simState:"+simState, 100, 340, 0x14);
	}
	
	/**
	 * Get Device's Sim information.
	 * @return
	 */
	public int GT_Sim_Identity(){
		// Stays invalid when the SIM state matches none of the listed cases.
		int state = GT_SIM_INVALID;
		// Fetches the service again if the constructor could not get it.
		if(tm == null){
			tm = (TelephonyManager) GameActivity.myContext.getSystemService(
			Context.TELEPHONY_SERVICE);
		}
		if(tm != null){
			id = tm.getDeviceId();
			countIso = tm.getNetworkCountryIso();
			Operator = tm.getNetworkOperator();
			OperatorName = tm.getNetworkOperatorName();
			networkType = tm.getNetworkType();
			phoneType = tm.getPhoneType();
			simSerialNum = tm.getSimSerialNumber();
			simState = tm.getSimState();
		}
		else
			id = "NONE";
		
		// The switch asks the manager for the SIM state again rather than using the cached
		// simState.
		switch(tm.getSimState()) {

		/* SIM_STATE_UNKNOWN：未知状态SIM卡
		 * SIM_STATE_ABSENT：无SIM卡
		 * SIM_STATE_NETWORK_LOCKED：需要NetworkPIN解锁
		 * SIM_STATE_PIN_REQUIRED：需要PIN解锁
		 * SIM_STATE_PUK_REQUIRED：需要PUK解锁
		 */

		case TelephonyManager.SIM_STATE_UNKNOWN:
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED://no sim
			state = GT_SIM_INVALID;
			break;
		// Only a ready SIM checks the operator name, using exact equals against the two constants;
		// any other name, even one that differs only in case, gives UNIDENTIFIED.
		case TelephonyManager.SIM_STATE_READY://sim ready
			if(tm.getNetworkOperatorName().equals(TYPE_CM))
				state = GT_SIM_CHINA_MOBILE;
			else if (tm.getNetworkOperatorName().equals(TYPE_CU))
				state = GT_SIM_CHINA_UNICOM;
			else		
				state =GT_SIM_UNIDENTIFIED_NET;
			break;
		}
		return state;
	}

	/**

	 * Sends a text message with the default SMS manager; the sent result
	 * is broadcast with SEND_SMS_ACTION.

	 * @param number The sms number need to send to.

	 * @param data The sms content.

	 */
	public void GT_Send_Sms(final String number, final String data) {
		isSending = true;
		// A new receiver replaces the previous one before each send, so isSent and isSuccess start
		// from false for this send.
		myReceiver = new SmsReceiver();
		SmsManager smsManager = SmsManager.getDefault();
		// The broadcast Intent carries SEND_SMS_ACTION, which is the action the receiver's filter
		// matches in registerReceiver.
		PendingIntent pendingintent = PendingIntent.getBroadcast(
				GameActivity.myContext, 0, new Intent(SEND_SMS_ACTION), 0);			
		// If the number or body is null, nothing is sent and only a warning is logged, yet the
		// receiver has already been replaced.
		if (number != null && data != null) {
			smsManager.sendTextMessage(number, null, data,
					pendingintent, null);
		} else {
			Log.w("GT_Send_Sms==>>", "address or data is null! please send again!");
		}
	}

	/**
	 * Inform us whether the short message has sent successfully.
	 * @return
	 */
	public boolean isSuccess(){
		// Returns false when no receiver exists yet, the same as a failed send.
		return myReceiver == null ? false : myReceiver.isSuccess();
	}
	
	/**
	 * Getting the status of the SMS that has send or not.
	 * @return
	 */
	public boolean isSent(){
		return myReceiver == null ? false : myReceiver.isSent();
	}
	
	/**

	 * Register receiver to get the sms send message result.

	 */

	public void registerReceiver(){
		
		// Registers only when both the context and the receiver are non-null; the success message
		// is logged either way.
		if (GameActivity.myContext != null && myReceiver != null){
			GameActivity.myContext.registerReceiver(
					myReceiver, new IntentFilter(SEND_SMS_ACTION));
		}
		Log.w("registerReceiver", "register the receiver successfully");

	}
	
}
