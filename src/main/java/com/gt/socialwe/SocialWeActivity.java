/*
 * Base activity for the social game screens: it builds page chrome, list rows and dialogs in code,
 * sends request packets to the server, and handles each kind of server response. Requests go out
 * through sendPacket or sendPackets, which file the packet type and its arguments under the
 * sequence number NetClient returns, so a response handler can read them back with
 * AppConfig.getRequestParams(seq, type). Response handlers update AppConfig, the stores and
 * currentUser or currentGame, fetch missing icons into /sdcard/gamewe/image/, and may open the
 * next activity. Handlers built in the constructor carry UI work, and the dialog inputs, the open
 * dialog and saved form values are static fields shared by every instance.
 */
package com.gt.socialwe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.gamewe.activity.GameCenter;
import com.gt.gamewe.activity.HomePage;
import com.gt.gamewe.sdk.GWSDK;
import com.gt.socialwe.model.AchieveRecord;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.ResponseListener;
import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.AutoRegResponse;
import com.gt.socialwe.protocol.response.DownRecResponse;
import com.gt.socialwe.protocol.response.ForgotResponse;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.GameTypeResponse;
import com.gt.socialwe.protocol.response.GetAchieveResponse;
import com.gt.socialwe.protocol.response.GetLeaderItemsResponse;
import com.gt.socialwe.protocol.response.GetServerResponse;
import com.gt.socialwe.protocol.response.GetUAResponse;
import com.gt.socialwe.protocol.response.HotspotsListResponse;
import com.gt.socialwe.protocol.response.HotspotsResponse;
import com.gt.socialwe.protocol.response.LBSortResponse;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.PasswordResponse;
import com.gt.socialwe.protocol.response.ProfileResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.SearchSWUserResponse;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.protocol.response.UploadAchieveResponse;
import com.gt.socialwe.protocol.response.UploadAvatorResponse;
import com.gt.socialwe.protocol.response.UploadMyGameResponse;
import com.gt.socialwe.protocol.response.UploadScoreResponse;
import com.gt.socialwe.protocol.response.UploadVisitGameResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.gt.socialwe.protocol.response.UserListResponse;
import com.gt.socialwe.storage.AchieveStore;
import com.gt.socialwe.storage.FileUtils;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.storage.LbsStore;
import com.gt.socialwe.storage.LoginAccount;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;
import com.gt.socialwe.view.SelectableButton;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class SocialWeActivity extends Activity implements ResponseListener, AdListener {
	/**
	 * One shared params instance, reused by every view it is set on, such as the top bar in
	 * buildPageLayout.
	 */
	private static final LinearLayout.LayoutParams LAYOUT_PARAMS_FILL_WRAP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Weight 1 lets a view take the space its LinearLayout has left over; the page title and the
	 * page content use it so they fill the gap between their neighbours.
	 */
	public static final LinearLayout.LayoutParams LAYOUT_PARAMS_WEIGHTED_FILL_WRAP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

	static {
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Running width already taken in the row that createItem, createRatedItem or
	 * createMultiImageItem is building; adjustScrollOffset resets, grows or shrinks it.
	 */
	private int scrollOffset;
	/**
	 * Set from the Key_RootPage extra; a root page asks before exiting on Back, and
	 * onActivityResult uses it to decide whether result -2 finishes this screen.
	 */
	boolean rootPage = false;
	/**
	 * Index 0 to 2 of the bottom bar button drawn with its pressed image; read from the
	 * Key_MenuButtonID extra in onCreate.
	 */
	public int menuPage; //选中的页
	/**
	 * Tab that createTabBar builds as selected at first; selectTab changes the look of the tabs
	 * later.
	 */
	public int selectedTab = 0; //选中的页
	/**
	 * Buttons made by the last createTabBar call, kept so selectTab can update them.
	 */
	private SelectableButton[] tabButtons;
	/**
	 * Filled in pairs by openUrl from a <gw>-separated string; dialog type 12 lists menuLabels,
	 * and menuTargets holds the matching targets at the same index.
	 */
	String[] menuLabels;
	String[] menuTargets;
	String pageTitle;
	public TableUser currentUser;
	public TableGame currentGame;
	/**
	 * The one dialog opened through showDialogType; being static, it is shared by every instance,
	 * so dismissDialog closes it from any screen.
	 */
	private static Dialog currentDialog;
	/**
	 * Static input fields of whichever login, register, forgot-password or change-password form
	 * was built last; each form builder reassigns them, and clearFormFields drops them.
	 */
	static EditText passwordInput;
	static EditText confirmPasswordInput;
	static EditText emailInput;
	/**
	 * Values written back into the fields when a login or register form is rebuilt;
	 * clearFormFields resets them after a successful login or registration.
	 */
	static String savedUserName;
	static String savedPassword;
	static String savedConfirmPassword;
	static String savedEmail;
	static AutoCompleteTextView accountInput;
	/**
	 * Type of the dialog last requested through showDialogType; reset to 0 in onResume and after a
	 * successful login or registration.
	 */
	static byte pendingDialogType;
	/**
	 * Compared in comLogin and comRegister: 5 skips opening HomePage after success, and 14 keeps
	 * the session and screen when a login fails.
	 */
	public byte callerType;
	/**
	 * When true, cancelling the login or register dialog runs its cancel listener, the login form
	 * has no forgot-password button, and comLogin shows no toasts.
	 */
	protected static boolean silentMode = false;
	/**
	 * Bitmaps that loadBitmap decoded from disk or downloaded and then scaled, keyed by file name;
	 * cleared in onDestroy.
	 */
	private Hashtable bitmapCache = new Hashtable();
	/**
	 * File names loadBitmap has already tried, so a name that failed on disk and network is not
	 * fetched again while this instance lives.
	 */
	private Hashtable missingImages = new Hashtable();
	public Handler uiHandler;
	protected AdView adView;
	private ProgressDialog progressDialog;
	
	/**
	 * Closes the progress dialog if one is open; errors thrown by dismiss are ignored so every
	 * response path can call this without checks.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
			}
		}
	}
	
	// Index of the star image (swstar0/1/2) shown at position pos for a rating
	private static int starState(int vote, int pos) {
		// vote times 5, divided by 10, is the count of full stars: vote 7 gives i = 35, so
		// positions 0 to 2 get index 0, position 3 gets 1 because 35 % 10 is not 0, and position 4
		// gets 2. A vote of 10 gives 50 and index 0 at every position; a negative vote gives 2
		// everywhere.
		int i = vote * 5;
		return i < 0 ? 2 : i / 10 > pos ? 0 : i % 10 > 0 && pos == i / 10 ? 1 : 2;
	}

	/**
	 * Encodes the packets as one message, sends it, and files args under the returned sequence
	 * number and responseType. Holding the lock on AppConfig.requests keeps the send and the
	 * filing together, so no other sender's send or filing can fall between the two steps.
	 */
	private static int sendPacket(java.util.Vector vector, int responseType, String args[]) {
		synchronized (AppConfig.requests) {
			int i = NetClient.getInstance().send(PacketEncoder.encode(vector), true);
			AppConfig.putRequestParams(i, responseType, args);
			return i;
		}
	}

	/**
	 * Batch form of sendPacket: every packet shares one sequence number, and each responseType[j]
	 * is filed with args[j] under it. The two arrays must have the same length, and a handler
	 * finds its own entry by the shared number plus its type.
	 */
	public static int sendPackets(java.util.Vector vector, int responseType[], String args[][]) {
		synchronized (AppConfig.requests) {
			int i = NetClient.getInstance().send(PacketEncoder.encode(vector), true);
			for (int j = 0; j < responseType.length; j++) {
				AppConfig.putRequestParams(i, responseType[j], args[j]);
			}

			return i;
		}
	}

	/**
	 * Builds the dialog for a type code: 1 message with OK, 2 login form, 3 register form, 5
	 * logout confirmation, 6 exit confirmation, 7 forgot-password email prompt, 9 change-password
	 * form, 12 link chooser. Any other type returns null. The silentMode parameter hides the
	 * static field of the same name.
	 */
	private Dialog createDialog(SocialWeActivity activity, int type, String title, String message, int icon,
	        boolean silentMode) {
		Dialog dialog = null;
		switch (type) {
			case 1:
				// The OK listener receives the silentMode flag, so it can act differently for
				// silent callers.
				dialog = (new AlertDialog.Builder(activity)).setIcon(icon).setTitle(title).setMessage(message)
				        .setPositiveButton(AppConfig.TEXT_OK[AppConfig.language], new MessageDialogClickListener(this, activity, silentMode)).setCancelable(false).create();
				break;

			case 2:
				// Only in silent mode does cancelling the login dialog run LoginCancelListener;
				// otherwise cancelling just closes it.
				dialog = silentMode? ((new AlertDialog.Builder(activity)).setTitle(AppConfig.TEXT_LOGIN[AppConfig.language]).setView(buildLoginForm(activity, silentMode))
				        .setCancelable(true).setOnCancelListener(new LoginCancelListener(this, activity)).create()) : ((new AlertDialog.Builder(activity))
				        .setTitle(AppConfig.TEXT_LOGIN[AppConfig.language]).setView(buildLoginForm(activity, silentMode)).setCancelable(true)
				        .create());
				break;

			case 3:
				// Same split as the login dialog: only the silent variant gets
				// RegisterCancelListener.
				dialog = silentMode? ((new AlertDialog.Builder(activity)).setTitle(AppConfig.TEXT_REGISTER[AppConfig.language])
				        .setView(buildRegisterForm(activity, silentMode)).setOnCancelListener(new RegisterCancelListener(this, activity))
				        .create()) : ((new AlertDialog.Builder(activity)).setTitle(AppConfig.TEXT_REGISTER[AppConfig.language])
				        .setView(buildRegisterForm(activity, silentMode)).create());
				break;

			case 5:
				// Not cancelable, so the user must pick OK, which runs LogoutConfirmListener, or
				// Cancel.
				dialog = (new AlertDialog.Builder(activity)).setIcon(android.R.drawable.ic_dialog_alert).setTitle(AppConfig.TEXT_LOGOUT[AppConfig.language])
				        .setMessage(AppConfig.TEXT_LOGOUT_CONFIRM[AppConfig.language]).setPositiveButton(AppConfig.TEXT_OK[AppConfig.language], new LogoutConfirmListener(this, activity))
				        .setNegativeButton(AppConfig.TEXT_CANCEL[AppConfig.language], new LogoutCancelListener(this)).setCancelable(false).create();
				break;

			case 6:
				dialog = (new AlertDialog.Builder(activity)).setIcon(android.R.drawable.ic_dialog_alert).setTitle(AppConfig.TEXT_EXIT[AppConfig.language])
				        .setMessage(AppConfig.TEXT_EXIT_CONFIRM[AppConfig.language]).setPositiveButton(AppConfig.TEXT_OK[AppConfig.language], new ExitConfirmListener(this))
				        .setNegativeButton(AppConfig.TEXT_CANCEL[AppConfig.language], new ExitCancelListener(this)).setCancelable(false).create();
				break;

			case 7:
				// The forgot-password prompt is a hint text above one email field; building it
				// reassigns the static emailInput.
				android.app.AlertDialog.Builder emailInputBuilder = (new AlertDialog.Builder(activity)).setTitle(AppConfig.TEXT_FORGOT_PASSWORD[AppConfig.language]);
				LinearLayout linearlayout1 = new LinearLayout(activity);
				linearlayout1.setOrientation(LinearLayout.VERTICAL);
				TextView textview1 = new TextView(activity);
				textview1.setText(AppConfig.TEXT_FORGOT_PASSWORD_HINT[AppConfig.language]);
				textview1.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
				linearlayout1.addView(textview1);
				emailInput = createInputField(activity, 3);
				linearlayout1.addView(emailInput);
				// setMargins needs the field to sit in its parent already, which is why it comes
				// after addView.
				setMargins(emailInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
				dialog = emailInputBuilder.setView(linearlayout1).setPositiveButton(AppConfig.TEXT_OK[AppConfig.language], new ForgotPasswordConfirmListener(this, activity))
				        .setNegativeButton(AppConfig.TEXT_CANCEL[AppConfig.language], new ForgotPasswordCancelListener(this)).create();
				break;

			case 9:
				dialog = (new AlertDialog.Builder(activity)).setTitle(title).setView(buildChangePasswordForm(activity))
				        .setCancelable(true).create();
				break;

			case 12:
				// Built with this activity as context rather than the activity argument; the items
				// come from the menuLabels array that openUrl filled.
				dialog = (new AlertDialog.Builder(this)).setTitle(AppConfig.TEXT_CHOOSE_LINK[AppConfig.language]).setItems(menuLabels, new LinkChoiceListener(this, activity)).create();
				break;

			default:
				dialog = null;
				break;
		}
		return dialog;
	}

	/**
	 * Login form: an account field with suggestions from stored logins, a password field, then a
	 * row of buttons. The static accountInput and passwordInput are replaced, so the button
	 * listeners work on this form's fields.
	 */
	private View buildLoginForm(SocialWeActivity activity, boolean silentMode) {
		ScrollView scrollview = new ScrollView(activity);
		TableLayout tablelayout = new TableLayout(activity);
		TableLayout loginTable = new TableLayout(activity);
		TableRow tablerow = new TableRow(activity);
		TextView usernameLabel = new TextView(activity);
		usernameLabel.setGravity(Gravity.LEFT);
		usernameLabel.setText(AppConfig.TEXT_EMAIL[AppConfig.language]);
		usernameLabel.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		loginTable.addView(usernameLabel);
		// Suggestions are the tokens of stored accounts in store order; with no stored account the
		// array stays null and the field gets no adapter.
		int loginUsercount = LoginStore.getCount();
		String accounts[] = null;
		if (loginUsercount > 0) {
			accounts = new String[loginUsercount];
			for (int i = 0; i < loginUsercount; i++)
				accounts[i] = LoginStore.getTokenAt(i);

		}
		accountInput = createAccountField(activity, 1, accounts, AppConfig.TEXT_EMAIL[AppConfig.language]);
		// Text typed before the form was rebuilt wins; otherwise, with exactly one stored account,
		// its token and password are filled in. With two or more stored accounts both fields stay
		// empty unless saved values exist.
		if (savedUserName != null) {
			accountInput.setText(savedUserName);
		} else if (loginUsercount == 1 && accounts != null) {
			accountInput.setText(accounts[0]);
		}			
		loginTable.addView(accountInput);
		setMargins(accountInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow.setGravity(Gravity.CENTER_VERTICAL);
		TableRow tablerow1 = new TableRow(activity);
		TextView textview2 = new TextView(activity);
		textview2.setGravity(Gravity.LEFT);
		textview2.setText(AppConfig.TEXT_PASSWORD[AppConfig.language]);
		textview2.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		loginTable.addView(textview2);
		passwordInput = createInputField(activity, 2);
		if (savedPassword != null) {
			passwordInput.setText(savedPassword);
		} else if (loginUsercount == 1) {
			passwordInput.setText(LoginStore.getFirstPassword(0));
		}
		loginTable.addView(passwordInput);
		setMargins(passwordInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow1.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.addView(loginTable);
		TableLayout tablelayout1 = new TableLayout(activity);
		TableRow tablerow2 = new TableRow(activity);
		// Silent mode leaves out the forgot-password button, so the row then holds only register
		// and login.
		if (!silentMode) {
			Button forgotPasswordButton = new Button(activity);
			forgotPasswordButton.setText(AppConfig.TEXT_FORGOT_PASSWORD[AppConfig.language]);
			forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this, activity));
			tablerow2.addView(forgotPasswordButton);
		}
		Button registerButton = new Button(activity);
		registerButton.setText(AppConfig.TEXT_REGISTER[AppConfig.language]);
		registerButton.setOnClickListener(new RegisterClickListener(this, activity, silentMode));
		tablerow2.addView(registerButton);
		Button loginButton = new Button(activity);
		loginButton.setText(AppConfig.TEXT_LOGIN[AppConfig.language]);
		loginButton.setOnClickListener(new LoginClickListener(this, activity, silentMode));
		tablerow2.addView(loginButton);
		tablelayout1.addView(tablerow2);
		tablelayout1.setStretchAllColumns(true);
		tablelayout.addView(tablelayout1);
		scrollview.addView(tablelayout);
		return scrollview;
	}

	/**
	 * Type 1 is a plain name-style field; type 6 also caps input at 6 characters and attaches
	 * AccountTextWatcher. A null account list leaves the field without drop-down suggestions.
	 */
	private static AutoCompleteTextView createAccountField(Context context, int type, String accountlist[], String hint) {
		AutoCompleteTextView acinputbox = new AutoCompleteTextView(context);
		acinputbox.setHint(hint);
		acinputbox.setSingleLine(true);
		if (accountlist!=null) {
			acinputbox.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, accountlist));
		}		
		switch (type) {
    		case 1:
    			acinputbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    			break;
    		case 6:
    			acinputbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    			acinputbox.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(6)});
    			acinputbox.addTextChangedListener(new AccountTextWatcher());
    			break;
    		default:
    			break;
		}
		return acinputbox;
	}

	/**
	 * The background comes from AppConfig.getBitmap only, not from loadBitmap, so the up image
	 * must be available there; TouchEffectListener swaps the images and text colors on touch.
	 */
	private Button createImageButton(Context context, String title, int colorUp, int colorDown, String imageUp, String imageDown) {
		Button button = new Button(context);
		button.setText(title);
		button.setTextColor(colorUp);
		button.setBackgroundDrawable(DeviceId.toDrawable(AppConfig.getBitmap(imageUp)));
		setTouchEffect(button, colorUp, colorDown, imageUp, imageDown);
		return button;
	}

	/**
	 * Field presets by type: 1 name-style with the email hint, 2 masked password up to 10
	 * characters, 3 email, 4 digits up to 2, 5 name up to 10, 6 username up to 6. Any other type
	 * gets a bare EditText.
	 */
	protected static EditText createInputField(Context context, int type) {
		EditText inputBox = new EditText(context);
		switch (type) {
    		default:
    			break;
    		case 1:
    			inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    			inputBox.setHint(AppConfig.TEXT_EMAIL[AppConfig.language]);
    			break;
    		case 2:
    			inputBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
    			inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    			inputBox.setHint(AppConfig.TEXT_PASSWORD_HINT[AppConfig.language]);
    			inputBox.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(0x0a)});
    			break;
    		case 3:
    			inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    			inputBox.setHint(AppConfig.TEXT_EMAIL_HINT[AppConfig.language]);
    			break;
    		case 4:
    			inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
    			inputBox.setHint(AppConfig.TEXT_AGE_HINT[AppConfig.language]);
    			inputBox.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(2)});
    			break;
    		case 5:
    			inputBox.setHint(AppConfig.TEXT_NAME_HINT[AppConfig.language]);
    			inputBox.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(0x0a)});
    			break;
    		case 6:
    			inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    			inputBox.setHint(AppConfig.TEXT_USERNAME_HINT[AppConfig.language]);
    			inputBox.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(6)});
    			break;
		}
		return inputBox;
	}

	/**
	 * Picks a row background by the row's place in a list: a single row uses swks, the first of
	 * several swkt, the last swkb, any other swkc, then u for up or d for down. For example
	 * listCount 3, index 2, isUp false gives swkbd.png; listCount 1 gives swksu.png or swksd.png.
	 */
	public static String getButtonImageName(int listCount, int index, boolean isUp) {
		String name = "swks";
		if (listCount > 1) {
			if (index == 0) {
				name = "swkt";
			} else if (index == listCount - 1) {
				name = "swkb";
			} else {
				name = "swkc";
			}
		}
		name = isUp ? (new StringBuilder(String.valueOf(name))).append("u").toString() : (new StringBuilder(String.valueOf(name))).append("d").toString();
		name = (new StringBuilder(String.valueOf(name))).append(".png").toString();
		return name;
	}
	
	static void clearPendingDialogType(byte type) {
		// Resets the pending type to 0 whatever type is passed.
		pendingDialogType = 0;
	}

	/**
	 * Each send method below follows one pattern: build a packet with its type code and file a
	 * string array that starts with that code followed by the request's arguments, which the
	 * matching com handler reads back by sequence number. Here the user id, sex, age, name and
	 * sign are filed at indexes 1 to 5.
	 */
	public static void sendProfile(int userId, byte sex, byte age, String name, String sign) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 5, PacketEncoder.buildProfile(userId, sex, age, name, sign)));
		String params[] = (new String[] { (new StringBuilder()).append(5).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(sex).toString(),
		        (new StringBuilder()).append(age).toString(), name, sign });
		sendPacket(vector, 5, params);
	}

	/**
	 * Files user id, friend id, name and action at indexes 1 to 4 under type 15, which
	 * comAddDelFriend answers.
	 */
	public static void sendAddDelFriend(int userId, int friendId, String name, byte action) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 15, PacketEncoder.buildAddDelFriend(userId, friendId, name, action)));
		String params[] = (new String[] { (new StringBuilder()).append(15).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(friendId).toString(), (new StringBuilder()).append(name).toString(), (new StringBuilder()).append(action).toString() });
		sendPacket(vector, 15, params);
	}

	/**
	 * Files every paging argument as text under type 9, answered by comUserList.
	 */
	public static void sendUserList(int userId, int targetId, String key, byte kind, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 9, PacketEncoder.buildUserList(userId, targetId, key, kind, page, rows)));
		String params[] = (new String[] { (new StringBuilder()).append(9).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(targetId).toString(), (new StringBuilder()).append(key).toString(), (new StringBuilder()).append(kind).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(rows).toString() });
		sendPacket(vector, 9, params);
	}

	/**
	 * The page size sent and filed is always 20; the rows argument is not used.
	 */
	public static void sendTopPlayers(int userId, int targetId, String gameId, byte sort, String leaderId, byte order, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 11, PacketEncoder.buildTopPlayers(userId, targetId, gameId, sort, leaderId, order, page, 20)));
		String params[] = (new String[] { (new StringBuilder()).append(11).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(targetId).toString(), (new StringBuilder()).append(gameId).toString(), (new StringBuilder()).append(sort).toString(), (new StringBuilder()).append(leaderId).toString(), (new StringBuilder()).append(order).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(20).toString() });
		sendPacket(vector, 11, params);
	}

	/**
	 * Kind is always sent and filed as 2 and the page size as 20, whatever kind and rows are
	 * passed.
	 */
	public static void sendGetAchieve(int userId, int targetId, String gameId, int kind, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 7, PacketEncoder.buildGetAchieve(userId, targetId, gameId, 2, page, 20)));
		String params[] = (new String[] { (new StringBuilder()).append(7).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(targetId).toString(), (new StringBuilder()).append(gameId).toString(), (new StringBuilder()).append(2).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(20).toString() });
		sendPacket(vector, 7, params);
	}

	/**
	 * Sends the key, type, order and paging under type 6; comGameList handles the reply.
	 */
	public static void sendGameList(int userId, int targetId, String key, int type, int order, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 6, PacketEncoder.buildGameList(userId, targetId, key, type, order, page, rows)));
		String params[] = (new String[] { (new StringBuilder()).append(6).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(targetId).toString(), (new StringBuilder()).append(key).toString(), (new StringBuilder()).append(type).toString(), (new StringBuilder()).append(order).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(rows).toString() });
		sendPacket(vector, 6, params);
	}

	/**
	 * Type 26 request for one hotspot; comHotspots only checks the result sign.
	 */
	public static void sendHotspots(int userId, String key, int hotspotId) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 26, PacketEncoder.buildHotspots(userId, key, hotspotId)));
		String params[] = (new String[] { (new StringBuilder()).append(26).toString(), (new StringBuilder()).append(userId).toString(), key, (new StringBuilder()).append(hotspotId).toString() });
		sendPacket(vector, 26, params);
	}

	/**
	 * Page size fixed at 20; the rows argument is not used.
	 */
	public static void sendSearchSWUser(int userId, String key, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 21, PacketEncoder.buildSearchSWUser(userId, key, page, 20)));
		String params[] = (new String[] { (new StringBuilder()).append(21).toString(), (new StringBuilder()).append(userId).toString(), key, (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(20).toString() });
		sendPacket(vector, 21, params);
	}

	/**
	 * The old and new passwords are filed at indexes 2 and 3 under type 16.
	 */
	public static void sendPassword(int userId, String password, String newPassword) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 16, PacketEncoder.buildPassword(userId, password, newPassword)));
		String params[] = (new String[] { (new StringBuilder()).append(16).toString(), (new StringBuilder()).append(userId).toString(), password, newPassword });
		sendPacket(vector, 16, params);
	}

	/**
	 * Only the format and declared length are filed, not the image bytes.
	 */
	public static void sendUploadAvatar(int userId, String format, short length, byte image[]) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 4, PacketEncoder.buildUploadAvatar(userId, format, length, image)));
		String params[] = (new String[] { (new StringBuilder()).append(4).toString(), (new StringBuilder()).append(userId).toString(), format, (new StringBuilder()).append(length).toString() });
		sendPacket(vector, 4, params);
	}

	/**
	 * Precondition: the view already has MarginLayoutParams, which it gets once added to a
	 * margin-aware parent such as a LinearLayout or TableLayout; before that getLayoutParams can
	 * return null.
	 */
	protected static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		marginlayoutparams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
	}

	/**
	 * Adds first so the parent assigns layout params, then sets the margins on them.
	 */
	public static void addWithMargins(ViewGroup viewGroup, View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		viewGroup.addView(view);
		ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		marginlayoutparams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
	}

	/**
	 * Opens targetClass with request code 0, the code onActivityResult handles. String extras are
	 * added only when both arrays are present and of equal length; user and game travel as
	 * Key_InfoUser and Key_InfoGame, which onCreate reads back into currentUser and currentGame.
	 */
	public static void startActivityWithExtras(SocialWeActivity activity, Class targetClass, String extraKeys[], String extraValues[], TableUser user, TableGame game) {
		Intent intent = new Intent();
		intent.setClass(activity, targetClass);
		if (extraKeys != null && extraValues != null && extraKeys.length == extraValues.length) {
			int length = extraKeys.length;
			for (int i = 0; i < length; i++){
				intent.putExtra(extraKeys[i], extraValues[i]);
			}				
		}
		if (user != null)
			intent.putExtra("Key_InfoUser", user);
		if (game != null)
			intent.putExtra("Key_InfoGame", game);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * The kind argument is not sent; kind 6 is sent and filed instead.
	 */
	public static void sendDownRec(String gameId, byte type, String key, int version, byte kind, String data) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 28, PacketEncoder.buildDownRec(gameId, type, key, version, (byte) 6, data)));
		String params[] = (new String[] { (new StringBuilder()).append(28).toString(), gameId, (new StringBuilder(String.valueOf(type))).toString(), key, (new StringBuilder(String.valueOf(version))).toString(), (new StringBuilder(String.valueOf(6))).toString(), data });
		sendPacket(vector, 28, params);
	}

	/**
	 * The encoder takes email, password, username in that order, while the filed array is code,
	 * username, password, email; comRegister reads index 2 of it as the password.
	 */
	public static void sendRegister(String username, String password, String email) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 2, PacketEncoder.buildRegister(email, password, username)));
		String params[] = (new String[] { (new StringBuilder()).append(2).toString(), username, password, email });
		sendPacket(vector, 2, params);
	}

	/**
	 * Skips a game whose id is already in the list, so each id is added at most once.
	 */
	protected static void addGameToList(ArrayList list, TableGame game) {
		int i = list == null ? 0 : list.size();
		for (int j = 0; j < i; j++)
			if (((TableGame) list.get(j)).id == game.id) {
				return;
			}

		if (list == null) {
			list = new ArrayList();
		}				
		list.add(game);
	}

	/**
	 * No duplicate check here, unlike addGameToList.
	 */
	protected static void addUserToList(ArrayList list, TableUser user) {
		if (list == null) {
			list = new ArrayList();
		}				
		list.add(user);
	}

	/**
	 * Register form: username up to 6 characters, password and confirmation up to 10, email, then
	 * three link views and the register button. Each field is refilled from its saved value, if
	 * any, and the static field references are reassigned to this form.
	 */
	private View buildRegisterForm(SocialWeActivity activity, boolean silentMode) {
		ScrollView scrollview = new ScrollView(activity);
		LinearLayout linearlayout = new LinearLayout(activity);
		linearlayout.setOrientation(LinearLayout.VERTICAL);		

		// username		
		TableLayout regFormTable = new TableLayout(activity);
		TableRow tablerow = new TableRow(activity);
		TextView textview1 = new TextView(activity);
		textview1.setGravity(Gravity.LEFT);
		textview1.setText(AppConfig.TEXT_USERNAME[AppConfig.language]);
		textview1.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		regFormTable.addView(textview1);
		accountInput = createAccountField(activity, 6, null, AppConfig.TEXT_USERNAME_HINT[AppConfig.language]);
		// Setting filters replaces the 6-character filter that createAccountField attached with an
		// equal one; the text watcher it added is not a filter and stays.
		accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		if(savedUserName != null)
			accountInput.setText(savedUserName);
		regFormTable.addView(accountInput);
		setMargins(accountInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow.setGravity(Gravity.CENTER_VERTICAL);

		// password
		TableRow tablerow1 = new TableRow(activity);
		TextView textview2 = new TextView(activity);
		textview2.setGravity(Gravity.LEFT);
		textview2.setText(AppConfig.TEXT_PASSWORD[AppConfig.language]);
		textview2.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		regFormTable.addView(textview2);
		passwordInput = createInputField(activity, 2);
		if(savedPassword != null)
			passwordInput.setText(savedPassword);
		passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		regFormTable.addView(passwordInput);
		setMargins(passwordInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow1.setGravity(Gravity.CENTER_VERTICAL);

		// confirm password
		TableRow tablerow2 = new TableRow(activity);
		TextView textview3 = new TextView(activity);
		textview3.setGravity(Gravity.LEFT);
		textview3.setText(AppConfig.TEXT_CONFIRM_PASSWORD[AppConfig.language]);
		textview3.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		regFormTable.addView(textview3);
		confirmPasswordInput = createInputField(activity, 2);
		if(savedConfirmPassword != null)
			confirmPasswordInput.setText(savedConfirmPassword);
		confirmPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		regFormTable.addView(confirmPasswordInput);
		setMargins(confirmPasswordInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow2.setGravity(Gravity.CENTER_VERTICAL);

		// email
		TableRow tablerow3 = new TableRow(activity);
		TextView textview4 = new TextView(activity);
		textview4.setGravity(Gravity.LEFT);
		textview4.setText(AppConfig.TEXT_EMAIL[AppConfig.language]);
		textview4.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		regFormTable.addView(textview4);
		emailInput = createInputField(activity, 3);
		if(savedEmail != null)
			emailInput.setText(savedEmail);
		regFormTable.addView(emailInput);
		setMargins(emailInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablerow3.setGravity(Gravity.CENTER_VERTICAL);

		linearlayout.addView(regFormTable);

		// register action buttons
		TableLayout buttonTable = new TableLayout(activity);
		
		// Each link is a WebView holding one anchor whose page name ends with the language code,
		// such as license_en.html when languageCode is en; background color 0 makes the view
		// transparent over the dialog.
		WebView licenseView = new WebView(SocialWeActivity.this);
		licenseView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/license_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_LICENSE[AppConfig.language] + "</a>", "text/html", "UTF-8", null);
		licenseView.setBackgroundColor(0);
		addWithMargins(buttonTable, licenseView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		WebView serviceView = new WebView(SocialWeActivity.this);
		serviceView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/userrulers_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_USER_RULES[AppConfig.language] + "</a>", "text/html", "UTF-8", null);
		serviceView.setBackgroundColor(0);
		addWithMargins(buttonTable, serviceView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		WebView helpView = new WebView(SocialWeActivity.this);
		helpView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/help_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_HELP[AppConfig.language] + "</a>", "text/html", "utf-8", null);
		helpView.setBackgroundColor(0);
		addWithMargins(buttonTable, helpView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);

		Button registerButton = new Button(activity);
		registerButton.setText(AppConfig.TEXT_REGISTER[AppConfig.language]);
		// RegisterSubmitListener gets the silent flag, so the submit path knows which dialog
		// variant it came from.
		registerButton.setOnClickListener(new RegisterSubmitListener(this, activity, silentMode));
		buttonTable.addView(registerButton);

		linearlayout.addView(buttonTable);
		scrollview.addView(linearlayout);
		return scrollview;
	}

	/**
	 * Page size fixed at 20; the rows argument is not used.
	 */
	public static void sendGameType(int userId, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 20, PacketEncoder.buildGameType(userId, page, 20)));
		String params[] = (new String[] { (new StringBuilder()).append(20).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(20).toString() });
		sendPacket(vector, 20, params);
	}

	/**
	 * Kind is always sent as 0 and the page size as 20.
	 */
	public static void sendLeaderItems(int userId, int targetId, String gameId, int kind, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 8, PacketEncoder.buildLeaderItems(userId, targetId, gameId, 0, page, 20)));
		String params[] = (new String[] { (new StringBuilder()).append(8).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(targetId).toString(), (new StringBuilder()).append(gameId).toString(), (new StringBuilder()).append(0).toString(), (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(20).toString() });
		sendPacket(vector, 8, params);
	}

	/**
	 * Page size fixed at 5; the rows argument is not used.
	 */
	public static void sendHotspotsList(int userId, String key, int page, int rows) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 25, PacketEncoder.buildHotspotsList(userId, key, page, 5)));
		String params[] = (new String[] { (new StringBuilder()).append(25).toString(), (new StringBuilder()).append(userId).toString(), key, (new StringBuilder()).append(page).toString(), (new StringBuilder()).append(5).toString() });
		sendPacket(vector, 25, params);
	}

	/**
	 * Always reports the visit as type 18; when uploadMyGame is set, the user id is positive and a
	 * game id exists, also queues an add-to-my-games packet of type 19. The 19 packet goes into
	 * the batch before the 18 packet, while responseTypes holds 18 at index 0 and 19 at index 1;
	 * both share one sequence number.
	 */
	public static void sendUploadVisitGame(int userId, String gameId, boolean uploadMyGame) {
		java.util.Vector vector = new java.util.Vector();
		boolean withMyGame = uploadMyGame && userId > 0 && gameId != null;
		int responseTypes[] = new int[withMyGame ? 2 : 1];
		String responseArgs[][] = new String[withMyGame ? 2 : 1][];
		if (withMyGame) {
			vector.add(new Packet((short) 19, PacketEncoder.buildUploadMyGame(userId, gameId)));
			responseTypes[1] = 19;
			responseArgs[1] = (new String[] { (new StringBuilder()).append(19).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(gameId).toString() });
		}
		vector.add(new Packet((short) 18, PacketEncoder.buildUploadVisitGame(userId, gameId)));
		responseTypes[0] = 18;
		responseArgs[0] = (new String[] { (new StringBuilder()).append(18).toString(), (new StringBuilder()).append(userId).toString(), (new StringBuilder()).append(gameId).toString() });
		sendPackets(vector, responseTypes, responseArgs);
	}

	/**
	 * Files the email under type 12; comForgot shows whatever message comes back.
	 */
	public static void sendForgotPassword(String email) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 12, PacketEncoder.buildForgotPassword(email)));
		String params[] = (new String[] { (new StringBuilder()).append(12).toString(), email });
		sendPacket(vector, 12, params);
	}

	/**
	 * Sends the login and, in the same batch, any achievement and score records still in
	 * AchieveStore and LbsStore, but only when a user id is already known. A record with a
	 * positive type is sent for that user id, any other for AppConfig.userId. Type 1 is filed with
	 * code, username, password; types 14 and 13 with the record indexes as text, so three
	 * achievements give 0, 1, 2.
	 */
	public static void sendLoginAndSync(String username, String password) {
		ArrayList typeList = new ArrayList();
		ArrayList argList = new ArrayList();
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 1, PacketEncoder.buildLogin(username, password)));
		typeList.add(Integer.valueOf(1));
		argList.add(((new String[] { (new StringBuilder()).append(1).toString(), username, password })));
		if (AppConfig.userId > 0 && AchieveStore.load()) {
			int taskCount = AchieveStore.size();
			String taskIndex[] = new String[taskCount];
			for (int k = 0; k < taskCount; k++) {
				AchieveRecord rec = AchieveStore.getAchieveRecord(k);
				int userid = rec.getType();
				userid = userid > 0 ? userid : AppConfig.userId;
				Packet packet = new Packet((short) 14, PacketEncoder.buildUploadAchieve(userid, rec.getKey(), rec.getSubkey()));
				vector.add(packet);
				taskIndex[k] = (new StringBuilder()).append(k).toString();
			}

			typeList.add(Integer.valueOf(14));
			argList.add(taskIndex);
		}
		if (AppConfig.userId > 0 && LbsStore.load()) {
			int taskCount = LbsStore.size();
			String taskIndex[] = new String[taskCount];
			for (int k = 0; k < taskCount; k++) {
				LbsRecord rec = LbsStore.getLbsRecord(k);
				int userid = rec.getType();
				userid = userid > 0 ? userid : AppConfig.userId;
				Packet packet = new Packet((short) 13, PacketEncoder.buildUploadScore(userid, rec.getKey(), rec.getSubkey(), rec.getScore(), rec.getLabel()));
				vector.add(packet);
				taskIndex[k] = (new StringBuilder()).append(k).toString();
			}

			typeList.add(Integer.valueOf(13));
			argList.add(taskIndex);
		}
		// Converts the two lists into the parallel arrays sendPackets needs; with no stored
		// records there is a single part, the login alone.
		int parts = typeList.size();
		int responseTypes[] = new int[parts];
		String responseArgs[][] = new String[parts][];
		for (int j = 0; j < parts; j++) {
			responseTypes[j] = ((Integer) typeList.get(j)).intValue();
			responseArgs[j] = (String[]) argList.get(j);
		}

		sendPackets(vector, responseTypes, responseArgs);
	}

	/**
	 * Files the app key and secret under type 22; comGameInfo turns the reply into currentGame.
	 */
	public static void sendGameInfo(String appKey, String appSecret) {
		java.util.Vector vector = new java.util.Vector();
		vector.add(new Packet((short) 22, PacketEncoder.buildGameInfo(appKey, appSecret)));
		String params[] = (new String[] { (new StringBuilder()).append(22).toString(), appKey, appSecret });
		sendPacket(vector, 22, params);
	}

	/**
	 * Drops the static references to the form fields and the saved values, so the next form starts
	 * empty and closed dialogs' views are no longer held by these statics.
	 */
	protected static void clearFormFields() {
		accountInput = null;
		passwordInput = null;
		confirmPasswordInput = null;
		emailInput = null;
		savedUserName = null;
		savedPassword = null;
		savedConfirmPassword = null;
		savedEmail = null;
	}

	/**
	 * Three bottom buttons: the one at menuPage uses its d image as the normal image and the
	 * others their u image, while every button shows swmbd plus its index when pressed. Each click
	 * goes to MenuButtonClickListener with its index.
	 */
	private View buildTabBar(SocialWeActivity activity) {
		TableLayout tablelayout = new TableLayout(activity);
		TableRow tablerow = new TableRow(activity);
		for (int i = 0; i < 3; i++) {
			String text = null;
			int colorA = 0;
			int colorB = 0;
			String imageA = (new StringBuilder()).append("swmb").append(i != menuPage ? "u" : "d").append(i).append(".png").toString();
			String imageB = (new StringBuilder()).append("swmbd").append(i).append(".png").toString();
			Button button = createImageButton(activity, text, colorA, colorB, imageA, imageB); 
			// Height is 50 dip converted to pixels for this device.
			button.setHeight(DeviceId.dipToPx(activity, 50.0F));
			button.setOnClickListener(new MenuButtonClickListener(this, i, activity));
			tablerow.addView(button);
		}

		tablelayout.addView(tablerow);
		tablelayout.setStretchAllColumns(true);
		return tablelayout;
	}
	
	/**
	 * Change-password form: an account field with suggestions from stored account names, a
	 * password field and a row of two buttons; it reassigns the static accountInput and
	 * passwordInput.
	 */
	private static View buildChangePasswordForm(SocialWeActivity activity) {
		ScrollView scrollview = new ScrollView(activity);
		TableLayout changePasswordTable = new TableLayout(activity);
		TableLayout inputTable = new TableLayout(activity);
		TableRow userNameRow = new TableRow(activity);
		TextView username = new TextView(activity);
		username.setText(AppConfig.TEXT_ACCOUNT[AppConfig.language]);
		username.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		userNameRow.addView(username);
		int usercount = LoginStore.getCount();
		String[] accountr = null;
		if (usercount > 0) {
			accountr = new String[usercount];
			for (int i = 0; i < usercount; i++)
				accountr[i] = LoginStore.getAccountAt(i);
		}
		accountInput = createAccountField(activity, 1, accountr, AppConfig.TEXT_EMAIL[AppConfig.language]);
		userNameRow.addView(accountInput);
		setMargins(accountInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		userNameRow.setGravity(Gravity.CENTER_VERTICAL);
		inputTable.addView(userNameRow);
		TableRow passwordRow = new TableRow(activity);
		TextView password = new TextView(activity);
		password.setText(AppConfig.TEXT_PASSWORD[AppConfig.language]);
		password.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		passwordRow.addView(password);
		passwordInput = createInputField(activity, 2);
		passwordRow.addView(passwordInput);
		setMargins(passwordInput, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		inputTable.addView(passwordRow);
		inputTable.setColumnStretchable(1, true);
		changePasswordTable.addView(inputTable);
		TableLayout actionTable = new TableLayout(activity);
		TableRow actionRow = new TableRow(activity);
		Button submitButton = new Button(activity);
		submitButton.setText(AppConfig.TEXT_FORGOT_PASSWORD[AppConfig.language]);
		actionRow.addView(submitButton);
		Button cancelButton = new Button(activity);
		cancelButton.setText(AppConfig.TEXT_LOGIN[AppConfig.language]);
		actionRow.addView(cancelButton);
		actionTable.addView(actionRow);
		actionTable.setStretchAllColumns(true);
		changePasswordTable.addView(actionTable);
		scrollview.addView(changePasswordTable);
		return scrollview;
	}
	
	/**
	 * Closes the shared dialog; errors from dismiss are ignored.
	 */
	public static void dismissDialog() {
		if (currentDialog != null) {
			try {
				currentDialog.dismiss();
				currentDialog = null;
			} catch (Exception exception) {
			}
		}
	}
	
	/**
	 * Reads the screen size and derives padding from the shorter side against 480: a 320x480
	 * screen gives 12 * 320 / 480 = 8, and a 480x800 screen gives 12. Called from onCreate and
	 * onResume so the values match the screen each time it shows.
	 */
	private void updateScreenMetrics() {
		Display display = getWindowManager().getDefaultDisplay();
		AppConfig.screenWidth = display.getWidth();
		AppConfig.screenHeight = display.getHeight();
		int height = Math.min(480, 800);
		AppConfig.padding = (byte) (12 * (float) Math.min(AppConfig.screenWidth, AppConfig.screenHeight) / height);
	}
	
	// Tracks the width taken in a row: op 0 resets, op > 0 adds, op < 0 subtracts; returns what is left of clip
	public final int adjustScrollOffset(int op, int size, int clip) {
		if (op == 0) {
			scrollOffset = size;
		} else if (op > 0) {
			scrollOffset += size;
		} else {
			scrollOffset -= size;
		}
		// For example, a reset to 24 followed by adding 72 and 44 leaves 480 - 140 = 340 when clip
		// is 480.
		return clip - scrollOffset;
	}

	/**
	 * Finds a bitmap by the file name after the last slash, in this order: AppConfig.getBitmap,
	 * this instance's cache, the SD card folder, then the server's /swimage/image/ path with the
	 * full name. The name is marked as tried before loading, so one that fails both disk and
	 * network returns null on later calls without retrying, while a success is found in the cache
	 * next time.
	 */
	public final Bitmap loadBitmap(String imageName) {
		String filename = imageName.substring(imageName.lastIndexOf("/") + 1);
		Bitmap bitmap = AppConfig.getBitmap(filename);
		if (bitmap == null) {
			bitmap = (Bitmap) bitmapCache.get(filename);
			if (bitmap == null && missingImages.get(filename) == null) {
				missingImages.put(filename, true);
				Bitmap loaded = BitmapFactory.decodeFile((new StringBuilder("/sdcard/gamewe/image/")).append(filename).toString());
				if (loaded != null) {
					bitmap = scaleAndCacheBitmap(filename, loaded);
				} else {
					NetClient.getInstance();
					String serverUrl = String.valueOf(NetClient.getServerUrl());
					loaded = DeviceId.loadBitmapFromUrl((new StringBuilder(serverUrl)).append("/swimage/image/").append(imageName).toString());
					if (loaded != null) {
						bitmap = scaleAndCacheBitmap(filename, loaded);
					} else {
						bitmap = null;
					}
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Scales against a 480x800 reference: x by the shorter side over 480, y by the longer side
	 * over 800, so a 320x480 screen gives 0.667 and 0.6. Scaling is skipped whenever the shorter
	 * side is 480, even when the longer side differs, as on 480x854; the result is cached under
	 * key either way.
	 */
	protected final Bitmap scaleAndCacheBitmap(String key, Bitmap bitmap) {
		int min = Math.min(480, 800);
		int i = Math.min(AppConfig.screenWidth, AppConfig.screenHeight);
		if (min != i) {
			int j = Math.max(480, 800);
			int k = Math.max(AppConfig.screenWidth, AppConfig.screenHeight);
			float scaleX = (float) i / (float) min;
			float scaleY = (float) k / (float) j;
			bitmap = DeviceId.scaleBitmap(bitmap, scaleX, scaleY);
		}
		bitmapCache.put(key, bitmap);
		return bitmap;
	}
	
	/**
	 * Draws a number as one image per decimal digit, named image plus the digit plus .png, over a
	 * background image; 305 with image n uses n3.png, n0.png, n5.png. A negative number fails in
	 * parseInt on the minus sign.
	 */
	public final View createNumberView(Context context, int number, String image, String background) {
		TableLayout tablelayout = new TableLayout(context);
		TableRow tablerow = new TableRow(context);
		tablerow.setGravity(Gravity.CENTER);
		String digits = String.valueOf(number);
		for (int i = 0; i < digits.length(); i++) {
			int j = Integer.parseInt((new StringBuilder()).append("").append(digits.charAt(i)).toString());
			ImageView imageview = new ImageView(context);
			imageview.setImageBitmap(loadBitmap((new StringBuilder(String.valueOf(image))).append(j).append(".png").toString()));
			tablerow.addView(imageview);
		}

		tablerow.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		tablelayout.addView(tablerow);
		tablelayout.setGravity(Gravity.CENTER);
		tablelayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(background)));
		return tablelayout;
	}
	
	/**
	 * Row with icon, title, description, an optional five-star rating and an optional trailing
	 * button image. The padding, icon and button widths are summed through adjustScrollOffset so
	 * both text views are capped to what remains: with screenWidth 480, padding 12, icon 48 and
	 * button 20 that is 480 - (24 + 72 + 44) = 340.
	 */
	protected final View createRatedItem(Context context, Bitmap icon, String desc, String title, int vote, String bg_up, String bg_down, String button) {
		adjustScrollOffset(0, AppConfig.padding << 1, AppConfig.screenWidth);
		TableLayout tablelayout = new TableLayout(context);
		TableRow tablerow = new TableRow(context);
		ImageView imageview = new ImageView(context);
		imageview.setImageBitmap(icon);
		imageview.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		tablerow.addView(imageview);
		adjustScrollOffset(1, icon == null ? 0 : icon.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		TableLayout tableLayoutWrap = new TableLayout(context);
		tableLayoutWrap.setColumnStretchable(1, true);
		tableLayoutWrap.setOrientation(LinearLayout.VERTICAL);
		TextView titleTextView = new TextView(context);
		titleTextView.setText(title);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextView.getTextSize() * 1.2F);
		titleTextView.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		titleTextView.setTextColor(AppConfig.titleColor);
		tableLayoutWrap.addView(titleTextView);
		TextView descTextview = new TextView(context);
		descTextview.setText(desc);
		descTextview.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		descTextview.setTextColor(AppConfig.textColor);
		tableLayoutWrap.addView(descTextview);
		// A negative vote means the row has no stars.
		if (vote >= 0) {
			LinearLayout linearLayoutWrap = new LinearLayout(context);
			for (int j = 0; j < 5; j++) {
				int starScore = starState(vote, j);
				ImageView imageview5 = new ImageView(context);
				Bitmap starBitmap = loadBitmap((new StringBuilder("swstar")).append(starScore).append(".png").toString());
				imageview5.setImageBitmap(starBitmap);
				linearLayoutWrap.addView(imageview5);
			}
			linearLayoutWrap.setPadding(AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
			tableLayoutWrap.addView(linearLayoutWrap);
		}
		tablerow.addView(tableLayoutWrap);
		if (button != null) {
			ImageView imageview_bitmap = new ImageView(context);
			Bitmap bitmap2 = loadBitmap(button);
			imageview_bitmap.setImageBitmap(bitmap2);
			imageview_bitmap.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			tablerow.addView(imageview_bitmap);
			adjustScrollOffset(1, bitmap2 == null?0:bitmap2.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		}
		tablerow.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.addView(tablerow);
		tablelayout.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.setColumnStretchable(1, true);
		tablelayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(bg_up)));
		setTouchImages(tablelayout, bg_up, bg_down);
		// Adding 0 with op 1 changes nothing and just reads the remaining width.
		titleTextView.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		descTextview.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		return tablelayout;
	}
	
	/**
	 * Same width accounting as createRatedItem, without a rating row; a null avatar reserves no
	 * icon width.
	 */
	protected final View createItem(Context context, Bitmap avatar, String title, String desc, String bg_up, String bg_down, String button) {
		adjustScrollOffset(0, AppConfig.padding << 1, AppConfig.screenWidth);
		TableLayout tableLayout = new TableLayout(context);
		TableRow tablerow = new TableRow(context);
		ImageView imageview = new ImageView(context);
		imageview.setImageBitmap(avatar);
		imageview.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		tablerow.addView(imageview);
		adjustScrollOffset(1, avatar==null?0:avatar.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		TableLayout tableLayoutWrap = new TableLayout(context);
		TextView titleTextView = new TextView(context);
		titleTextView.setText(title);
		titleTextView.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, 0);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextView.getTextSize() * 1.2F);
		titleTextView.setTextColor(AppConfig.titleColor);
		tableLayoutWrap.addView(titleTextView);
		TextView descTextView = new TextView(context);
		descTextView.setText(desc);
		descTextView.setPadding(AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
		descTextView.setTextColor(AppConfig.textColor);
		tableLayoutWrap.addView(descTextView);
		tablerow.addView(tableLayoutWrap);
		if (button != null) {
			ImageView imageview3 = new ImageView(context);
			Bitmap bitmap1 = loadBitmap(button);
			imageview3.setImageBitmap(bitmap1);
			imageview3.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			tablerow.addView(imageview3);
			adjustScrollOffset(1, bitmap1 == null?0:bitmap1.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		}
		tablerow.setGravity(Gravity.CENTER_VERTICAL);
		tableLayout.addView(tablerow);
		tableLayout.setColumnStretchable(1, true);
		tableLayout.setGravity(Gravity.CENTER_VERTICAL);
		tableLayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(bg_up)));
		setTouchImages(tableLayout, bg_up, bg_down);
		titleTextView.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		descTextView.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		return tableLayout;
	}
	
	/**
	 * Row of images followed by a title and an optional button. The title sits in column l, right
	 * after the images, which is why that column stretches; each image's width plus padding counts
	 * toward the reserved width.
	 */
	protected final View createMultiImageItem(Context context, Bitmap images[], String title, String bg_up, String bg_down, String button) {
		adjustScrollOffset(0, AppConfig.padding << 1, AppConfig.screenWidth);
		TableLayout tablelayout = new TableLayout(context);
		TableRow tablerow = new TableRow(context);
		int l = images != null ? images.length : 0;
		for (int i1 = 0; i1 < l; i1++) {
			ImageView imageview = new ImageView(context);
			imageview.setImageBitmap(images[i1]);
			imageview.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
			tablerow.addView(imageview);
			adjustScrollOffset(1, images[i1] == null?0:images[i1].getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		}
		TextView textview2 = new TextView(context);
		textview2.setText(title);
		textview2.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		textview2.setTextColor(AppConfig.titleColor);
		tablerow.addView(textview2);
		if (button != null) {
			ImageView imageview3 = new ImageView(context);
			Bitmap bitmap1 = loadBitmap(button);
			imageview3.setImageBitmap(bitmap1);
			imageview3.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			tablerow.addView(imageview3);
			adjustScrollOffset(1, bitmap1 == null?0:bitmap1.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		}
		tablerow.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.addView(tablerow);
		tablelayout.setColumnStretchable(l, true);
		tablelayout.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(bg_up)));
		setTouchEffect(tablelayout, 0, 0, bg_up, bg_down);
		textview2.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		return tablelayout;
	}
	
	/**
	 * One SelectableButton per label; listeners needs at least as many entries as labels. The tab
	 * at selectedTab starts selected, and the buttons are kept in tabButtons for selectTab.
	 */
	protected final View createTabBar(Context context, String labels[], android.view.View.OnClickListener listeners[]) {
		TableLayout tablelayout = new TableLayout(context);
		TableRow tablerow = new TableRow(context);
		int j = labels.length;
		tabButtons = new SelectableButton[j];
		for (int i = 0; i < j; i++) {
			tabButtons[i] = new SelectableButton(context, labels[i], 0xff000000, 0xff888888, DeviceId.toDrawable(loadBitmap("swtabd.png")), DeviceId.toDrawable(loadBitmap("swtabu.png")), i == selectedTab);
			tabButtons[i].setOnClickListener(listeners[i]);
			tablerow.addView(tabButtons[i]);
		}

		tablerow.setGravity(Gravity.CENTER);
		tablelayout.addView(tablerow);
		tablelayout.setStretchAllColumns(true);
		tablelayout.setGravity(Gravity.CENTER);
		return tablelayout;
	}
	
	/**
	 * Game detail block: icon, name, owner or vendor, stars, then optional rows for achievements
	 * and friends wired to AchievementsClickListener and FriendsClickListener with the given user
	 * and game. The two optional rows are added inside the inner table, under the icon row.
	 */
	protected final View createGameItem(final SocialWeActivity activity, final TableGame game, final TableUser user, boolean isFriendList, boolean canPlay) {
		LinearLayout linearlayout = new LinearLayout(activity);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		TableLayout tablelayout = new TableLayout(activity);
		TableRow tablerow = new TableRow(activity);
		ImageView iconImageView = new ImageView(activity);
		Bitmap icon = loadBitmap(game.icon);
		iconImageView.setImageBitmap(icon);
		iconImageView.setPadding(AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
		tablerow.addView(iconImageView);

		TableLayout tableLayoutWrap2 = new TableLayout(activity);
		TableRow tablerow1 = new TableRow(activity);
		TextView gameNameTextView = new TextView(activity);
		gameNameTextView.setText(game.name);
		gameNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameNameTextView.getTextSize() * 1.2F);
		gameNameTextView.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		gameNameTextView.setTextColor(AppConfig.titleColor);
		tablerow1.addView(gameNameTextView);
		// The download button appears only when the game has a non-empty url and its package is
		// not installed on the device.
		if (game.url != null && game.url.length() > 0 && !DeviceId.isPackageInstalled(this, game.packagename)) {
			Button button1 = createButton(this, AppConfig.TEXT_DOWNLOAD[AppConfig.language], 0xff000000, "swdlu.png", "swdld.png");
			button1.setOnClickListener(new DownloadClickListener(this, game, activity));
			tablerow1.addView(button1);
		}
		tableLayoutWrap2.addView(tablerow1);
		TableRow tablerowWrap1 = new TableRow(activity);
		TextView gameOwnerTextView = new TextView(activity);
		gameOwnerTextView.setText(game.owner != null && game.owner.length() > 0 ? game.owner : game.vendor);
		gameOwnerTextView.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		gameOwnerTextView.setTextColor(AppConfig.textColor);
		tablerowWrap1.addView(gameOwnerTextView);
		tableLayoutWrap2.addView(tablerowWrap1);
		byte vote = game.rating;
		if (vote >= 0) {
			LinearLayout linearLayoutWrap = new LinearLayout(activity);
			for (int j = 0; j < 5; j++) {
				int starScore = starState(vote, j);
				ImageView imageview5 = new ImageView(activity);
				imageview5.setImageBitmap(loadBitmap((new StringBuilder("swstar")).append(starScore).append(".png").toString()));
				linearLayoutWrap.addView(imageview5);
			}
			linearLayoutWrap.setPadding(AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
			tableLayoutWrap2.addView(linearLayoutWrap);
		}
		tableLayoutWrap2.setColumnStretchable(1, true);
		tableLayoutWrap2.setGravity(Gravity.CENTER_VERTICAL);
		tablerow.addView(tableLayoutWrap2);
		tablerow.setGravity(Gravity.CENTER_VERTICAL);
		tablelayout.addView(tablerow);
		tablelayout.setColumnStretchable(1, true);
		tablelayout.setGravity(Gravity.CENTER_VERTICAL);
		linearlayout.addView(tablelayout);
		if (isFriendList) {
			Bitmap bitmap = loadBitmap("swia.png");
			// The achievements and friends rows use the top and middle backgrounds of a three-row
			// list, swkt and swkc.
			View view4 = createMultiImageItem(activity, new Bitmap[] { bitmap
			        }, AppConfig.TEXT_ACHIEVEMENTS[AppConfig.language], getButtonImageName(3, 0, true), getButtonImageName(3, 0, false), "swkl.png");
			view4.setOnClickListener(new AchievementsClickListener(this, user, activity, game));
			tablelayout.addView(view4);
			setMargins(view4, AppConfig.padding, AppConfig.padding / 2, AppConfig.padding, 0);
		}
		if (canPlay) {
			Bitmap bitmap1 = loadBitmap("swil.png");
			View view5 = createMultiImageItem(activity, new Bitmap[] { bitmap1
			        }, AppConfig.TEXT_FRIENDS[AppConfig.language], getButtonImageName(3, 1, true), getButtonImageName(3, 1, false), "swkl.png");
			view5.setOnClickListener(new FriendsClickListener(this, user, activity, game));
			tablelayout.addView(view5);
			setMargins(view5, AppConfig.padding, 0, AppConfig.padding, 0);
		}
		return linearlayout;
	}
	
	/**
	 * The text is black in both states; textColor does not affect it.
	 */
	protected final Button createButton(Context context, String title, int textColor, String normalImage, String pressedImage) {
		return createImageButton(context, title, 0xff000000, 0xff000000, normalImage, pressedImage);
	}
	
	// 初始化-- 子类可以重写-----------------------------------
	protected void onPrepare() {
	}
	
	/**
	 * Posts the user id, game id and add flag to GameUpdateHandler, so the update runs on the
	 * thread that owns that handler rather than the caller's.
	 */
	protected final void postGameUpdate(int userId, String gameid, boolean uploadRecommend) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("userid", userId);
		data.putString("gameid", gameid);
		data.putBoolean("add", uploadRecommend);
		msg.setData(data);
		messageHandler.sendMessage(msg);
	}

	/**
	 * Opens an indeterminate, cancelable progress dialog only when none is open; a second call
	 * while one shows keeps the first title and message.
	 */
	protected final void showProgressDialog(Context context, String title, String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}
	
	/**
	 * Marks only the tab at position as selected; a position out of range clears every tab, and no
	 * tabs at all is a no-op.
	 */
	public final void selectTab(int position) {
		int length = tabButtons == null ? 0 : tabButtons.length;
		for (int i = 0; i < length; i++)
			tabButtons[i].setSelected(i == position);
	}

	protected final void setTouchEffect(View view, int normalColor, int pressedColor, String normalImage, String pressedImage) {
		// The listener gets both image names and colors plus the view, so it can swap the view's
		// look between pressed and normal.
		view.setOnTouchListener(new TouchEffectListener(this, pressedImage, normalImage, pressedColor, view, normalColor));
	}

	public final void setTouchImages(View view, String normalImage, String pressedImage) {
		setTouchEffect(view, 0, 0, normalImage, pressedImage);
	}
	
	/**
	 * Sends an empty message to RefreshHandler, which performs the avatar refresh.
	 */
	public final void refreshAvatar() {
		refreshHandler.sendMessage(refreshHandler.obtainMessage());
	}

	/**
	 * showToast, showProgressMessage and showDialogMessage pack their arguments into a Bundle and
	 * post them to ToastHandler, ProgressHandler or DialogHandler, so response handlers request UI
	 * without building views themselves.
	 */
	protected final void showToast(String text, int duration) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("toastMessage", text);
		data.putInt("toastDuration", duration);
		msg.setData(data);
		toastHandler.sendMessage(msg);
	}
	
	public final void showProgressMessage(String title, String message) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("progressTitle", title);
		data.putString("progressMessage", message);
		msg.setData(data);
		progressHandler.sendMessage(msg);
	}
	
	protected final void showDialogMessage(String title, String message, int icon) {
		Message msg = new Message();
		Bundle data = new Bundle();

		data.putString("dialogTitle", title);
		data.putString("dialogMessage", message);
		data.putInt("dialogIcon", icon);

		msg.setData(data);
		dialogHandler.sendMessage(msg);
	}
	
	/**
	 * Always uses the alert icon; the icon argument is not passed on.
	 */
	protected final void showAlert(SocialWeActivity activity, String title, String message, int icon, boolean silentMode) {
		Dialog dialog = createDialog(activity, 1, title, message, android.R.drawable.ic_dialog_alert, silentMode);
		dialog.show();
	}
	
	public final void showDialog(SocialWeActivity activity, byte type){
		showDialogType(activity, type, null, false);
	}
	
	/**
	 * Records the type, closes any progress dialog and the current dialog, then keeps the new one
	 * in currentDialog, so at most one dialog from here is open. Any exception, including the one
	 * from calling show on the null that createDialog returns for an unknown type, is swallowed
	 * and nothing appears.
	 */
	public final void showDialogType(SocialWeActivity activity, byte type, String title, boolean silentMode) {
		try {
			pendingDialogType = type;
			dismissProgressDialog();
			dismissDialog();
			currentDialog = createDialog(activity, type, title, null, -1, silentMode);
			currentDialog.show();
		} catch (Exception e) {}
	}

	/**
	 * Sets the whole screen: a top bar with the title on the left, the user name centered when
	 * signed in and an exit icon on the right; a title row with back button, title and action
	 * button; the content taking the leftover height; and the bottom bar from buildTabBar.
	 */
	public final void buildPageLayout(SocialWeActivity activity, View content, String leftButtonTitle, String title, String rightButtonTitle, android.view.View.OnClickListener rightButtonListener) {
		LinearLayout rootLayout = new LinearLayout(activity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		TableUser tableuser = AppConfig.getUser();
		String userName = tableuser == null ? null : tableuser.name;

		LinearLayout topbar = new LinearLayout(activity);
		topbar.setOrientation(LinearLayout.HORIZONTAL);

		new LinearLayout(activity).setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout topbarRelativeLayout = new RelativeLayout(activity);

		TextView textview = new TextView(activity);
		textview.setText(title);
		textview.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		textview.setTextColor(0xffffffff);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutparams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutparams2.addRule(RelativeLayout.CENTER_VERTICAL);
		textview.setLayoutParams(layoutparams2);
		topbarRelativeLayout.addView(textview);
		// The user name is shown only while AppConfig.userId is positive.
		if (AppConfig.userId > 0) {
			TextView textview1 = new TextView(activity);
			textview1.setText(userName);
			textview1.setTextSize(1.2F * textview1.getTextSize());
			textview1.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
			textview1.setTextColor(0xffffffff);
			textview1.setGravity(Gravity.CENTER_VERTICAL);
			android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutparams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutparams3.addRule(RelativeLayout.CENTER_VERTICAL);
			textview1.setLayoutParams(layoutparams3);
			topbarRelativeLayout.addView(textview1);
		}

		ImageView imageview1 = new ImageView(activity);
		imageview1.setImageBitmap(loadBitmap("swexitu.png"));
		setTouchImages(imageview1, "swexitu.png", "swexitd.png");
		imageview1.setOnClickListener(new ExitClickListener(this));
		imageview1.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutparams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutparams4.addRule(RelativeLayout.CENTER_VERTICAL);
		imageview1.setLayoutParams(layoutparams4);
		topbarRelativeLayout.addView(imageview1);

		topbarRelativeLayout.setLayoutParams(LAYOUT_PARAMS_FILL_WRAP);
		topbar.addView(topbarRelativeLayout);

		topbar.setGravity(Gravity.CENTER_VERTICAL);
		topbar.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap("swbgtop.png")));
		rootLayout.addView(topbar);

		// Content title
		{
			Button button = null;

			LinearLayout pageTitleLayout = new LinearLayout(activity);

			pageTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
			pageTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
			if (leftButtonTitle != null) {
				button = createButton(this,
						leftButtonTitle,
						0xff000000, "swbacku.png", "swbackd.png");	
				button.setOnClickListener(new BackClickListener(this, activity));
				pageTitleLayout.addView(button);
				ViewGroup.MarginLayoutParams marginlayoutparams1 = (ViewGroup.MarginLayoutParams)button
						.getLayoutParams();
				marginlayoutparams1.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			}else{
				// With no back title an invisible placeholder button is still added; INVISIBLE
				// keeps its space, so the title stays centered between the two buttons.
				button = createButton(this, "back", 0xff000000,
						"swbacku.png", "swbackd.png");
				pageTitleLayout.addView(button);
				ViewGroup.MarginLayoutParams marginlayoutparams1 = (ViewGroup.MarginLayoutParams)button
						.getLayoutParams();
				marginlayoutparams1.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
				button.setVisibility(View.INVISIBLE);
			}

			TextView pageTextView = new TextView(activity);
			pageTextView.setText(title);
			pageTextView.setGravity(Gravity.CENTER);
			pageTextView.setTextColor(AppConfig.titleColor);

			pageTextView
					.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
			pageTitleLayout.addView(pageTextView);

			Button rightButton = null;

			// The action button needs both a title and a listener; if either is missing, an
			// invisible placeholder keeps the row balanced.
			if (rightButtonTitle == null || rightButtonListener == null) {
				rightButton = createButton(this, "action",
						0xff000000, "swactu.png", "swactd.png");
				pageTitleLayout.addView(rightButton);
				ViewGroup.MarginLayoutParams marginlayoutparams2 = (ViewGroup.MarginLayoutParams) rightButton
						.getLayoutParams();
				marginlayoutparams2.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
				rightButton.setVisibility(View.INVISIBLE);
			}else{
				rightButton = createButton(this, rightButtonTitle,
						0xff000000, "swactu.png", "swactd.png");
				rightButton.setOnClickListener(rightButtonListener);
				pageTitleLayout.addView(rightButton);
				ViewGroup.MarginLayoutParams marginlayoutparams2 = (ViewGroup.MarginLayoutParams) rightButton
						.getLayoutParams();
				marginlayoutparams2.setMargins(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			}

			pageTitleLayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap("swbgtitle.png")));
			rootLayout.addView(pageTitleLayout);

		}

		// Weighted params let the content fill the height between the title row and the bottom
		// bar.
		content.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
		rootLayout.addView(content);
		rootLayout.addView(buildTabBar(activity));

		rootLayout.setBackgroundColor(AppConfig.backgroundColor);
		activity.setContentView(rootLayout);
	}

	/**
	 * Tries to open the url with a VIEW intent. If that throws, text without <gw> is shown in a
	 * message dialog, and text with <gw> is split into label and target pairs for the link
	 * chooser: A<gw>x<gw>B<gw>y gives labels A, B and targets x, y. An odd number of parts shows
	 * nothing.
	 */
	public final void openUrl(SocialWeActivity activity, String url) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			activity.startActivity(intent);
		} catch (Exception exception) {
			if (url.indexOf("<gw>") < 0) {
				showDialogMsg(activity, null, url, android.R.drawable.ic_dialog_info);
			} else {
				String linklist[] = url.split("<gw>");
				if (linklist != null && linklist.length % 2 == 0) {
					int j = linklist.length;
					menuLabels = new String[j / 2];
					menuTargets = new String[j / 2];
					for (int i = 0; i < j / 2; i++) {
						menuLabels[i] = linklist[i << 1];
						menuTargets[i] = linklist[(i << 1) + 1];
					}
					showDialog(activity, (byte) 12);
				}
			}
		}
	}
	
	public final void showDialogMsg(SocialWeActivity activity, String title, String message, int icon) {
		Dialog dialog = createDialog(activity, 1, title, message, icon, false);
		dialog.show();
	}
	
	/**
	 * Adds one clickable row per user with its icon, name and sign; each row's background depends
	 * on its place in the list through getButtonImageName. A null list or parent adds nothing.
	 */
	protected final void addUserItems(SocialWeActivity activity, ArrayList userlist,
			LinearLayout parent) {
		if (userlist == null || parent == null)
			return;
		int userslistsize = userlist.size();
		if (userslistsize > 0) {
			for (int j = 0; j < userslistsize; j++) {
				final TableUser tableuser = (TableUser) userlist.get(j);
				View view = createItem(activity,
						loadBitmap(tableuser.icon), tableuser.name,
						tableuser.sign, getButtonImageName(userlist.size(), j, true),
						getButtonImageName(userlist.size(), j, false),
						"swkl.png");
				view.setOnClickListener(new UserItemClickListener(this, activity, tableuser));

				addWithMargins(parent, view, AppConfig.padding, 0, AppConfig.padding, 0);
			}
		}
	}
	
	/**
	 * Adds one rated row per game; the description is the owner, or the vendor when the owner is
	 * empty.
	 */
	protected final void addGameItems(SocialWeActivity activity, ArrayList gamelist,
			LinearLayout parent) {
		if (gamelist == null || parent == null)
			return;
		int gamelistsize = gamelist.size();
		if (gamelistsize > 0) {
			for (int i = 0; i < gamelistsize; i++) { 
				final TableGame tablegame = (TableGame) gamelist.get(i);
				View view = createRatedItem(activity,
						loadBitmap(tablegame.icon),
						tablegame.owner != null && tablegame.owner.length() > 0 ? tablegame.owner : tablegame.vendor,
						tablegame.name, tablegame.rating,
						getButtonImageName(gamelistsize, i, true),
						getButtonImageName(gamelistsize, i, false),
						"swkl.png");
				view.setOnClickListener(new GameItemClickListener(this, activity, tablegame));

				addWithMargins(parent, view, AppConfig.padding, 0, AppConfig.padding, 0);
			}
		}
	}
	
	/**
	 * Sets exitRequested before finishing, which makes each parent's onActivityResult treat a
	 * cancelled result as RESULT_OK and finish too, so the chain of screens closes.
	 */
	protected void finishWithResult() {
		AppConfig.exitRequested = true;
		setResult(RESULT_OK);
		GWSDK.isInGamewe = false;
		finish();
	}
	// 定义消息处理----------------------------
	public Handler sessionHandler;

	private Handler loginHandler;

	/**
	 * Created in the field initializer; the other handlers are built in the constructor.
	 */
	private Handler messageHandler = new GameUpdateHandler(this);
	private Handler dialogHandler;
	private Handler progressHandler;
	private Handler toastHandler;
	private Handler refreshHandler;

	// 初始化----------------------------------------------------------

	public SocialWeActivity() {
		// DeviceId.init runs before any handler is created.
		DeviceId.init();
		loginHandler = new LoginHandler(this);
		sessionHandler = new SessionHandler(this);
		dialogHandler = new DialogHandler(this);
		progressHandler = new ProgressHandler(this);
		toastHandler = new ToastHandler(this);
		refreshHandler = new RefreshHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation is fixed from AppConfig before super.onCreate, and the window feature
		// request comes before buildPageLayout calls setContentView, as Android requires.
		if (getRequestedOrientation() != (AppConfig.landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
			if (AppConfig.landscape) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AppConfig.fullScreen) { // 全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		updateScreenMetrics();
		Intent intent = getIntent();

		// Extras arrive as strings; a value that fails to parse leaves the field's default.
		String menuButtonId = intent.getStringExtra("Key_MenuButtonID");
		if (menuButtonId != null) {
			try {
				menuPage = Integer.parseInt(menuButtonId);
			} catch (Exception exception) {
			}
		}
		String rootPageExtra = intent.getStringExtra("Key_RootPage");
		if (rootPageExtra != null) {
			try {
				rootPage = Boolean.parseBoolean(rootPageExtra);
			} catch (Exception exception1) {
			}
		}
		// Key_SetResult sets the result this screen reports unless something sets another; screens
		// opened with -1, which is RESULT_OK, make their parent finish when they close.
		String resultCode = intent.getStringExtra("Key_SetResult");
		if (resultCode != null)
			try {
				setResult(Integer.parseInt(resultCode));
			} catch (Exception exception2) {
			}
		currentUser = (TableUser) intent.getParcelableExtra("Key_InfoUser");
		currentGame = (TableGame) intent.getParcelableExtra("Key_InfoGame");
		// Registers as the activity and response listener of the shared NetClient; onStart repeats
		// this so the screen coming to the front is registered again.
		NetClient.getInstance().setActivity(this);
		NetClient.getInstance().setListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, used by startActivityWithExtras, is handled. Result -3 finishes
		// this screen; -2 is passed up and finishes only when this is neither a root page nor the
		// task root; RESULT_OK (-1) is passed up and finishes; anything else, such as a plain
		// cancel, keeps this screen open.
		switch (requestCode) {
		case 0:
			// Once finishWithResult has set exitRequested, a cancelled child result counts as
			// RESULT_OK so the whole chain closes.
			if (AppConfig.exitRequested && resultCode == 0) {
				resultCode = RESULT_OK;
			}
			switch (resultCode) {
			case -3:
				break;
			case -2:
				setResult(resultCode);
				if (!rootPage && !isTaskRoot()) {
					break;
				}
				return;
			case RESULT_OK:
				setResult(resultCode);
				break;
			default:
				return;
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAdEvent(int event) {
	}

	@Override
	public void onAdStatus(int status) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a root page or the task root, Back opens the exit confirmation, dialog type 6,
		// instead of the default handling.
		if ((rootPage || isTaskRoot()) && keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(SocialWeActivity.this, (byte) 6);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt each time the menu opens so it shows Login/Register or Logout for the current
		// AppConfig.userId. There are always exactly three items, so index 2 is Exit.
		menu.clear();
		menu.add(0, 0, 0, AppConfig.TEXT_ABOUT[AppConfig.language]);
		menu.getItem(0).setIcon(android.R.drawable.ic_menu_help);

		if (AppConfig.userId <= 0) {
			menu.add(1, 1, 0,
					(new StringBuilder(String.valueOf(AppConfig.TEXT_LOGIN[AppConfig.language])))
							.append("/").append(AppConfig.TEXT_REGISTER[AppConfig.language]).toString());
		} else {
			menu.add(2, 2, 0, AppConfig.TEXT_LOGOUT[AppConfig.language]);
		}
		menu.add(4, 4, 0, AppConfig.TEXT_EXIT[AppConfig.language]);
		menu.getItem(2).setIcon(
				android.R.drawable.ic_lock_power_off);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
    		case 0:
    			ScrollView scrollview = new ScrollView(this);
    			LinearLayout alertWithLogoTermLayout = new LinearLayout(this);
    			alertWithLogoTermLayout.setOrientation(LinearLayout.VERTICAL);

    			// add version
    			TextView versionView = new TextView(SocialWeActivity.this);
    			// The version text is a fixed string passed into the localized format.
    			versionView.setText(String.format(AppConfig.TEXT_VERSION_FORMAT[AppConfig.language], " 1.6.110504"));
    			versionView.setTextColor(0xffffffff);
    			addWithMargins(alertWithLogoTermLayout, versionView, AppConfig.padding, AppConfig.padding,
    					AppConfig.padding, AppConfig.padding);
    			
    			WebView licenseView = new WebView(SocialWeActivity.this);
    			licenseView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/license_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_LICENSE[AppConfig.language] + "</a>", "text/html", "UTF-8", null);
    			licenseView.setBackgroundColor(0);
    			addWithMargins(alertWithLogoTermLayout, licenseView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
    			
    			WebView serviceView = new WebView(SocialWeActivity.this);
    			serviceView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/userrulers_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_USER_RULES[AppConfig.language] + "</a>", "text/html", "UTF-8", null);
    			serviceView.setBackgroundColor(0);
    			addWithMargins(alertWithLogoTermLayout, serviceView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
    			
    			WebView helpView = new WebView(SocialWeActivity.this);
    			helpView.loadDataWithBaseURL(null, "<a href='" + String.format("http://server.example:80/html/help_%s.html",AppConfig.languageCode) + "'>" + AppConfig.TEXT_HELP[AppConfig.language] + "</a>", "text/html", "utf-8", null);
    			helpView.setBackgroundColor(0);
    			addWithMargins(alertWithLogoTermLayout, helpView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);

    			scrollview.addView(alertWithLogoTermLayout);
    			// Not cancelable, so the dialog closes only through OK and
    			// AboutDialogClickListener.
    			new AlertDialog.Builder(this)
    					.setIcon(android.R.drawable.ic_dialog_info)
    					.setTitle(AppConfig.TEXT_ABOUT[AppConfig.language])
    					.setView(scrollview)
    					.setPositiveButton(AppConfig.TEXT_OK[AppConfig.language],
    							new AboutDialogClickListener(this))
    					.setCancelable(false).show();
    			break;
    		// Menu ids map to dialog types: 1 to login, 2 to logout confirmation, 4 to exit
    		// confirmation.
    		case 1:
    			showDialog(SocialWeActivity.this, (byte) 2);
    			break;
    		case 2:
    			showDialog(SocialWeActivity.this, (byte) 5);
    			break;
    		case 4:
    			showDialog(SocialWeActivity.this, (byte) 6);
    			break;
    		default:
    			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	// 窗口响应---------------------------------------------

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the pending type, refreshes screen metrics and closes dialogs left open when the
		// screen was left, before the analytics resume call.
		pendingDialogType = 0;
		updateScreenMetrics();
		dismissProgressDialog();
		dismissDialog();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the analytics resume call in onResume.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		if(adView != null)
			adView = null;
		// Releases the cached bitmaps and the tried-name markers held by this instance.
		bitmapCache.clear();
		missingImages.clear();
		
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registering again here means NetClient points at this screen whenever it becomes
		// visible, including after returning from a child screen.
		NetClient.getInstance().setActivity(this);
		NetClient.getInstance().setListener(this);
	}

	@Override
	public boolean comAddDelFriend(int seq, AddDelFriendResponse response) {
		// Shows the server message and returns false only when the result is negative and a
		// message is present; a negative result with no message still returns true.
		boolean retcode = true;
		if (response.result < 0 && response.message != null) {
			dismissProgressDialog();
			dismissDialog();
			showDialogMessage(AppConfig.TEXT_FRIENDS[AppConfig.language], response.message, android.R.drawable.ic_dialog_alert);
			retcode = false;
		}
		return retcode;
	}

	@Override
	public boolean comAutoReg(int seq, AutoRegResponse response) {
		// Accepts the response without acting on it.
		return true;
	}

	@Override
	public boolean comDownRec(int seq, DownRecResponse response) {
		return false;
	}

	@Override
	public boolean comForgot(int seq, ForgotResponse response) {
		// Always shows the server's message, whatever the result.
		dismissProgressDialog();
		AppConfig.getRequestParams(seq, 12);
		showDialogMessage(AppConfig.TEXT_FORGOT_PASSWORD[AppConfig.language], response.message, android.R.drawable.ic_dialog_info);
		return true;
	}

	@Override
	public boolean comGameInfo(int seq, GameInfoResponse response) {
		// On success rebuilds currentGame from the response, adds it through LbsRecord.addGame and
		// makes it the current game in AppConfig; a negative result changes nothing and returns
		// false.
		boolean retcode = true;
		if (response.result < 0) {
			retcode = false;
		} else {
			String gameid = response.gameId;
			String gamename = response.name;
			String vendor = response.vendor;
			String owner = response.owner;
			byte rating = response.rating;
			String packagename = response.packageName;
			boolean canPlay = response.playable > 0;
			byte recommended = response.recommended;
			String url = response.url;
			currentGame = new TableGame(gameid, url, packagename, response.icon, vendor, gamename, canPlay, rating, recommended, response.version, response.description, owner, response.category, response.size, null, null);
			LbsRecord.addGame(currentGame);
			AppConfig.gameId = gameid;
			AppConfig.setGame(currentGame);
		}
		return retcode;
	}

	@Override
	public boolean comGameList(int seq, GameListResponse response) {
		// Success when the result is not negative or there is no error message. Each icon is
		// checked by its name after the last slash and downloaded again when missing or of a
		// different size than the response reports: icon a/b/x.png is checked as x.png in
		// /sdcard/gamewe/image/ and fetched from the server's /swimage/image/a/b/x.png. The other
		// list handlers repeat this check.
		if (response.result >= 0 || response.errorMessage == null) {
			for (int k = 0; k < response.count; k++) {
				String icon = (String) response.icons.get(k);
				String filepath = icon.substring(icon.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", filepath) ||
						FileUtils.getFileSize("/sdcard/gamewe/image/", filepath) != ((Integer) response.iconSizes.get(k)).intValue()) {
					NetClient.getInstance();
					String url = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(url)).append("/swimage/image/").append(icon).toString(), "/sdcard/gamewe/image/");
				}
			}
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}

	@Override
	public boolean comGameType(int seq, GameTypeResponse response) {
		// Same icon check as comGameList; a failure closes dialogs and returns false.
		if (response.result >= 0 || response.errorMessage == null) {
			for (int k = 0; k < response.count; k++) {
				String icon = (String) response.icons.get(k);
				String filepath = icon.substring(icon.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", filepath) ||
						FileUtils.getFileSize("/sdcard/gamewe/image/", filepath) != ((Integer) response.iconSizes.get(k)).intValue()) {
					NetClient.getInstance();
					String url = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(url)).append("/swimage/image/").append(icon).toString(), "/sdcard/gamewe/image/");
				}
			}
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}

	@Override
	public boolean comGetAchieve(int seq, GetAchieveResponse response) {
		if (response.result >= 0 || response.errorMessage == null) {
			for (int k = 0; k < response.count; k++) {
				String icon = (String) response.icons.get(k);
				String filepath = icon.substring(icon.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", filepath) ||
						FileUtils.getFileSize("/sdcard/gamewe/image/", filepath) != ((Integer) response.iconSizes.get(k)).intValue()) {
					NetClient.getInstance();
					String gameurl = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(gameurl)).append("/swimage/image/").append(icon).toString(), "/sdcard/gamewe/image/");
				}
			}
			// After the icon check, stores the achievement list in currentGame and the done ids
			// for currentUser, so both must be set when this response arrives.
			currentGame.setAchieve(response.achieveIds, response.icons, response.titles, response.descriptions, response.points, response.totalPoints);
			currentGame.setUserAchieveDone(currentUser.id, response.doneIds);
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}

	@Override
	public boolean comGetLeaderItems(int seq, GetLeaderItemsResponse response) {
		if (response.result >= 0 || response.errorMessage == null) {
			for (int i = 0; i < response.count; i++) {
				String iconPath = (String) response.icons.get(i);
				String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) ||
						FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != ((Integer) response.iconSizes.get(i)).intValue()) {
					NetClient.getInstance();
					String serverUrl = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(serverUrl)).append("/swimage/image/").append(iconPath).toString(), "/sdcard/gamewe/image/");
				}
			}
			// After the icon check, stores the leaderboard entries in currentGame, which must be
			// set.
			currentGame.setLeader(response.leaderIds, response.icons, response.names, response.scores);
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}

	@Override
	public boolean comGetServer(int seq, GetServerResponse response) {
		return false;
	}

	@Override
	public boolean comGetUA(int seq, GetUAResponse response) {
		// A result that parses as an integer counts as success: the stored account for the user is
		// marked remembered and saved, the session is cleared, and GameCenter opens on menu 2 as a
		// root page with result -1. Any other text is shown in a dialog under the license title.
		dismissProgressDialog();
		dismissDialog();
		AppConfig.getRequestParams(seq, 3);
		try {
			Integer.parseInt(response.result);
			LoginStore.findById(AppConfig.userId).setRemembered(true);
			LoginStore.saveToFile();
			AppConfig.userId = 0;
			// currentUser is null by the time GameCenter opens, so no user extra is passed.
			currentUser = GWSDK.infoUser = null;
			AppConfig.setUser(null);
			startActivityWithExtras(this, GameCenter.class, new String[] { "Key_MenuButtonID", "Key_RootPage", "Key_SetResult" },
					new String[] { String.valueOf(2), String.valueOf(true), String.valueOf(-1) }, currentUser, currentGame);
		} catch (NumberFormatException e) {
			showDialogMessage(AppConfig.TEXT_LICENSE[AppConfig.language], response.result, android.R.drawable.ic_dialog_info);
		}
		return true;
	}

	@Override
	public boolean comHotspots(int seq, HotspotsResponse response) {
		return response.result >= 0;
	}

	@Override
	public boolean comHotspotsList(int seq, HotspotsListResponse response) {
		return response.result >= 0;
	}

	@Override
	public boolean comLBSort(int seq, LBSortResponse response) {
		return false;
	}

	@Override
	public boolean comLogin(int seq, LoginResponse response) {
		boolean retcode = true;
		int userid = response.userId;
		// A negative user id is a failed login: dialogs close, the icon field is shown as a toast
		// unless silent, and unless callerType is 14 the session is cleared and GameCenter opens
		// on menu 2 with Key_Login.
		if (userid < 0) {
			dismissProgressDialog();
			dismissDialog();
			if (!silentMode)
				showToast(response.icon, Toast.LENGTH_SHORT);
			if (callerType != 14) {
				AppConfig.userId = 0;
				currentUser = null;
				AppConfig.setUser(null);
				startActivityWithExtras(this, GameCenter.class,
						new String[] { "Key_MenuButtonID", "Key_RootPage",
								"Key_Login", "Key_SetResult" }, new String[] {
								String.valueOf(2), String.valueOf(true),
								String.valueOf(true), String.valueOf(-1) },
						currentUser, currentGame);
			}
			retcode = false;
			return retcode;
		}

		AppConfig.userId = userid;
		// On success the existing currentUser is updated in place, or a new one is made when there
		// is none.
		if (currentUser == null) {
			currentUser = new TableUser(userid, response.icon, response.name,
					response.email, response.sign, (byte) 1, response.level, response.exp,
					response.expMax, response.sex, response.age, response.exp,
					response.swgold);
		} else {
			currentUser.icon = currentUser.formatIconName(response.icon);
			currentUser.name = response.name;
			currentUser.email = response.email;
			currentUser.sign = response.sign;
			currentUser.sex = response.sex;
			currentUser.age = response.age;
			currentUser.level = response.level;
			currentUser.exp = response.exp;
			currentUser.expmax = response.expMax;
			currentUser.swachieve = response.exp;
		}

		AppConfig.setUser(currentUser);
		String iconPath = currentUser.icon;
		// Downloads the avatar when the local file is missing or its size differs from iconSize.
		String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);
		if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName)
				|| FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != response.iconSize) {
			NetClient.getInstance();
			String serverUrl = String.valueOf(NetClient.getServerUrl());
			FileUtils.downloadFile((new StringBuilder(serverUrl)).append(
					"/swimage/image/").append(iconPath).toString(),
					"/sdcard/gamewe/image/");
		}
		// Index 2 of the filed login arguments is the password given to sendLoginAndSync.
		String params[] = AppConfig.getRequestParams(seq, 1);
		LoginStore.saveAccount(response.name, params[2], response.email, userid, false);
		LoginStore.saveToFile();
		UserStore.saveUser(currentUser);
		clearFormFields();
		dismissProgressDialog();
		dismissDialog();
		// The add flag is true when getUploaded reports this game as not yet uploaded for the
		// user.
		postGameUpdate(AppConfig.userId, AppConfig.gameId, !currentUser.getUploaded(AppConfig.gameId));

		pendingDialogType = 0;
		if (!silentMode)
			showToast(String.format(AppConfig.TEXT_WELCOME_FORMAT[AppConfig.language], currentUser.name),
					Toast.LENGTH_SHORT);
		// Tells LoginHandler the login finished, then opens HomePage on menu 0 unless callerType
		// is 5.
		loginHandler.sendMessage(loginHandler.obtainMessage());
		if (callerType != 5)
			startActivityWithExtras(this, HomePage.class,
					new String[] { "Key_MenuButtonID", "Key_RootPage",
							"Key_Login", "Key_SetResult" },
					new String[] { String.valueOf(0), String.valueOf(true),
							String.valueOf(true), String.valueOf(-1) },
					currentUser, currentGame);
		return retcode;
	}

	@Override
	public boolean comPassword(int seq, PasswordResponse response) {
		boolean retcode = true;
		if (response.result < 0) {
			dismissProgressDialog();
			dismissDialog();
			showDialogMessage(AppConfig.TEXT_LOGIN[AppConfig.language], response.message, android.R.drawable.ic_dialog_alert);
			retcode = false;
		}
		return retcode;
	}

	@Override
	public boolean comProfile(int seq, ProfileResponse response) {
		// A negative user id shows the icon field as a toast and returns false. Otherwise the
		// profile fields are copied into currentUser, which must be set, and saved; the last
		// stored login keeps its password, token and user id but takes the new name, then HomePage
		// opens.
		dismissProgressDialog();
		dismissDialog();
		if (response.userId < 0) {
			showToast(response.icon, Toast.LENGTH_SHORT);
			return false;
		}
		
		AppConfig.userId = response.userId;
		currentUser.id = response.userId;
		currentUser.name = response.name;
		currentUser.email = response.email;
		currentUser.icon = response.icon;
		currentUser.sign = response.sign;
		currentUser.sex = response.sex;
		currentUser.age = response.age;
		currentUser.level = response.level;
		currentUser.exp = response.exp;
		currentUser.expmax = response.expMax;
		currentUser.swachieve = response.exp;
		currentUser.swgold = response.swgold;
		AppConfig.setUser(currentUser);
		UserStore.saveUser(currentUser);
		LoginAccount loginaccount = LoginStore.getLast();
		LoginStore.saveAccount(currentUser.name, loginaccount.getPassword(), loginaccount.getToken(), loginaccount.getUserId(), false);
		LoginStore.saveToFile();
		dismissProgressDialog();
		dismissDialog();
		startActivityWithExtras(this, HomePage.class, new String[] { "Key_MenuButtonID","Key_RootPage", "Key_SetResult" },
								new String[] { String.valueOf(0), String.valueOf(true),String.valueOf(-1) },currentUser, currentGame);
		return true;
	}

	@Override
	public boolean comRegister(int seq, RegisterResponse response) {
		// A negative user id shows the error from the icon field in a dialog and returns false. On
		// success a new currentUser is built, the account is stored with the password at index 2
		// of the filed register arguments, the avatar is fetched if needed, and HomePage opens
		// unless callerType is 5.
		boolean retcode = false;
		int userid = response.userId;
		if (userid < 0) {
			dismissProgressDialog();
			dismissDialog();
			showDialogMessage(AppConfig.TEXT_REGISTER[AppConfig.language], response.icon, android.R.drawable.ic_dialog_alert);
		} else {
			AppConfig.userId = userid;
			currentUser = new TableUser(AppConfig.userId, response.icon, response.name, response.email, response.sign, (byte)1, response.level, response.exp, response.expMax, response.sex, response.age, response.exp, response.swgold);
			AppConfig.setUser(currentUser);
			String params[] = AppConfig.getRequestParams(seq, 2);
			LoginStore.saveAccount(response.name, params[2], response.email, userid, false);
			LoginStore.saveToFile();
			UserStore.saveUser(currentUser);
			String iconPath = currentUser.icon;
			String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);
			if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) || FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != response.iconSize) {
				NetClient.getInstance();
				String serverUrl = String.valueOf(NetClient.getServerUrl());
				FileUtils.downloadFile((new StringBuilder(serverUrl)).append("/swimage/image/").append(iconPath).toString(), "/sdcard/gamewe/image/");
			}
			postGameUpdate(AppConfig.userId, AppConfig.gameId, !currentUser.getUploaded(AppConfig.gameId));
			clearFormFields();
			dismissProgressDialog();
			dismissDialog();
			pendingDialogType = 0;
			if (callerType != 5) {
				startActivityWithExtras(this, HomePage.class,
						new String[] { "Key_MenuButtonID", "Key_RootPage",
								"Key_Login", "Key_SetResult" },
						new String[] { String.valueOf(0), String.valueOf(true),
								String.valueOf(true), String.valueOf(-1) },
						currentUser, currentGame);
			}
			
			retcode = true;
		}
		return retcode;
	}

	@Override
	public boolean comSearchSWUser(int seq, SearchSWUserResponse response) {
		if (response.result >= 0 || response.errorMessage == null) {
			for (int i = 0; i < response.count; i++) {
				String iconPath = (String) response.icons.get(i);
				String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) || FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != ((Integer) response.iconSizes.get(i)).intValue()) {
					NetClient.getInstance();
					String serverUrl = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(serverUrl)).append(
							"/swimage/image/").append(iconPath).toString(),
							"/sdcard/gamewe/image/");
				}
			}
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		// Unlike the other list handlers, a failure here also shows the error message in a dialog.
		showDialogMessage(AppConfig.TEXT_FRIENDS[AppConfig.language], response.errorMessage,
				android.R.drawable.ic_dialog_alert);
		return false;
	}

	@Override
	public boolean comTopPlayers(int seq, TopPlayersResponse response) {
		if (response.result >= 0 || response.errorMessage == null) {
			for (int i = 0; i < response.count; i++) {
				String iconPath = (String) response.icons.get(i);
				String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) || FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != ((Integer) response.iconSizes.get(i)).intValue()) {
					NetClient.getInstance();
					String serverUrl = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(serverUrl)).append(
							"/swimage/image/").append(iconPath).toString(),
							"/sdcard/gamewe/image/");
				}
			}
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}

	@Override
	public boolean comUploadAchieve(int seq, UploadAchieveResponse response) {
		// Each successful achievement upload removes the first stored record and saves, so the
		// records leave the store in the order sendLoginAndSync queued them only if the responses
		// come back in that order. When the response is for currentUser, its level and experience
		// are updated and saved.
		boolean retcode = true;
		dismissProgressDialog();
		dismissDialog();
		if (response.userId < 0) {
			retcode = false;
		} else {
			showToast(AppConfig.TEXT_UPLOAD_ACHIEVE_DONE[AppConfig.language], Toast.LENGTH_LONG);
			AchieveStore.removeRecord(0);
			AchieveStore.save();
			if (currentUser != null && currentUser.id == response.userId) {
				currentUser.level = response.level;
				currentUser.exp = response.exp;
				currentUser.expmax = response.expMax;
				UserStore.saveUser(currentUser);
				AppConfig.setUser(currentUser);
			}
		}
		
		return retcode;
	}

	@Override
	public boolean comUploadAvator(int seq, UploadAvatorResponse response) {
		boolean retcode;
		// A result that parses as an integer is success: the user is saved and the avatar refresh
		// posted; any other text is shown as an error.
		try {
			Integer.parseInt(response.result);
			AppConfig.setUser(currentUser);
			UserStore.saveUser(currentUser);
			refreshAvatar();
			dismissProgressDialog();
			dismissDialog();
			retcode = true;
		} catch (Exception exception) {
			dismissProgressDialog();
			dismissDialog();
			showDialogMessage(AppConfig.TEXT_UPLOAD_AVATAR[AppConfig.language], response.result, android.R.drawable.ic_dialog_alert);
			retcode = false;
		}
		return retcode;
	}

	@Override
	public boolean comUploadMyGame(int seq, UploadMyGameResponse response) {
		// Adds the game id filed at index 2 by sendUploadVisitGame to the user's games, taking the
		// user from currentUser, then AppConfig, then UserStore.
		String params[] = AppConfig.getRequestParams(seq, 19);
		if (currentUser == null)
			currentUser = AppConfig.getUser();
		if (currentUser == null)
			currentUser = UserStore.loadUser(AppConfig.userId);
		if (currentUser != null) {
			String gameId = params[2];
			currentUser.addMyGameID(gameId);
			UserStore.saveUser(currentUser);
		}
		dismissProgressDialog();
		dismissDialog();
		return true;
	}

	@Override
	public boolean comUploadScore(int seq, UploadScoreResponse response) {
		// A successful score upload removes the first stored score record and saves the store.
		boolean retcode = true;
		dismissProgressDialog();
		dismissDialog();
		if (response.result < 0) {
			retcode = false;
		} else {
			LbsStore.removeAt(0);
			LbsStore.save();
		}
		return retcode;
	}

	@Override
	public boolean comUploadVisitGame(int seq, UploadVisitGameResponse response) {
		dismissProgressDialog();
		dismissDialog();
		// True when the result is not negative or there is no error message.
		return response.result >= 0 || response.errorMessage == null;
	}

	@Override
	public boolean comUrl(int seq, UrlResponse response) {
		// A negative version is rejected. Otherwise the ad list is rebuilt from the first ad of
		// type 2 alone, adding its non-empty icon and avatar urls. When the version differs from
		// the stored one it is saved and each cached image whose name starts with sw is deleted so
		// it is fetched again; the settings are saved last.
		if (response.version < 0) {
			return false;
		}
		AppConfig.adUrls.clear();
		for(int i = 0; i < response.adCount; i++){
			if(((Byte)response.adTypes.get(i)).byteValue() != 0x02) {
				continue;
			}else{
				final String strIcon = (String)response.iconUrls.get(i);
				if(strIcon != null && strIcon.length() > 0){
					AppConfig.adUrls.add(strIcon);
				}
				final String strAvatar = (String)response.avatarUrls.get(i);
				if(strAvatar != null && strAvatar.length() > 0){
					AppConfig.adUrls.add(strAvatar);
				}
				break;
			}
		}
		if(response.version != AppConfig.urlVersion){
			AppConfig.urlVersion = response.version;
			final File file = new File("/sdcard/gamewe/image/");
			if(file.exists() && file.isDirectory()){
				File files[] = file.listFiles();
				if(files != null)
					for(int j = 0; j < files.length; j++){
						if("sw" == null || files[j].getName().indexOf("sw") == 0)
							files[j].delete();
					}
				
			}
		}
		
		LoginAccount.saveSettings();
		return true;
	}

	@Override
	public boolean comUserList(int seq, UserListResponse response) {
		// Same icon check as comGameList; the name after the last slash is the local file name.
		if (response.result >= 0 || response.errorMessage == null) {
			for (int i = 0; i < response.count; i++) {
				String iconPath = (String) response.icons.get(i);
				String fileName = iconPath.substring(iconPath.lastIndexOf("/") + 1);//去掉前缀
				if (!FileUtils.fileExists("/sdcard/gamewe/image/", fileName) ||
						FileUtils.getFileSize("/sdcard/gamewe/image/", fileName) != ((Integer) response.iconSizes.get(i)).intValue()) {
					NetClient.getInstance();
					String url = String.valueOf(NetClient.getServerUrl());
					FileUtils.downloadFile((new StringBuilder(url)).append("/swimage/image/").append(iconPath).toString(), "/sdcard/gamewe/image/");
				}
			}
			return true;
		}
		dismissProgressDialog();
		dismissDialog();
		return false;
	}
}
