/*
 * Handles the avatar source menu on the profile editor. Option 0 starts a camera capture and
 * option 1 starts a gallery pick with cropping. Both write to the same file and both use request
 * code 31. Any other option does nothing.
 */
package com.gt.gamewe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gt.socialwe.DeviceId;

import java.io.File;

/** 编辑界面-更换头像选择来源菜单的监听器。*/
final class ImageSourceListener implements DialogInterface.OnClickListener{

	/** 编辑界面Activity。 */
	private EditProfile profile;
	
	/**
	 * 编辑界面-更换头像选择来源菜单的监听器。
	 * @param profile 编辑界面Activity。
	 */
	ImageSourceListener(EditProfile profile) {
		this.profile = profile;
	}
	
	/**
	 * 点击菜单选项后执行的动作。
	 * @param dialog 点击的菜单。
	 * @param which 选中的选项的序号。
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
	        case 0:{
	        	// Deletes the file first, so no earlier image is left at the output path.
	        	File f = new File("/sdcard/gamewe/image/swuhc.png");
	            if(f.exists())f.delete();
	            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	            // EXTRA_OUTPUT asks the camera app to save the full image to this file.
	            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
	            profile.startActivityForResult(it, 31);
	        }break;
	        case 1:{
	        	File f = new File("/sdcard/gamewe/image/swuhc.png");
	            if(f.exists())f.delete();
	            Intent it = new Intent(Intent.ACTION_GET_CONTENT);
	            // Prefers one of two gallery packages by explicit class name. If neither is
	            // installed, the intent stays implicit and the system chooses the app.
	            if(DeviceId.isPackageInstalled(profile, "com.cooliris.media"))
	            	it.setClassName("com.cooliris.media", "com.cooliris.media.Gallery");
	            else if(DeviceId.isPackageInstalled(profile, "com.android.gallery"))
	            	it.setClassName("com.android.gallery", "com.android.camera.GalleryPicker");
	            it.setType("image/*");
	            Uri u = Uri.fromFile(f);
	            // These extras ask for a square 1:1 crop scaled to 70 by 70 pixels, written to the
	            // same file. They take effect only in apps that read them.
	            it.putExtra("crop", "true");
	            it.putExtra("outputX", 70);
	            it.putExtra("outputY", 70);
	            it.putExtra("aspectX", 1);
	            it.putExtra("aspectY", 1);
	            it.putExtra(MediaStore.EXTRA_OUTPUT, u);
	            // Both branches share request code 31, so the result handler cannot tell the
	            // camera and the gallery apart by that code.
	            profile.startActivityForResult(it, 31);
	        }break;
		}
	}

}
