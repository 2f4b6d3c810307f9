package com.gt.gamewe.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.storage.FileUtils;

/** 游戏界面-下载并读取图形的一个线程。 */
final class ImageLoaderThread extends Thread {

	/** 游戏界面Activity。 */
	private GAMEwe gamewe;
	
	/** 要加载的图形名称。 */
	private final String[] imageNames;
	
	/**
	 * 游戏界面-下载并读取图形的一个线程。
	 * @param gamewe 游戏界面Activity。
	 * @param imageNames 要加载的图形名称。
	 */
	ImageLoaderThread(GAMEwe gamewe, String[] imageNames) {
		this.gamewe = gamewe;
		this.imageNames = imageNames;
	}
	
	/**
	 * 线程运行过程。
	 */
	@Override
	public void run() {
		// The start callback runs on this worker thread; the end callback is posted to the UI
		// thread, after the loading dialog that onResume posted before starting this thread.
		gamewe.resetSession();
		boolean isSDCardExist = gamewe.prepareDirectories();
		for(int i=0;i<imageNames.length;i++) {
			String imageName = imageNames[i];
			NetClient.getInstance();
			// Every image URL is built from the server address, a fixed path and the image name.
			String url = String.valueOf(NetClient.getServerUrl())+"/swimage/image/"+"sw"+"/"+imageName;
			// 有外部存储器时先把图形下载到本地，再从本地读取
			if(isSDCardExist && !FileUtils.fileExists("/sdcard/gamewe/image/",imageName))
				FileUtils.downloadFile(url,"/sdcard/gamewe/image/");
			// Without external storage, each image is fetched from the network on every load and
			// is never cached on disk.
			Bitmap bitmap = isSDCardExist ? 
					BitmapFactory.decodeFile("/sdcard/gamewe/image/"+imageName)
					: DeviceId.loadBitmapFromUrl(url);
			// Images that fail to decode are skipped; the loaded callback still fires once after
			// the loop.
			if(bitmap!=null)
				AppConfig.putImage(imageName, bitmap);
		}
		gamewe.runOnUiThread(new Runnable() {
			public void run() {
				gamewe.initGame();
			}
		});
	}
	
}
