/*
 * With no current game, shows a progress dialog and requests page 1, with 20 as the last argument,
 * from the hotspot's gameListId. With a current game, it posts straight to gameHandler and makes
 * no request.
 */
package com.gt.gamewe.activity;

import android.view.View;

import com.gt.socialwe.AppConfig;

final class HotspotButtonClickListener implements View.OnClickListener{
	private Hotspot hotspot;
	
	HotspotButtonClickListener(Hotspot hotspot){
		this.hotspot = hotspot;
	}
	
	@Override
	public final void onClick(View v){
		if(hotspot.currentGame == null){
			hotspot.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			Hotspot.sendGameList(
									  AppConfig.userId,
									  AppConfig.userId,
									  hotspot.hotspot.gameListId,
									  0,
									  0,
									  1,
									  20
									 );
		}else{
			hotspot.gameHandler.sendMessage(
                    hotspot.gameHandler.obtainMessage()
                   );
		}// end if
	}
}
