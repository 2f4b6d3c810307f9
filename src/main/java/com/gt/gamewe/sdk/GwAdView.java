/*
 * Banner view that rotates between the ad networks switched on in `AppConfig.adEnabled`. The
 * constructor counts the enabled networks and starts a timer. Each timer tick goes through
 * `AdRefreshTask` and `AdRefreshHandler` back into `refreshAd`, which swaps the single child view
 * for the next enabled network's ad view. The two ad views are built lazily and then reused on
 * later turns.
 */
package com.gt.gamewe.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.gt.socialwe.AppConfig;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;

import java.util.Timer;

/**
 * GwAdView shows an ad banner that rotates between the enabled ad networks.
 * 
 */
public class GwAdView extends LinearLayout implements AdListener {
	Context context;
	Timer adTimer;
	/**
	 * adLen is the number of enabled networks; adId is the index last shown, or -1 before the
	 * first refresh.
	 */
	int adLen;
	int adId;
	Handler adHandler;
	private AdView ad;
	private GoogleAdView adView;

	public GwAdView(Context context) {
		super(context);
		this.context = context;
		adTimer = new Timer();
		adLen = 0;
		adId = -1;
		for (int i = 0; i < AppConfig.adEnabled.length; i++) {
			if (AppConfig.adEnabled[i])
				adLen++;
		}

		adHandler = new AdRefreshHandler(this);
		AdRefreshTask task = new AdRefreshTask(this);
		// The first refresh comes 30 ms after construction, then every 15 s.
		adTimer.schedule(task, 30, 15000);
	}

	final void refreshAd(Context context) {
		if (GWSDK.isQuit) {
			adTimer.cancel();
			adTimer = null;
			return;
		}
		// With several networks every tick swaps the ad. With exactly one, only the first tick
		// adds it, because adId is no longer -1 afterwards. With none, nothing is added.
		if (adLen > 0 && (adId == -1 || adLen > 1)) {
			if (adId != -1)
				this.removeView(this.getChildAt(0));
			this.addView(this.getAdView(context), 0);
		}
	}

	private View getAdView(Context context) {
		View view = null;
		// Moves adId cyclically to the next enabled slot. For example, with {true, true} the
		// sequence starting from -1 is 0, 1, 0; with {false, true} it is 1 every time.
		for (int i = 0; i < AppConfig.adEnabled.length; i++) {
			adId++;
			if (adId == AppConfig.adEnabled.length)
				adId = 0;
			if (AppConfig.adEnabled[adId])
				break;
		}
		switch (adId) {
		case 0:

			if (ad == null) {
				ad = new AdView(context, null, 0, "YOUR_MADHOUSE_APP_ID", 60, false);
				ad.a(this);
				ad.setGravity(Gravity.CENTER);
			}
			view = ad;

			break;
		case 1:
			if (adView == null) {
				adView = new GoogleAdView(context);
				AdSenseSpec adSenseSpec = new AdSenseSpec(
						"YOUR_ADSENSE_CLIENT_ID")
						.setCompanyName("Example Co").setAppName("gamewe")
						.setKeywords("game we sns")
						.setChannel("YOUR_ADSENSE_CLIENT_ID")
						.setAdType(AdSenseSpec.AdType.TEXT).setAdTestEnabled(false);

				adView.showAds(adSenseSpec);
			}
			view = adView;
		}
		return view;
	}

	@Override
	public void onAdEvent(int i) {
	}

	@Override
	public void onAdStatus(int i) {
	}
}
