/*
 * Records the outcome of a sent-SMS broadcast as two flags that MessageManager polls: sent becomes
 * true on any broadcast, success only on Activity.RESULT_OK.
 */
package game.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {
	private boolean success = false;
	private boolean sent = false;

	@Override
	public void onReceive(Context cnt, Intent intent) {
		// Resetting first lets a later failure overwrite an earlier success.
		success = false;
		sent = true;
		switch(this.getResultCode()){
		/* Activity.RESULT_OK: 消息发送成功 */
		case Activity.RESULT_OK:
			success = true;
			break;
		}
	}

	public boolean isSuccess() {
		return success;
	}
	
	public boolean isSent(){
		return sent;
	}
}
