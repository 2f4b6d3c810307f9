/* Stand-in for an outside ad SDK's listener that no registry serves. */
package com.madhouse.android.ads;

public interface AdListener {

	void onAdEvent(int event);

	void onAdStatus(int status);
}
