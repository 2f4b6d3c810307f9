/*
 * Builds the profile editing page for currentUser and handles avatar changes. onCreate sets the
 * title and then calls onPrepare. onPrepare stacks the avatar, signature, name, sex, age and
 * security rows in a scroll view, gives each row its own click listener, and adds a confirm
 * action. A new image arrives in onActivityResult, taken from the extras for request 30 or from a
 * content URI for request 31. Both cases go through saveAvatar, which shrinks, writes, caches and
 * uploads the image. onCreateDialog builds the choosers for dialog ids 10 and 11 from the fixed
 * label arrays.
 */
package com.gt.gamewe.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.storage.FileUtils;
import com.gt.socialwe.storage.UserStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditProfile extends SocialWeActivity
{
	/**
	 * These labels are fixed from AppConfig.language when the class loads, so a later language change
	 * does not reach them.
	 */
	private static final String [] sexLabels = new String[]{
			AppConfig.maleLabel[AppConfig.language],
			AppConfig.femaleLabel[AppConfig.language]
		};
	/**
	 * These are the items of the avatar source dialog: index 0 is the camera label and index 1 the
	 * gallery label, fixed at class load in the same way as sexLabels.
	 */
	private static final String [] imageSources = new String[]{ AppConfig.cameraLabel[AppConfig.language],
							AppConfig.galleryLabel[AppConfig.language]};
	
	public EditProfile() 
	{
		callerType = 17;
		
	}
	
	/**
	 * Builds one tappable row inside a one-row table: a title, a value, and an optional trailing
	 * image. background and pressedBackground name the normal and pressed images handed to
	 * setTouchEffect.
	 */
	private View createFieldRow(Context context, String title, String value, String background, String pressedBackground, String image)
	{
		TableLayout layer = new TableLayout(context);
		
		TableRow row = new TableRow(context);
		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		titleText.setTextColor(AppConfig.titleColor);
		row.addView(titleText);
		TextView valueText = new TextView(context);
		valueText.setText(value);
		valueText.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		valueText.setTextColor(AppConfig.valueColor);
		valueText.setGravity(Gravity.CENTER);
		row.addView(valueText);
		if (image != null)
		{
			ImageView moreImage = new ImageView(context);
			moreImage.setImageBitmap(loadBitmap(image));
			moreImage.setPadding(AppConfig.padding,AppConfig.padding,AppConfig.padding,AppConfig.padding);
			row.addView(moreImage);
		}
		
		row.setGravity(Gravity.CENTER_VERTICAL);
		// Column 1 holds the value, so stretching it keeps the title at the left edge and pushes
		// the trailing image to the right.
		layer.setColumnStretchable(1, true);
		layer.addView(row);
		layer.setGravity(Gravity.CENTER_VERTICAL);
		layer.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(background)));
		setTouchEffect(layer, 0, 0, background, pressedBackground);
		
		return layer;
	}

	/**
	 * The title argument is ignored; only the message reaches showProgressMessage, and the title
	 * passed there is null.
	 */
	static void showMessage(EditProfile profile, String title, String message) {
		profile.showProgressMessage(null, message);
	}

	/**
	 * Returns true only if the file was written and sendUploadAvatar was reached without an
	 * IOException; an IOException is printed and the method returns false.
	 */
	private boolean saveAvatar(Bitmap bitmap) {
		boolean bReadOK;
		bReadOK = false;
		
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Bitmap newBitmap;
	    // Only images wider or taller than 70 are scaled, and each axis gets its own factor. For
	    // example, 140x100 gives sx 0.5 and sy 0.7, while 140x35 gives sx 0.5 and sy 2.
	    if (width > 70 || height > 70)
		{
			float sx = 70/width;
			float sy = 70/height;
	    	
	    	newBitmap = DeviceId.scaleBitmap(bitmap, sx, sy);
		}else{
	    	newBitmap	= bitmap;
		}
		
		// If the icon is either of these two fixed names, it is replaced with a name built from
		// the user id before writing (id 42 gives uh42.png), and the user is saved with that new
		// name.
		if (currentUser.icon.equals("swuhm.png") || currentUser.icon.equals("swuhf.png")) {
			currentUser.icon = "uh" + currentUser.id + ".png";
			UserStore.saveUser(currentUser);
		}
		
		try 
		{
             //获取图像的名字
             String name = currentUser.icon.substring(currentUser.icon.lastIndexOf("/")+1);
             //创建图像文件
             FileUtils.createFile("/sdcard/gamewe/image/",name);
             
             // Try-with-resources closes the stream before the file is read back below, so the
             // bytes read back contain the whole PNG.
             try (FileOutputStream outStream = new FileOutputStream(new File("/sdcard/gamewe/image/"+name))) {
                 newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
             }
             scaleAndCacheBitmap(name, newBitmap);

             File imgFile = new File("/sdcard/gamewe/image/" + name);
             // The upload sends the bytes read back from the file, not the in-memory bitmap,
             // together with their length.
             byte [] data = DeviceId.readBytes(imgFile);
             
             sendUploadAvatar(currentUser.id, "png", (short)data.length, data);
             bReadOK = true;
		}catch (IOException e) {
			e.printStackTrace();
		}
		
		return bReadOK;
	}	
		
	/**
	 * Every displayed value is read from currentUser while this runs, so currentUser must be set
	 * beforehand and the rows show the values current at that moment.
	 */
	@Override
	protected final void onPrepare() 
	{
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		final ScrollView scroll = new ScrollView(this);
		
		Bitmap bitmap;
		bitmap = loadBitmap(currentUser.icon);
			
		TableLayout avatar = new TableLayout(this);
		TableRow tableRow = new TableRow(this);
		ImageView headImage = new ImageView(this);
		headImage.setImageBitmap(bitmap);
		headImage.setPadding(AppConfig.padding,AppConfig.padding,0,AppConfig.padding);
		tableRow.addView(headImage);
		TextView avatarText = new TextView(this);
		avatarText.setText(AppConfig.changeAvatarText[AppConfig.language]);
		avatarText.setTextColor(AppConfig.titleColor);
			
		tableRow.addView(avatarText);
		setMargins(avatarText, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tableRow.setGravity(Gravity.CENTER_VERTICAL);
		avatar.addView(tableRow);
		// Stretching column 1 lets the label fill the width beside the avatar image, and putting
		// the listener on the whole table makes the entire row one touch target.
		avatar.setColumnStretchable(1, true);
		avatar.setOnClickListener(new AvatarClickListener(this));
		addWithMargins(layout, avatar, AppConfig.padding, 0, AppConfig.padding, 0);
		
			
		// The first two getButtonImageName arguments are the group size and the row's index within
		// it: signature and security stand alone as (1, 0), while name, sex and age form a group
		// of three with indices 0 to 2. true gives the normal image and false the pressed one,
		// following the order createFieldRow expects.
		View signature = createFieldRow(this, AppConfig.signatureLabel[AppConfig.language], currentUser.sign, getButtonImageName(1, 0, true), getButtonImageName(1, 0, false), "swkl.png");
		signature.setOnClickListener(new SignatureClickListener(this));
		addWithMargins(layout, signature,
			AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			
		TextView baseInfo = new TextView(this);
		baseInfo.setText(AppConfig.basicInfoText[AppConfig.language]);
		baseInfo.setTextColor(AppConfig.titleColor);
		addWithMargins(layout, baseInfo,
			AppConfig.padding, 0, AppConfig.padding, 0);
			
		View name = createFieldRow(this, AppConfig.nameLabel[AppConfig.language], currentUser.name, getButtonImageName(3, 0, true), getButtonImageName(3, 0, false), "swkl.png");
		name.setOnClickListener(new NameClickListener(this));
		addWithMargins(layout, name,
			AppConfig.padding, 0, AppConfig.padding, 0);
			
		// currentUser.sex must be 1 or 2, which selects sexLabels[0] or sexLabels[1]; any other
		// value throws ArrayIndexOutOfBoundsException.
		View sex = createFieldRow(this, AppConfig.sexLabel[AppConfig.language], sexLabels[currentUser.sex - 1], getButtonImageName(3, 1, true), getButtonImageName(3, 1, false), "swkl.png");
		sex.setOnClickListener(new SexClickListener(this));
		addWithMargins(layout, sex,
			AppConfig.padding, 0, AppConfig.padding, 0);
			
		View age = createFieldRow(this, AppConfig.ageLabel[AppConfig.language], String.valueOf(currentUser.age), getButtonImageName(3, 2, true), getButtonImageName(3, 2, false), "swkl.png");
		age.setOnClickListener(new AgeClickListener(this));
		addWithMargins(layout, age,
			AppConfig.padding, 0, AppConfig.padding, 0);
			
		// Instead of a value text, this row shows the platform's secure icon, built through
		// createMultiImageItem.
		View security = createMultiImageItem(this, new Bitmap[]{DeviceId.loadResource(this, android.R.drawable.ic_secure)}, AppConfig.securityLabel[AppConfig.language], getButtonImageName(1, 0, true), getButtonImageName(1, 0, false), "swkl.png");
		security.setOnClickListener(new SecurityClickListener(this));
		addWithMargins(layout, security,
			AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		scroll.addView(layout);
		// The confirm action at the page bottom is wired to ConfirmClickListener, and the page
		// heading comes from getTitle().
		buildPageLayout(this, scroll,
			AppConfig.backTexts[AppConfig.language],
			this.getTitle().toString(),
			AppConfig.confirmLabel[AppConfig.language],
			new ConfirmClickListener(this));
	}
	
    /**
     * Both request codes end in saveAvatar. A result other than RESULT_OK, or any other request
     * code, saves nothing, and super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        switch (requestCode){
        case 30:
        	if(resultCode==RESULT_OK){
    		   //取得返回的Bitmap
    		   Bundle extras=data.getExtras();
    		   // Request 30 expects the Bitmap under the extras key data; if there are no extras,
    		   // nothing is saved.
    		   if (extras != null) {
    			   Bitmap bitmap=(Bitmap) extras.getParcelable("data");
    			   saveAvatar(bitmap);
    		   }
        	}
        	break;
        	
        case 31:
        	if (resultCode == RESULT_OK){
        		Uri uri = null;
        		ContentResolver resolver = getContentResolver();
        		// Request 31 uses the returned content URI. If none is given, the image file at a
        		// fixed path is inserted into the MediaStore and its new URI is used instead.
        		if (data != null && data.getData()!=null)
               	{
        			uri = data.getData();
               	}else{
               		String MY_DEFAULT_PATH = "/sdcard/gamewe/image/swuhc.png";
               		try { 
               			uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), MY_DEFAULT_PATH, null, null)); 
               			} catch (FileNotFoundException e) { 
               		          e.printStackTrace(); 
               		    } 
               	}
                // If insertImage threw, uri is still null here and no avatar is saved.
                if (uri != null)
                { 
                	try     
                	{    
                		// The whole stream is read and then decoded. Any exception from opening,
                		// decoding or saving is printed and leaves the method without rethrowing.
                		Uri bUri = Uri.parse(uri.toString());
                		Bitmap actuallyUsableBitmap = DeviceId.decodeBitmap(DeviceId.readStream(resolver.openInputStream(bUri))); 
                		saveAvatar(actuallyUsableBitmap);
                	}catch (FileNotFoundException e) 
                	{    
                		e.printStackTrace();    
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
        	}
        	break;
        	
        default:
        	break;
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title is set before onPrepare because buildPageLayout takes the page heading from
     * getTitle().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
		
		this.setTitle(AppConfig.editProfileTitle[AppConfig.language]);
		onPrepare();
		
	}
	
	/**
	 * Dialog 10 lists imageSources and dialog 11 lists sexLabels, and each dialog passes the
	 * chosen index to its listener. Any other id goes to the base class.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 10:
			return new AlertDialog.Builder(EditProfile.this)
           .setTitle(AppConfig.avatarDialogTitle[AppConfig.language])
           .setItems(imageSources, new ImageSourceListener(this))
           .create();
           
		case 11:
			return new AlertDialog.Builder(EditProfile.this)
           .setTitle(AppConfig.sexLabel[AppConfig.language])
           .setItems(sexLabels, new SexChoiceListener(this))
           .create();
           
        default:
        	return super.onCreateDialog(id);
		}
	}
}
