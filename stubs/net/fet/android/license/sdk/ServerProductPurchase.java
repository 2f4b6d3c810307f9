/*
 * Stand-in for a carrier's billing SDK that no registry serves. Billing is not rebuilt: every
 * payment request is answered unpaid, with the code its caller treats as failed.
 */
package net.fet.android.license.sdk;

import android.app.Activity;

public class ServerProductPurchase {

	/** 1 = sent (poll the result), 2 and 3 = failed. */
	public static final int FAILED = 2;

	public static int requestPayment(Activity activity, String productName, String paymentId, String digest) {
		return FAILED;
	}
}
