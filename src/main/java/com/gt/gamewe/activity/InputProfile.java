/*
 * Builds a screen that edits one profile value or changes the password, chosen by the Key_Input
 * extra, and handles the server's password reply. onCreate reads the mode and adds one row, or
 * three for mode 4, through buildInputRow. buildInputRow stores each EditText in inputFields by
 * index. onCreate then hands the page to buildPageLayout with an InputProfileConfirmListener. When
 * comPassword accepts a reply, it refreshes currentUser and saves the account and user. It then
 * calls returnToEditProfile, which sets result -3, opens EditProfile and finishes this activity.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.PasswordResponse;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;

public class InputProfile extends SocialWeActivity {

	public InputProfile() {
		callerType = 18;
	}

	// Variable.------------------------------------------------------	
    int inputMode = 0; // 0=sign,1=name,3=age,4=password
    EditText[] inputFields = new EditText[3]; // mode 4 uses all three fields
	
	// Main.----------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        // Get extra data from previous activity.
        Intent intent = getIntent();
        // A missing or non-numeric Key_Input makes parseInt throw, and the empty catch keeps
        // inputMode at 0, so the page falls back to editing the sign.
        try{
            inputMode = Integer.parseInt(intent.getStringExtra("Key_Input"));
        }
        catch(Exception error){
        }
        
        // Build layout.
        setTitle(intent.getStringExtra("Key_Title"));

        ScrollView scrollView = new ScrollView(this);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        
        // A mode outside 0, 1, 3 and 4 matches no case and adds no row, leaving an empty scroll
        // view.
        switch(inputMode){
        case 0:
            addWithMargins(mainLayout, buildInputRow(this, 0, getTitle().toString(), currentUser.sign, getButtonImageName(1, 0, true), true), AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);        	
            break;
        case 1:
            addWithMargins(mainLayout, buildInputRow(this, 0, getTitle().toString(), currentUser.name, getButtonImageName(1, 0, true), true), AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);        	
            break;
        case 3:
            addWithMargins(mainLayout, buildInputRow(this, 0, getTitle().toString(), String.valueOf(currentUser.age), getButtonImageName(1, 0, true), true), AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);        	
            break;
        case 4:
        	String loginPassword = LoginStore.findById(AppConfig.userId).getPassword();
        	// Takes the last six characters of the device id. This throws if deviceKey is shorter
        	// than six characters.
        	String devicePassword = AppConfig.deviceKey.substring(AppConfig.deviceKey.length()-6, AppConfig.deviceKey.length());
        	
        	// When the saved password equals the device-derived one, the old-password row is
        	// prefilled and locked (enabled false). Otherwise it starts empty for the user to
        	// type.
        	if(loginPassword.equals(devicePassword)){
        	    // The bottom margin is 0 here, and the next rows use a top margin of 0, so the
        	    // three password rows stack without gaps; only the last row gets a bottom margin.
        	    addWithMargins(mainLayout, buildInputRow(this, 0, AppConfig.oldPasswordText[AppConfig.language], loginPassword, getButtonImageName(3, 0, true), false), AppConfig.margin, AppConfig.margin, AppConfig.margin, 0);        		
        	}
        	else{
        	    addWithMargins(mainLayout, buildInputRow(this, 0, AppConfig.oldPasswordText[AppConfig.language], null, getButtonImageName(3, 0, true), true), AppConfig.margin, AppConfig.margin, AppConfig.margin, 0);        		
        	}
    	    addWithMargins(mainLayout, buildInputRow(this, 1, AppConfig.newPasswordText[AppConfig.language], null, getButtonImageName(3, 1, true), true), AppConfig.margin, 0, AppConfig.margin, 0);
    	    addWithMargins(mainLayout, buildInputRow(this, 2, AppConfig.confirmPasswordText[AppConfig.language], null, getButtonImageName(3, 2, true), true), AppConfig.margin, 0, AppConfig.margin, AppConfig.margin);
            break;
        }
        
        scrollView.addView(mainLayout);

        // The right button reads modify in mode 4 and confirm in the other modes. Both use the
        // same listener, which is given this activity.
        buildPageLayout(this, scrollView, AppConfig.backTexts[AppConfig.language], getTitle().toString(), (inputMode == 4 ? AppConfig.modifyText[AppConfig.language] : AppConfig.confirmText[AppConfig.language]), new InputProfileConfirmListener(this));
	}

	// Private method.------------------------------------------------
    private View buildInputRow(Context context, int index, String title, String text, String resourceName, boolean enabled){
	    TableLayout layout = new TableLayout(context);
	    TableRow row = new TableRow(context);

	    TextView label = new TextView(context);
	    label.setText(title);
	    label.setTextColor(AppConfig.titleColor);
	    
	    addWithMargins(row, label, AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);

	    switch(inputMode){
	    case 0:
	    	inputFields[index] = createInputField(context, 5);
	    	break;
	    case 1:
	    	inputFields[index] = createInputField(context, 6);
	    	// Names are limited to at most 6 characters as they are typed or pasted.
	    	inputFields[index].setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
	    	break;
	    case 3:
	    	inputFields[index] = createInputField(context, 4);
	    	break;
	    case 4:
	        inputFields[index] = createInputField(context, 2);
	        break;
		default:
			break;
	    }
	    
	    inputFields[index].setTextColor(AppConfig.textColor);
	    // Removing the EditText's own background lets the row image set on the table at the end of
	    // this method show through.
	    inputFields[index].setBackgroundDrawable(null);
	    
	    // text is applied only to locked rows. Enabled rows start empty whatever text the caller
	    // passes, as in modes 0, 1 and 3.
	    if(!enabled){
	        inputFields[index].setText(text);
	        inputFields[index].setEnabled(false);
	        inputFields[index].setFocusable(false);
        }
	    InputMethodManager manager = (InputMethodManager) inputFields[index].getContext().getSystemService(INPUT_METHOD_SERVICE);
	    // With show flags 0 and HIDE_IMPLICIT_ONLY as hide flags, the toggle hides a keyboard only
	    // when it was shown implicitly.
	    manager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	    
	    addWithMargins(row, inputFields[index], AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);

	    row.setGravity(Gravity.CENTER_VERTICAL);
	    
	    layout.addView(row);
	    
	    // Column 1 holds the EditText, so stretching it gives the input all the width the label
	    // leaves.
	    layout.setColumnStretchable(1, true);
	    layout.setGravity(Gravity.CENTER_VERTICAL);

	    layout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(resourceName)));
	    
	    return layout;
	}

    // Inherit.-------------------------------------------------------
	final void returnToEditProfile(){
        setResult(-3);
        startActivityWithExtras(this, EditProfile.class, new String[]{"Key_MenuButtonID"}, new String[]{String.valueOf(menuPage)}, currentUser, currentGame);
        finish();
    }

	@Override
    public boolean comPassword(int requestId, PasswordResponse data){
        if (super.comPassword(requestId, data)){
            AppConfig.userId = data.userId;

            // Update login.
            currentUser = UserStore.loadUser(AppConfig.userId);
            
            // With no stored user for the new id, one is built from the reply with type 1,
            // swachieve copied from exp and swgold 0, the same values the else branch assigns.
            if(currentUser == null){
                currentUser = new TableUser(AppConfig.userId, data.icon, data.name, data.email, data.sign, (byte) 1, data.level, data.exp, data.expMax, data.sex, data.age, data.exp, 0);
            }
            else{
                currentUser.icon = data.icon;
                currentUser.name = data.name;
                currentUser.email = data.email;
                currentUser.sign = data.sign;
                currentUser.sex = data.sex;
                currentUser.age = data.age;
                currentUser.level = data.level;
                currentUser.exp = data.exp;
                currentUser.expmax = data.expMax;
                currentUser.swachieve = data.exp;
                currentUser.swgold = 0;
            }
            AppConfig.setUser(currentUser);

            // contents are the parameters recorded for this request under kind 16. Index 3 is
            // passed to saveAccount between the name and the email.
            String[] contents = AppConfig.getRequestParams(requestId, 16);

            LoginStore.saveAccount(data.name, contents[3], data.email, AppConfig.userId, false);
            // The account store is written to file after saveAccount changes it, and UserStore
            // then saves the refreshed user.
            LoginStore.saveToFile();
            UserStore.saveUser(currentUser);
            
            // Return.
            onPrepare();
            // The page is refreshed and the progress dialog closed before leaving, because
            // returnToEditProfile finishes this activity.
            dismissProgressDialog();
            
            returnToEditProfile();
            
            return true;
        }
        return false;
    }
	
}
