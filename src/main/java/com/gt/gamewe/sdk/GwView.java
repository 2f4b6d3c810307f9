/*
 * Button that shows the logo inside a game and opens the game screen when tapped. On construction
 * it records the screen size and derives the text size and scaling in `AppConfig`. It then makes
 * sure the logo file is on the SD card, downloading it if absent, and picks the best logo source.
 * The click listener is created before `init` so that `init` can attach it.
 */
package com.gt.gamewe.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.widget.Button;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.storage.FileUtils;

/**
 * GwView show logo image on in-game view.
 * 
 */
public class GwView extends Button {
	private View.OnClickListener clickListener;
	Context context;

	public GwView(Context context) {
		super(context);
		clickListener = new OpenGameListener(this);
		init(context);
	}

	public GwView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clickListener = new OpenGameListener(this);
		init(context);
	}

	public GwView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clickListener = new OpenGameListener(this);
		init(context);
	}

	private void freshScreenSize(Context context) {
		// The context must be an Activity; any other context fails this cast.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// get width and height
		AppConfig.screenWidth = display.getWidth();
		AppConfig.screenHeight = display.getHeight();
		// The reference short side is 480 px. For example, a 320x480 screen gives text size
		// 12*320/480 = 8, and a 720x1280 screen gives 18.
		int min = Math.min(480, 800);
		int screenMin = Math.min(AppConfig.screenWidth, AppConfig.screenHeight);
		AppConfig.textSize = (byte) (int) (12.0F * screenMin / min);
		// Scaling is applied only when the short side differs from the 480 px reference.
		if (min != screenMin) {
			AppConfig.scaleToScreen();
		}
	}

	/**
	 * Sets up the logo button.
	 * 
	 * @param context
	 *            context
	 */
	private void init(Context context) {
		DeviceId.init();
		freshScreenSize(context);
		this.context = context;

		// The download happens only when the file is missing, so a stored logo is reused on later
		// launches.
		if (!FileUtils.fileExists("/sdcard/gamewe/image/", "swlogo.png")) {

			// fetch the logo when it is not stored yet
			String name = "swlogo.png";
			FileUtils.downloadFile(new StringBuilder(String.valueOf(NetClient.getInstance().getServerUrl())).append("/swimage/image/sw/").append(name)
					.toString(), "/sdcard/gamewe/image/");
		}
		Bitmap bitmap = null;

		bitmap = BitmapFactory.decodeFile(new StringBuilder("/sdcard/gamewe/image/")
				.append("swlogo.png").toString());
		// Order of preference: the file on the SD card, then the bundled image, then a text label.
		if (bitmap == null) {
			// the logo preloaded with the SDK images
			bitmap = AppConfig.getBitmap("swlogo.png");
		}
		// Without any image, the button shows the logo text in yellow, in the current language.
		if (bitmap == null) {
			this.setTextColor(Color.YELLOW);
			this.setText(AppConfig.logoText[AppConfig.language]);

		} else {
			Bitmap rb = AppConfig.scaleBitmap("swlogo.png", bitmap);
			Drawable d = DeviceId.toDrawable(rb);
			this.setBackgroundDrawable(d);
		}
		this.setOnClickListener(clickListener);
	}
}
