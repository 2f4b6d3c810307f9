/*
 * Base Android activity shared by the social game pages: it builds their common screens and
 * dialogs, turns user actions into server commands and handles the decoded replies through the
 * ComInterface callbacks. Each send method wraps one or more Cmd objects into a packet for
 * SocialWeManager. It records the command type and its arguments in Const under the returned
 * request id, so a reply handler can read those arguments back with Const.takeRequest. Many reply
 * handlers update the shared user and game records, persist them through the File helpers, fetch
 * missing icons to the sd card and move to another page through startActivityWithExtras, which
 * always uses request code 0 so onActivityResult can unwind the chain of pages. UI work goes
 * through Handlers built in the constructor, and a static dialog slot and static form fields are
 * shared by every instance.
 */
package com.gt.socialwe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.gamewe.activity.GameCenter;
import com.gt.gamewe.activity.HomePage;
import com.gt.socialwe.com.Cmd;
import com.gt.socialwe.com.CmdTool;
import com.gt.socialwe.com.ComInterface;
import com.gt.socialwe.com.CommandLogic;
import com.gt.socialwe.com.RequestInterface;
import com.gt.socialwe.com.data.DataAchieve;
import com.gt.socialwe.com.data.DataAddDelFriend;
import com.gt.socialwe.com.data.DataAvator;
import com.gt.socialwe.com.data.DataForgot;
import com.gt.socialwe.com.data.DataGame;
import com.gt.socialwe.com.data.DataGameInfo;
import com.gt.socialwe.com.data.DataGameType;
import com.gt.socialwe.com.data.DataGetAchieve;
import com.gt.socialwe.com.data.DataGetUA;
import com.gt.socialwe.com.data.DataHotspots;
import com.gt.socialwe.com.data.DataHotspotsList;
import com.gt.socialwe.com.data.DataLBSort;
import com.gt.socialwe.com.data.DataLeaderItems;
import com.gt.socialwe.com.data.DataLogin;
import com.gt.socialwe.com.data.DataMyGame;
import com.gt.socialwe.com.data.DataPassword;
import com.gt.socialwe.com.data.DataProfile;
import com.gt.socialwe.com.data.DataRegister;
import com.gt.socialwe.com.data.DataSWUser;
import com.gt.socialwe.com.data.DataScore;
import com.gt.socialwe.com.data.DataTopPlayers;
import com.gt.socialwe.com.data.DataUrl;
import com.gt.socialwe.com.data.DataUser;
import com.gt.socialwe.com.data.DataVisitGame;
import com.gt.socialwe.customview.TabButton;
import com.gt.socialwe.filesystem.FileAchieve;
import com.gt.socialwe.filesystem.FileGame;
import com.gt.socialwe.filesystem.FileLeaderboards;
import com.gt.socialwe.filesystem.FileLogin;
import com.gt.socialwe.filesystem.FileSettings;
import com.gt.socialwe.filesystem.FileSystem;
import com.gt.socialwe.filesystem.FileUser;
import com.gt.socialwe.table.TableAchieve;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableLeaderboards;
import com.gt.socialwe.table.TableUser;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements the reply callbacks of ComInterface and the ad listener hooks. A page built on it
 * redraws itself by overriding setupViews, which the login, refresh and close handlers call, and
 * can frame its content with showTitledView.
 */
public class BaseActivity extends Activity implements ComInterface, RequestInterface, AdListener
{
	/**
	 * Fills the width, wraps the height and has weight 1, so in a LinearLayout the view that gets
	 * it takes the space its siblings leave along the layout's orientation; showTitledView uses it
	 * for the user strip, the title text and the content view.
	 */
	public static final LinearLayout.LayoutParams weightParams;
	/**
	 * Static, so one dialog slot is shared by every BaseActivity: showing a new dialog through
	 * showDialogWithMessage from any page first dismisses the one held here.
	 */
	private static Dialog currentDialog;
	/**
	 * The form fields are static so the click listeners of the login, register and forgot dialogs
	 * can reach them; each dialog build replaces them, and clearDialogFields nulls them after a
	 * successful login or registration.
	 */
	static EditText passwordField;
	static EditText newPasswordField;
	static EditText emailField;
	/**
	 * Text last typed into the forms, stored on submit so that a dialog rebuilt after a failed
	 * attempt, or after switching between login and register, shows the same values again.
	 */
	static String savedName;
	static String savedPassword;
	static String savedNewPassword;
	static String savedEmail;
	static AutoCompleteTextView nameField;
	/**
	 * Type of the dialog last requested through showDialogWithMessage; it is set back to 0 on
	 * resume, on a cancelled logout and after a successful login or registration.
	 */
	static byte pendingDialogType;
	/**
	 * Targets of the entries of the chooser dialog of type 12, filled by openUrl in parallel with
	 * itemLabels; index i of one array belongs to index i of the other.
	 */
	String[] itemValues;
	/**
	 * Buttons made by the last createTabs call, kept so selectTab can change which one is drawn
	 * selected.
	 */
	private TabButton[] tabButtons;
	/**
	 * Running width total used by adjustOffset while one row is built; it only means something
	 * between the reset call at the start of a row builder and that builder's last call.
	 */
	private int accumulatedOffset;
	private ProgressDialog progressDialog;
	/**
	 * Not set in this class; comLogin and comRegister test it for the values 14 and 5 to decide
	 * whether to change page after the reply.
	 */
	public byte pageType;
	/**
	 * Index of the current entry of the three-button tab bar, read from the Key_MenuButtonID extra
	 * in onCreate; createTabBar draws that button pressed and ignores clicks on it.
	 */
	public int menuButtonId;
	/**
	 * User and game this page shows; onCreate reads them from the Key_InfoUser and Key_InfoGame
	 * parcelable extras, and several reply handlers replace or update them.
	 */
	public TableUser user;
	public TableGame game;
	protected Handler uiHandler;
	protected AdView adView;
	private String[] itemLabels;
	boolean isRootPage = false;
	public int selectedTab = 0;
	/**
	 * When true, the toast handler drops every message, and comLogin skips both its failure toast
	 * and its welcome toast.
	 */
	protected boolean silent = false;
	/**
	 * Bitmaps already loaded and scaled by this activity, keyed by file name without directories;
	 * both tables are cleared in onDestroy.
	 */
	private Hashtable bitmapCache = new Hashtable();
	/**
	 * File names for which a load from the sd card or the server was already tried, so a missing
	 * image costs one attempt per activity instead of one per call.
	 */
	private Hashtable missingBitmapKeys = new Hashtable();

	/**
	 * Sends the visit and installed-game upload on this handler's thread; sendFriendChange posts
	 * to it with the user id, the game package name and whether the install still has to be
	 * reported.
	 */
	private Handler friendHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle = msg.getData();
			int userid = bundle.getInt("userid", 0);
			String gameid = bundle.getString("gameid");
			boolean add = bundle.getBoolean("add", false);
			sendUploadVisitGameRequest(userid, gameid, add);
		}
	};

	private Handler loginHandler;
	public Handler refreshHandler;
	private Handler dialogMessageHandler;
	private Handler progressHandler;
	private Handler toastHandler;
	private Handler closeHandler;

	static
	{
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		weightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	}

	/**
	 * Builds the handlers before onCreate runs; the login, refresh and close handlers all end in
	 * setupViews, so an override of it redraws the page after those events.
	 */
	public BaseActivity()
	{
		Utility.init();
		// Each handler is created while the activity object is being constructed, which Android
		// does on the main thread, so it belongs to that thread's looper; posting a Message to one
		// moves the UI work there from whichever thread posts it.
		loginHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				setupViews();
			}
		};
		refreshHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				setupViews();
			}
		};
		dialogMessageHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle bundle = msg.getData();
				String title = bundle.getString("dialogTitle");
				String message = bundle.getString("dialogMessage");
				// The bundle key dialogType carries an icon resource id, which becomes the alert's
				// icon.
				int iconId = bundle.getInt("dialogType");
				showAlert(BaseActivity.this, title, message, iconId);
			}
		};
		progressHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle bundle = msg.getData();
				String title = bundle.getString("progressTitle");
				String message = bundle.getString("progressMessage");
				showProgress(BaseActivity.this, title, message);
			}
		};
		toastHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle bundle = msg.getData();
				String message = bundle.getString("toastMessage");
				int length = bundle.getInt("toastDuration");
				// A null or empty message is dropped, and so is any message while silent is set.
				if ((!silent) && message != null && message.length() > 0)
				{
					Toast.makeText(BaseActivity.this, message, length).show();
				}
			}
		};
		closeHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				dismissProgress();
				dismissMyDialog();
				setupViews();
			}
		};
	}

	// state of one of five stars: 0 full, 1 half, 2 empty
	private static int starState(int rating, int min)
	{
		// rating counts half stars: rating 7 gives 35, so stars 0 to 2 are full because 3 is
		// greater than their index, star 3 is half because the remainder 5 is not zero and the
		// whole part equals 3, and star 4 is empty. Rating 10 gives five full stars.
		int starTenths = 5 * rating;
		int ret = 0;
		// A negative rating makes every star empty, though the callers in this class draw stars
		// only when the rating is not negative.
		if (starTenths < 0)
		{
			ret = 2;
		}
		else if (starTenths/10 > min)
		{
			ret = 0;
		}
		else if (starTenths%10 > 0 && min == starTenths/10)
		{
			ret = 1;
		}
		else
		{
			ret = 2;
		}
		return ret;
	}

	/**
	 * Sends the commands as one packet and records a single entry under the returned request id,
	 * holding the command type and the argument array, so the matching reply handler can read it
	 * back with Const.takeRequest.
	 */
	private static int sendCommand(Vector cmdsVector, int cmdType, String[] args)
	{
		int ret = SocialWeManager.getInstance().sendData(CommandLogic.buildPacket(cmdsVector), true);
		Const.addRequest(ret, cmdType, args);
		return ret;
	}

	/**
	 * Like sendCommand, but records one entry per element of cmdTypes under the same request id,
	 * with args[i] as that entry's arguments. cmdTypes and args must have the same length, and the
	 * number of entries need not equal the number of commands in the packet, as sendLoginRequest
	 * shows.
	 */
	public static int sendCommands(Vector cmdsVector, int[] cmdTypes, String[][] args)
	{
		int ret = SocialWeManager.getInstance().sendData(CommandLogic.buildPacket(cmdsVector), true);
		for (int i = 0; i < cmdTypes.length; i++)
		{
			Const.addRequest(ret, cmdTypes[i], args[i]);
		}
		return ret;
	}

	/**
	 * Builds but does not show the dialog for a type code. 1 is a plain alert with title, message
	 * and icon, 2 the login form with actions, 3 registration, 5 and 6 the logout and exit
	 * confirmations, 7 the forgotten-password form, 9 a login form titled by the caller, and 12 a
	 * chooser over itemLabels; any other code yields null.
	 */
	private Dialog createDialog(final BaseActivity activity, int type, String title, String message, int icon)
	{
		Dialog ret;
		switch (type)
		{
			// Not cancelable, so the OK button is the only way to close this alert.
			case 1:
			{
				ret = new AlertDialog.Builder(activity)
					.setIcon(icon)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(Const.TEXT_OK[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dialog.dismiss();
						}
					})
					.setCancelable(false)
					.create();
				break;
			}
			// Cancelable, so the back key closes the login form without sending anything.
			case 2:
			{
				ret = new AlertDialog.Builder(activity)
					.setTitle(Const.TEXT_LOGIN[Const.language])
					.setView(createLoginFormWithActions(activity))
					.setCancelable(true)
					.create();
				break;
			}
			case 3:
			{
				// Each of the four rows pairs a right-aligned label with an input that is refilled
				// from the matching saved field, so typed values survive a rebuild of the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Const.TEXT_REGISTER[Const.language]);
				ScrollView scrollView = new ScrollView(activity);
				TableLayout subLayout = new TableLayout(activity);
				TableLayout layout = new TableLayout(activity);
				TableRow row;
				TextView nameText = null;
				TextView passwordText = null;
				TextView newPasswordText = null;
				TextView mailText = null;
				int margin = Const.padding;
				int padding = Const.padding;

				row = new TableRow(activity);
				nameText = new TextView(activity);
				nameText.setGravity(Gravity.RIGHT);
				nameText.setText(Const.TEXT_USERNAME[Const.language]);
				nameText.setPadding(padding, padding, 0, padding);
				row.addView(nameText);
				// Username input of kind 6, limited to 80 characters and without suggestions.
				nameField = BaseActivity.createAutoCompleteField(activity, 6, null, Const.HINT_USERNAME[Const.language]);
				if (savedName != null)
				{
					nameField.setText(savedName);
				}
				row.addView(nameField);
				// setMargins works only once the field is in the row, because the margin
				// parameters are created by the parent that added it.
				BaseActivity.setMargins(nameField, margin, margin, margin, margin);
				row.setGravity(Gravity.CENTER_VERTICAL);
				layout.addView(row);

				row = new TableRow(activity);
				passwordText = new TextView(activity);
				passwordText.setGravity(Gravity.RIGHT);
				passwordText.setText(Const.TEXT_PASSWORD[Const.language]);
				passwordText.setPadding(padding, padding, 0, padding);
				row.addView(passwordText);
				// Both password inputs are of kind 2, masked and limited to 10 characters.
				passwordField = BaseActivity.createEditText(activity, 2);
				if (savedPassword != null)
				{
					passwordField.setText(savedPassword);
				}
				row.addView(passwordField);
				BaseActivity.setMargins(passwordField, margin, margin, margin, margin);
				row.setGravity(Gravity.CENTER_VERTICAL);
				layout.addView(row);

				row = new TableRow(activity);
				newPasswordText = new TextView(activity);
				newPasswordText.setGravity(Gravity.RIGHT);
				newPasswordText.setText(Const.TEXT_CONFIRM_PASSWORD[Const.language]);
				newPasswordText.setPadding(padding, padding, 0, padding);
				row.addView(newPasswordText);
				newPasswordField = BaseActivity.createEditText(activity, 2);
				if (savedNewPassword != null)
				{
					newPasswordField.setText(savedNewPassword);
				}
				row.addView(newPasswordField);
				BaseActivity.setMargins(newPasswordField, margin, margin, margin, margin);
				row.setGravity(Gravity.CENTER_VERTICAL);
				layout.addView(row);

				row = new TableRow(activity);
				mailText = new TextView(activity);
				mailText.setGravity(Gravity.RIGHT);
				mailText.setText(Const.TEXT_EMAIL[Const.language]);
				mailText.setPadding(padding, padding, 0, padding);
				row.addView(mailText);
				emailField = BaseActivity.createEditText(activity, 3);
				if (savedEmail != null)
				{
					emailField.setText(savedEmail);
				}
				row.addView(emailField);
				BaseActivity.setMargins(emailField, margin, margin, margin, margin);
				row.setGravity(Gravity.CENTER_VERTICAL);
				layout.addView(row);

				// Column 1 holds the inputs, so stretching it gives them the width the labels
				// leave.
				layout.setColumnStretchable(1, true);
				subLayout.addView(layout);

				layout = new TableLayout(activity);
				Button btnOK = new Button(activity);
				btnOK.setText(Const.TEXT_SUBMIT[Const.language]);
				btnOK.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v)
					{
						String name = nameField.getText().toString().trim();
						String password = passwordField.getText().toString();
						String confirmPassword = newPasswordField.getText().toString();
						String email = emailField.getText().toString().trim();
						// The values are saved before the checks, so a rejected form reopens with
						// what the user typed.
						savedName = name;
						savedPassword = password;
						savedNewPassword = confirmPassword;
						savedEmail = email;
						// An empty name or password, or a confirmation that differs, returns
						// without any message. The dialog stays open because this is a plain view
						// button, not a dialog button: name abc with passwords 123 and 124 sends
						// nothing.
						if (name.length() <= 0 || password.length() <= 0 || !password.equals(confirmPassword))
						{
							return;
						}
						// The email may be empty; the request and the progress dialog go out
						// together, and comRegister closes the progress on both outcomes.
						sendRegisterRequest(name, password, email);
						activity.showProgressMessage(Const.TEXT_REGISTER[Const.language], null);
					}
				});
				layout.addView(btnOK);
				btnOK = new Button(activity);
				btnOK.setText(Const.TEXT_LOGIN[Const.language]);
				btnOK.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v)
					{
						// Opens the login form in place of this dialog, since
						// showDialogWithMessage first dismisses the current one.
						activity.showDialogWithMessage(activity, (byte) 2, null);
					}
				});
				layout.addView(btnOK);
				subLayout.addView(layout);

				scrollView.addView(subLayout);
				ret = builder.setView(scrollView).create();
				break;
			}
			// OK closes the confirmation before sending the logout; comGetUA, which takes the type
			// 3 record made by sendLogoutRequest, closes the progress on reply. Cancel also sets
			// pendingDialogType back to 0, which the exit dialog below leaves as it is.
			case 5:
			{
				ret = new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(Const.TEXT_LOGOUT[Const.language])
					.setMessage(Const.TEXT_LOGOUT_CONFIRM[Const.language])
					.setPositiveButton(Const.TEXT_OK[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dismissMyDialog();
							sendLogoutRequest();
							activity.showProgressMessage(Const.TEXT_LOGOUT[Const.language], null);
						}
					})
					.setNegativeButton(Const.TEXT_CANCEL[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							pendingDialogType = 0;
							dismissMyDialog();
						}
					})
					.setCancelable(false)
					.create();
				break;
			}
			case 6:
			{
				ret = new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(Const.TEXT_EXIT[Const.language])
					.setMessage(Const.TEXT_EXIT_CONFIRM[Const.language])
					.setPositiveButton(Const.TEXT_OK[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dismissMyDialog();
							// finishWithResult sets Const.finishing and RESULT_OK, which makes
							// every parent page opened with request code 0 finish in turn through
							// onActivityResult.
							finishWithResult();
						}
					})
					.setNegativeButton(Const.TEXT_CANCEL[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dismissMyDialog();
						}
					})
					.setCancelable(false)
					.create();
				break;
			}
			case 7:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Const.TEXT_FORGOT_PASSWORD[Const.language]);
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.VERTICAL);
				TextView mailText = new TextView(activity);
				mailText.setText(Const.TEXT_FORGOT_PROMPT[Const.language]);
				mailText.setPadding(Const.padding, Const.padding, Const.padding, Const.padding);
				layout.addView(mailText);
				// A fresh email field replaces the shared one, and unlike the register form the
				// saved email is not copied in.
				emailField = BaseActivity.createEditText(activity, 3);
				layout.addView(emailField);
				BaseActivity.setMargins(emailField, Const.padding, Const.padding, Const.padding, Const.padding);
				ret = builder.setView(layout)
					.setPositiveButton(Const.TEXT_OK[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							String email = emailField.getText().toString().trim();
							savedEmail = email;
							// The request goes out even with an empty address; these are dialog
							// buttons, so the dialog closes on either click.
							BaseActivity.sendForgotRequest(email);
							activity.showProgressMessage(Const.TEXT_FORGOT_PASSWORD[Const.language], null);
						}
					})
					.setNegativeButton(Const.TEXT_CANCEL[Const.language], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dismissMyDialog();
						}
					})
					.create();
				break;
			}
			// The title comes from the caller; showDialogWithMessage passes its dialogMessage
			// argument in that position.
			case 9:
			{
				ret = new AlertDialog.Builder(activity)
					.setTitle(title)
					.setView(createLoginView(activity))
					.setCancelable(true)
					.create();
				break;
			}
			case 12:
			{
				ret = new AlertDialog.Builder(this).setTitle(Const.TEXT_CHOOSE[Const.language])
				.setItems(itemLabels, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						// An item without a target is ignored and leaves the chooser open; a
						// chosen item closes it and opens its target through openUrl, which may
						// show another dialog when the target cannot be opened.
						if (which >= 0 && which < itemValues.length && itemValues[which] != null)
						{
							dismissMyDialog();
							openUrl(activity, itemValues[which]);
						}
					}
				}).create();
				break;
			}
			default:
				ret = null;
				break;
		}
		return ret;
	}

	/**
	 * Kind 1 takes a person name; kind 6 also caps the text at 80 characters. The suggestion list
	 * is attached only when autoCompletes is not null.
	 */
	private static AutoCompleteTextView createAutoCompleteField(Context context, int type, String[] autoCompletes, String hint)
	{
		AutoCompleteTextView ret = new AutoCompleteTextView(context);
		ret.setHint(hint);
		ret.setSingleLine(true);
		if (autoCompletes != null)
		{
			ret.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, autoCompletes));
		}
		switch (type)
		{
			case 1:
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
				break;
			case 6:
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
				ret.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });
				ret.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
					}

					public void afterTextChanged(Editable s)
					{
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{
					}
				});
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * Gives the button its normal background image and text color, and lets setTouchImages swap
	 * both while it is pressed.
	 */
	private Button createButton(Context context, String text, int textColor, int textPressedColor, String back, String backPressed)
	{
		Button ret = new Button(context);
		ret.setText(text);
		ret.setTextColor(textColor);
		ret.setBackgroundDrawable(Utility.toDrawable(Const.getImage(back)));
		setTouchImages(ret, textColor, textPressedColor, back, backPressed);
		return ret;
	}

	/**
	 * Input kinds: 1 name or email, 2 masked password of at most 10 characters, 3 email, 4 number
	 * of at most 2 digits, 5 code of at most 10 characters, 6 username of at most 80 characters;
	 * any other kind gives a plain field.
	 */
	protected static EditText createEditText(Context context, int type)
	{
		EditText ret = new EditText(context);
		switch (type)
		{
			case 1:
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
				ret.setHint(Const.TEXT_USERNAME[Const.language] + "/" + Const.TEXT_EMAIL[Const.language]);
				break;
			case 2:
				ret.setTransformationMethod(PasswordTransformationMethod.getInstance());
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				ret.setHint(Const.HINT_PASSWORD[Const.language]);
				ret.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
				break;
			case 3:
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				ret.setHint(Const.HINT_EMAIL[Const.language]);
				break;
			case 4:
				ret.setInputType(InputType.TYPE_CLASS_NUMBER);
				ret.setHint(Const.HINT_NUMBER[Const.language]);
				ret.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
				break;
			case 5:
				ret.setHint(Const.HINT_CODE[Const.language]);
				ret.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
				break;
			case 6:
				ret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
				ret.setHint(Const.HINT_USERNAME[Const.language]);
				ret.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * Picks the background of one row in a stacked list by position: a lone row uses the swks set,
	 * otherwise the first row swkt, the last swkb and any other swkc, followed by u for the normal
	 * and d for the pressed image. Total 3, index 1 with up true gives swkcu.png.
	 */
	public static String buttonImageName(int total, int index, boolean up)
	{
		String head = "swks";
		if (total > 1)
		{
			if (index == 0)
			{
				head = "swkt";
			}
			else if (index == total - 1)
			{
				head = "swkb";
			}
			else
			{
				head = "swkc";
			}
		}
		String ext = up ? "u" : "d";
		return head + ext + ".png";
	}

	/**
	 * Every send method follows one pattern: wrap a Cmd holding the command code and its encoded
	 * body, then record an argument array whose element 0 is the code as text followed by the
	 * parameters, so a reply handler can find a parameter at a fixed index.
	 */
	public static void sendProfileRequest(int userId, byte sex, byte age, String name, String sign)
	{
		System.out.println("reqProfile: " + userId);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 5, CmdTool.encodeProfile(userId, sex, age, name, sign));
		cmds.add(cmd);
		String[] args = new String[] { "5", String.valueOf(userId), String.valueOf(sex), String.valueOf(age), name, sign };
		sendCommand(cmds, 5, args);
	}

	public static void sendAddDelFriendRequest(int userId, int gameId, String friendName, byte flag)
	{
		System.out.println("reqAddDelFriend: " + userId + " : " + gameId + " : " + friendName + " : " + flag);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 15, CmdTool.encodeAddDelFriend(userId, gameId, friendName, flag));
		cmds.add(cmd);
		String[] args = new String[] { "15", String.valueOf(userId), String.valueOf(gameId), String.valueOf(friendName), String.valueOf(flag) };
		sendCommand(cmds, 15, args);
	}

	public static void sendUserListRequest(int userId, int gameId, String friendIds, byte ownerFlag, int offset, int limit)
	{
		System.out.println("reqUserList: " + userId + " : " + gameId + " : " + friendIds + " : " + ownerFlag + " : " + offset + " : " + limit);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 9, CmdTool.encodeUser(userId, gameId, friendIds, ownerFlag, offset, limit));
		cmds.add(cmd);
		String[] args = new String[] { "9", String.valueOf(userId), String.valueOf(gameId), String.valueOf(friendIds), String.valueOf(ownerFlag), String.valueOf(offset), String.valueOf(limit) };
		sendCommand(cmds, 9, args);
	}

	/**
	 * The page size placed in the command and in the record is the constant 20.
	 */
	public static void sendTopPlayersRequest(int userId, int gameId, String friendIds, byte ownerFlag, String genderFlag, byte rankColumn, int offset, int limit)
	{
		System.out.println("reqTopPlayers: " + userId + " : " + gameId + " : " + friendIds + " : " + ownerFlag + " : " + genderFlag + " : " + rankColumn + " : " + offset + " : " + 20);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 11, CmdTool.encodeTopPlayers(userId, gameId, friendIds, ownerFlag, genderFlag, rankColumn, offset, 20));
		cmds.add(cmd);
		String[] args = new String[] { "11", String.valueOf(userId), String.valueOf(gameId), String.valueOf(friendIds), String.valueOf(ownerFlag), String.valueOf(genderFlag), String.valueOf(rankColumn), String.valueOf(offset), String.valueOf(20) };
		sendCommand(cmds, 11, args);
	}

	/**
	 * The data type and page size placed in the command and in the record are the constants 2 and
	 * 20.
	 */
	public static void sendGetAchieveRequest(int userId, int gameId, String friendIds, int dataType, int offset, int limit)
	{
		System.out.println("reqGetAchieve: " + userId + " : " + gameId + " : " + friendIds + " : 2 : " + offset + " : 20");
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 7, CmdTool.encodeGetAchieve(userId, gameId, friendIds, 2, offset, 20));
		cmds.add(cmd);
		String[] args = new String[] { "7", String.valueOf(userId), String.valueOf(gameId), String.valueOf(friendIds), String.valueOf(2), String.valueOf(offset), String.valueOf(20) };
		sendCommand(cmds, 7, args);
	}

	public static void sendGameListRequest(int userId, int gameId, String friendIds, int gameFlag, int existFlag, int offset, int limit)
	{
		System.out.println("reqGameList: " + userId + " : " + gameId + " : " + friendIds + " : " + gameFlag + " : " + offset + " : " + limit);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 6, CmdTool.encodeGameList(userId, gameId, friendIds, gameFlag, existFlag, offset, limit));
		cmds.add(cmd);
		String[] args = new String[] { "6", String.valueOf(userId), String.valueOf(gameId), String.valueOf(friendIds), String.valueOf(gameFlag), String.valueOf(existFlag), String.valueOf(offset), String.valueOf(limit) };
		sendCommand(cmds, 6, args);
	}

	public static void sendHotspotsRequest(int userId, String friendIds, int type)
	{
		System.out.println("reqHotspots: " + userId + " : " + friendIds + " : " + type);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 26, CmdTool.encodeHotspots(userId, friendIds, type));
		cmds.add(cmd);
		String[] args = new String[] { "26", String.valueOf(userId), friendIds, String.valueOf(type) };
		sendCommand(cmds, 26, args);
	}

	/**
	 * The command and the record both ask for at most 20 results.
	 */
	public static void sendSearchUserRequest(int userId, String keyword, int byName, int limit)
	{
		System.out.println("reqSearchSWUser: " + userId);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 21, CmdTool.encodeSearchSWUser(userId, keyword, byName, 20));
		cmds.add(cmd);
		String[] args = new String[] { "21", String.valueOf(userId), keyword, String.valueOf(byName), String.valueOf(20) };
		sendCommand(cmds, 21, args);
	}

	public static void sendPasswordRequest(int userId, String oldPassword, String newPassword)
	{
		System.out.println("reqPassword: " + userId);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 16, CmdTool.encodePassword(userId, oldPassword, newPassword));
		cmds.add(cmd);
		String[] args = new String[] { "16", String.valueOf(userId), oldPassword, newPassword };
		sendCommand(cmds, 16, args);
	}

	/**
	 * The image bytes go only into the command; the record keeps the user id, the icon path and
	 * the length.
	 */
	public static void sendUploadAvatorRequest(int userId, String iconPath, short length, byte[] data)
	{
		System.out.println("reqUploadAvator: " + userId + " : " + length + " : " + data.length);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 4, CmdTool.encodeUploadAvatorData(userId, iconPath, length, data));
		cmds.add(cmd);
		String[] args = new String[] { "4", String.valueOf(userId), iconPath, String.valueOf(length) };
		sendCommand(cmds, 4, args);
	}

	/**
	 * Sends a visit record and, when a logged-in user with a known package still has to report the
	 * game as installed, the installed-game command in the same packet. Both records share one
	 * request id: the visit is entry 0 and the installed game entry 1, and comUploadMyGame reads
	 * the package name at index 2 of its record.
	 */
	public static void sendUploadVisitGameRequest(int userId, String packageName, boolean installGame)
	{
		System.out.println("reqUploadVisitGame: " + userId + " : " + packageName + " : " + installGame);
		Vector cmds = new Vector();
		// For example user id 42 with a package name and installGame true gives two commands,
		// while user id 0 or a null package gives only the visit.
		boolean uploadInstall = installGame && userId > 0 && packageName != null;
		int cmdsNum = uploadInstall ? 2 : 1;
		int[] cmdTypes = new int[cmdsNum];
		String[][] args = new String[cmdsNum][];
		if (uploadInstall)
		{
			Cmd cmd = new Cmd((short) 19, CmdTool.encodeUploadMyGame(userId, packageName));
			cmds.add(cmd);
			cmdTypes[1] = 19;
			args[1] = new String[] { "19", String.valueOf(userId), String.valueOf(packageName) };
		}
		Cmd cmd = new Cmd((short) 18, CmdTool.encodeVisitGame(userId, packageName));
		cmds.add(cmd);
		cmdTypes[0] = 18;
		args[0] = new String[] { "18", String.valueOf(userId), String.valueOf(packageName) };
		sendCommands(cmds, cmdTypes, args);
	}

	/**
	 * The view must already be in a parent whose layout params support margins, since a view not
	 * yet added has no layout params to cast.
	 */
	protected static void setMargins(View view, int l, int t, int r, int b)
	{
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		params.setMargins(l, t, r, b);
	}

	/**
	 * Adds the view before casting, so its params exist and come from the group; the group must be
	 * a layout whose params extend MarginLayoutParams, such as LinearLayout or TableLayout.
	 */
	public static void addViewWithMargins(ViewGroup group, View v, int l, int t, int r, int b)
	{
		group.addView(v);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
		params.setMargins(l, t, r, b);
	}

	/**
	 * Extras are copied only when both arrays are given and have the same length; user and game
	 * travel as parcelables. Request code 0 is what onActivityResult reacts to, so every page
	 * opened here takes part in the result chain.
	 */
	public static void startActivityWithExtras(BaseActivity activity, Class activityClazz, String[] paraNames, String[] paraValues, TableUser infoUser, TableGame infoGame)
	{
		Intent intent = new Intent();
		intent.setClass(activity, activityClazz);
		if (paraNames != null && paraValues != null && paraNames.length == paraValues.length)
		{
			int length = paraNames.length;
			for (int i = 0; i < length; i++)
			{
				intent.putExtra(paraNames[i], paraValues[i]);
			}
		}
		if (infoUser != null)
		{
			intent.putExtra("Key_InfoUser", infoUser);
		}
		if (infoGame != null)
		{
			intent.putExtra("Key_InfoGame", infoGame);
		}
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * token is the password typed in the form; comRegister reads it back at index 2 of the record
	 * and stores it with the login.
	 */
	public static void sendRegisterRequest(String name, String token, String email)
	{
		System.out.println("reqRegister: " + name + " : " + email);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 2, CmdTool.encodeRegister(email, token, name));
		cmds.add(cmd);
		String[] args = new String[] { "2", name, token, email };
		sendCommand(cmds, 2, args);
	}

	protected static void addGameToList(ArrayList gameArrayList, TableGame infoGame)
	{
		int gameCount = gameArrayList == null ? 0 : gameArrayList.size();
		for (int i = 0; i < gameCount; i++)
		{
			if (((TableGame)gameArrayList.get(i)).id == infoGame.id)
			{
				return;
			}
		}
		gameArrayList = gameArrayList == null ? new ArrayList() : gameArrayList;
		gameArrayList.add(infoGame);
	}

	protected static void addUserToList(ArrayList userArrayList, TableUser infoUser)
	{
		userArrayList = userArrayList == null ? new ArrayList() : userArrayList;
		userArrayList.add(infoUser);
	}

	/**
	 * The command and the record both carry a page size of 20.
	 */
	public static void sendGameTypeRequest(int gameID, int gameType, int page)
	{
		System.out.println("reqGameType: " + gameID);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 20, CmdTool.encodeGameType(gameID, gameType, 20));
		cmds.add(cmd);
		String[] args = new String[] { "20", String.valueOf(gameID), String.valueOf(gameType), String.valueOf(20) };
		sendCommand(cmds, 20, args);
	}

	/**
	 * The data type and page size sent and recorded are the constants 0 and 20.
	 */
	public static void sendLeaderItemsRequest(int userId, int leaderid, String userids, int dataType, int offset, int limit)
	{
		System.out.println("reqGetLeaderItems: " + userId + " : " + leaderid + " : " + userids + " : 0 : " + offset + " : 20");
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 8, CmdTool.encodeGetLeaderItems(userId, leaderid, userids, 0, offset, 20));
		cmds.add(cmd);
		String[] args = new String[] { "8", String.valueOf(userId), String.valueOf(leaderid), String.valueOf(userids), String.valueOf(0), String.valueOf(offset), String.valueOf(20) };
		sendCommand(cmds, 8, args);
	}

	/**
	 * The command and the record ask for 5 entries.
	 */
	public static void sendHotspotsListRequest(int userId, String friendIds, int gameId, int limit)
	{
		System.out.println("reqHotspotsList: " + userId + " : " + friendIds + " : " + gameId + " : 5");
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 25, CmdTool.encodeHotspotsList(userId, friendIds, gameId, 5));
		cmds.add(cmd);
		String[] args = new String[] { "25", String.valueOf(userId), friendIds, String.valueOf(gameId), String.valueOf(5) };
		sendCommand(cmds, 25, args);
	}

	/**
	 * Posts the change to friendHandler, so the send runs later on that handler's thread after the
	 * calling reply handler has returned.
	 */
	private void sendFriendChange(int userid, String gameid, boolean add)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("userid", userid);
		bundle.putString("gameid", gameid);
		bundle.putBoolean("add", add);
		msg.setData(bundle);
		friendHandler.sendMessage(msg);
	}

	/**
	 * The forgot-password text is the only field sent; comForgot takes this record by type 12.
	 */
	public static void sendForgotRequest(String cont)
	{
		System.out.println("reqForgot: " + cont);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 12, CmdTool.encodeString(cont));
		cmds.add(cmd);
		String[] args = new String[] { "12", cont };
		sendCommand(cmds, 12, args);
	}

	// the login is sent together with any achievements and scores still stored locally
	public static void sendLoginRequest(String name, String token)
	{
		System.out.println("reqLogin: " + name);
		// cmdTypes and args grow in step, one entry per group of commands: the login first, then
		// all stored achievements, then all stored scores.
		ArrayList cmdTypes = new ArrayList();
		ArrayList args = new ArrayList();
		Vector cmds = new Vector();
		Cmd cmd;
		cmd = new Cmd((short) 1, CmdTool.encodeLogin(name, token));
		cmds.add(cmd);
		cmdTypes.add(Integer.valueOf(1));
		args.add(new String[] { "1", name, token });
		// Stored items are sent only when a user id is already known and the file loads; each
		// command's record entry is just its index as text.
		if (Const.userId > 0 && FileAchieve.loadAchieves())
		{
			int achieveCount = FileAchieve.getAchieveCount();
			String[] arg = new String[achieveCount];
			for (int i = 0; i < achieveCount; i++)
			{
				TableAchieve infoAchieve = FileAchieve.getAchieve(i);
				int myUserId = infoAchieve.getUserId();
				// An entry saved without a user id is sent under the current user's id.
				myUserId = myUserId > 0 ? myUserId : Const.userId;
				cmd = new Cmd((short) 14, CmdTool.encodeUploadAchieve(myUserId, infoAchieve.getAchieveId(), infoAchieve.getAchieveValue()));
				cmds.add(cmd);
				arg[i] = String.valueOf(i);
			}
			cmdTypes.add(Integer.valueOf(14));
			args.add(arg);
		}
		if (Const.userId > 0 && FileLeaderboards.loadLeaderboards())
		{
			int scoreCount = FileLeaderboards.getLeaderboardCount();
			String[] arg = new String[scoreCount];
			for (int i = 0; i < scoreCount; i++)
			{
				TableLeaderboards infoScore = FileLeaderboards.getLeaderboard(i);
				int myUserId = infoScore.getUserId();
				myUserId = myUserId > 0 ? myUserId : Const.userId;
				cmd = new Cmd((short) 13, CmdTool.encodeUploadScore(myUserId, infoScore.getLeaderboardId(), infoScore.getScore(), infoScore.getScoreExtra(), infoScore.getScoreTime()));
				cmds.add(cmd);
				arg[i] = String.valueOf(i);
			}
			cmdTypes.add(Integer.valueOf(13));
			args.add(arg);
		}
		// Converts the lists to arrays for sendCommands. With 2 stored achievements and 3 stored
		// scores the packet holds 6 commands while the record has 3 entries, of types 1, 14 and
		// 13.
		int l = cmdTypes.size();
		int[] outTypes = new int[l];
		String[][] outArgs = new String[l][];
		for (int i = 0; i < l; i++)
		{
			outTypes[i] = (Integer)cmdTypes.get(i);
			outArgs[i] = (String[])args.get(i);
		}
		sendCommands(cmds, outTypes, outArgs);
	}

	/**
	 * Three tab buttons in one stretched row; button i uses the swmb images with d for the current
	 * tab and u for the others, and its pressed image is always the d one. Clicking another tab
	 * opens HomePage with that index, passing on the current user and game.
	 */
	private View createTabBar(final BaseActivity activity)
	{
		TableLayout tableLayout = new TableLayout(activity);
		TableRow row = new TableRow(activity);
		for (int i = 0; i < 3; i++)
		{
			final int index = i;
			String back = "swmb" + (i == menuButtonId ? "d" : "u") + i + ".png";
			String backPressed = "swmbd" + i + ".png";
			Button button = createButton(activity, null, 0, 0, back, backPressed);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					if (index != menuButtonId)
					{
						startActivityWithExtras(activity, HomePage.class, new String[] { "Key_MenuButtonID" }, new String[] { String.valueOf(index) }, user, game);
					}
				}
			});
			row.addView(button);
		}
		tableLayout.addView(row);
		tableLayout.setStretchAllColumns(true);
		return tableLayout;
	}

	/**
	 * The record keeps the package name at index 1 and the version code at index 2.
	 */
	public static void sendGameInfoRequest(String gamepackagename, String vcode)
	{
		System.out.println("reqGameInfo: " + gamepackagename + " : " + vcode);
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 22, CmdTool.encodeGameInfo(gamepackagename, vcode));
		cmds.add(cmd);
		String[] args = new String[] { "22", gamepackagename, vcode };
		sendCommand(cmds, 22, args);
	}

	/**
	 * Same two fields as the action login form; the account field suggests every stored login key,
	 * and no text is prefilled.
	 */
	private static View createLoginView(BaseActivity activity)
	{
		ScrollView scrollView = new ScrollView(activity);
		TableLayout subLayout = new TableLayout(activity);
		TableLayout layout = new TableLayout(activity);
		TableRow band;
		TextView title = null;
		TextView tv = null;
		int margin = Const.padding;
		int padding = Const.padding;

		band = new TableRow(activity);
		title = new TextView(activity);
		title.setText(Const.TEXT_ACCOUNT[Const.language]);
		title.setPadding(padding, padding, 0, padding);
		band.addView(title);
		int loginNum = FileLogin.getLoginCount();
		String[] autoCompletes = null;
		if (loginNum > 0)
		{
			autoCompletes = new String[loginNum];
			for (int i = 0; i < loginNum; i++)
			{
				autoCompletes[i] = FileLogin.getLoginKeyAt(i);
			}
		}
		nameField = createAutoCompleteField(activity, 1, autoCompletes, Const.TEXT_USERNAME[Const.language] + "/" + Const.TEXT_EMAIL[Const.language]);
		band.addView(nameField);
		BaseActivity.setMargins(nameField, margin, margin, margin, margin);
		band.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(band);

		band = new TableRow(activity);
		tv = new TextView(activity);
		tv.setText(Const.TEXT_PASSWORD[Const.language]);
		tv.setPadding(padding, padding, 0, padding);
		band.addView(tv);
		passwordField = BaseActivity.createEditText(activity, 2);
		band.addView(passwordField);
		BaseActivity.setMargins(passwordField, margin, margin, margin, margin);
		band.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(band);

		layout.setColumnStretchable(1, true);
		subLayout.addView(layout);

		layout = new TableLayout(activity);

		band = new TableRow(activity);
		Button btnOK = new Button(activity);
		btnOK.setText(Const.TEXT_FORGOT_PASSWORD[Const.language]);
		band.addView(btnOK);
		btnOK = new Button(activity);
		btnOK.setText(Const.TEXT_LOGIN[Const.language]);
		band.addView(btnOK);
		layout.addView(band);
		layout.setStretchAllColumns(true);
		subLayout.addView(layout);
		scrollView.addView(subLayout);
		return scrollView;
	}

	/**
	 * Login form for dialog type 2: the account field suggests stored login keys, and the forgot,
	 * register and login buttons act on the shared static fields.
	 */
	private View createLoginFormWithActions(final BaseActivity activity)
	{
		ScrollView scrollView = new ScrollView(activity);
		TableLayout subLayout = new TableLayout(activity);
		TableLayout layout = new TableLayout(activity);
		TableRow band;
		TextView title = null;
		TextView tv = null;
		int margin = Const.padding;
		int padding = Const.padding;

		band = new TableRow(activity);
		title = new TextView(activity);
		title.setGravity(Gravity.RIGHT);
		title.setText(Const.TEXT_ACCOUNT[Const.language]);
		title.setPadding(padding, padding, 0, padding);
		band.addView(title);
		int loginNum = FileLogin.getLoginCount();
		String[] autoCompletes = null;
		if (loginNum > 0)
		{
			autoCompletes = new String[loginNum];
			for (int i = 0; i < loginNum; i++)
			{
				autoCompletes[i] = FileLogin.getLoginKeyAt(i);
			}
		}
		nameField = createAutoCompleteField(activity, 1, autoCompletes, Const.TEXT_USERNAME[Const.language] + "/" + Const.TEXT_EMAIL[Const.language]);
		// Prefill order: the name typed earlier comes first; otherwise, with exactly one stored
		// login, its key is filled in.
		if (savedName != null)
		{
			nameField.setText(savedName);
		}
		else
		{
			if (loginNum == 1 && autoCompletes != null)
			{
				nameField.setText(autoCompletes[0]);
			}
		}
		band.addView(nameField);
		BaseActivity.setMargins(nameField, margin, margin, margin, margin);
		band.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(band);

		band = new TableRow(activity);
		tv = new TextView(activity);
		tv.setGravity(Gravity.RIGHT);
		tv.setText(Const.TEXT_PASSWORD[Const.language]);
		tv.setPadding(padding, padding, 0, padding);
		band.addView(tv);
		passwordField = BaseActivity.createEditText(activity, 2);
		if (savedPassword != null)
		{
			passwordField.setText(savedPassword);
		}
		else
		{
			// With exactly one stored login its saved token fills the password; with none or
			// several the field stays empty.
			if (loginNum == 1)
			{
				passwordField.setText(FileLogin.getFirstLoginToken(0));
			}
		}
		band.addView(passwordField);
		BaseActivity.setMargins(passwordField, margin, margin, margin, margin);
		band.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(band);

		layout.setColumnStretchable(1, true);
		subLayout.addView(layout);

		layout = new TableLayout(activity);

		band = new TableRow(activity);
		Button btnOK = new Button(activity);
		btnOK.setText(Const.TEXT_FORGOT_PASSWORD[Const.language]);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				activity.showDialogWithMessage(activity, (byte) 7, null);
			}
		});
		band.addView(btnOK);
		btnOK = new Button(activity);
		btnOK.setText(Const.TEXT_REGISTER[Const.language]);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				activity.showDialogWithMessage(activity, (byte) 3, null);
			}
		});
		band.addView(btnOK);
		btnOK = new Button(activity);
		btnOK.setText(Const.TEXT_LOGIN[Const.language]);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Both fields are trimmed and must be non-empty, or nothing happens; they are
				// saved only after that check, so a rejected attempt keeps the earlier saved
				// values.
				String name = nameField.getText().toString().trim();
				String password = passwordField.getText().toString().trim();
				if (name.length() <= 0 || password.length() <= 0)
				{
					return;
				}
				savedName = name;
				savedPassword = password;
				sendLoginRequest(name, password);
				activity.showProgressMessage(Const.TEXT_LOGIN[Const.language], null);
			}
		});
		band.addView(btnOK);

		layout.addView(band);
		layout.setStretchAllColumns(true);
		subLayout.addView(layout);
		scrollView.addView(subLayout);
		return scrollView;
	}

	/**
	 * Dismisses the shared dialog; an exception from dismiss is swallowed and currentDialog then
	 * keeps its reference, so the next call tries again.
	 */
	public static void dismissMyDialog()
	{
		if (currentDialog != null)
		{
			try
			{
				currentDialog.dismiss();
				currentDialog = null;
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Logout carries no body; its record of type 3 is the one comGetUA takes when the reply
	 * arrives.
	 */
	public static void sendLogoutRequest()
	{
		Vector cmds = new Vector();
		Cmd cmd = new Cmd((short) 3, null);
		cmds.add(cmd);
		String[] args = new String[] { "3", "3" };
		sendCommand(cmds, 3, args);
	}

	// the layout unit is scaled from a 480x800 reference screen
	private void applyScreenScale()
	{
		Display display = getWindowManager().getDefaultDisplay();
		Const.screenWidth = display.getWidth();
		Const.screenHeight = display.getHeight();
		int reqWidth = Math.min(480, 800);
		float width = (float)Const.screenWidth;
		float height = (float)Const.screenHeight;
		// 10 pixels of padding per 480 pixels of the shorter side: a 480 by 800 screen gives 10,
		// and a 720 by 1280 screen gives 720 * 10 / 480 = 15.
		Const.padding = (byte)(Math.min(width, height) * 10 / reqWidth);
	}

	/**
	 * Forgets the form fields and the saved text so the next dialog starts empty; called after a
	 * successful login or registration.
	 */
	static void clearDialogFields()
	{
		nameField = null;
		passwordField = null;
		newPasswordField = null;
		emailField = null;
		savedName = null;
		savedPassword = null;
		savedNewPassword = null;
		savedEmail = null;
	}

	/**
	 * action 0 starts a new total at width, a positive action adds width and a negative one
	 * subtracts it; the result is max minus the total. On a 480 pixel screen with padding 10:
	 * reset to 20, an icon 64 wide adds 84, a goto icon 32 wide adds 52, and a final call with
	 * width 0 returns 480 - 156 = 324.
	 */
	public final int adjustOffset(int action, int width, int max)
	{
		if (action == 0)
		{
			accumulatedOffset = width;
		}
		else if (action > 0)
		{
			accumulatedOffset += width;
		}
		else
		{
			accumulatedOffset -= width;
		}
		return max - accumulatedOffset;
	}

	// looks in the shared images, the cache, the sd card and at last the server; each name is tried only once
	public final Bitmap loadBitmap(String path)
	{
		// Only the part after the last slash names the image in every table, so two paths ending
		// in the same file name share one entry.
		String fileName = path.substring(path.lastIndexOf("/") + 1);
		Bitmap image = Const.getImage(fileName);
		if (image == null)
		{
			image = (Bitmap)bitmapCache.get(fileName);
			// A name already tried and not found returns null without a new attempt until
			// onDestroy clears the tables.
			if (image == null && missingBitmapKeys.get(fileName) == null)
			{
				missingBitmapKeys.put(fileName, true);
				// Local and downloaded images are scaled to this screen before caching; images
				// from Const.getImage are returned as they are.
				Bitmap localImage = BitmapFactory.decodeFile("/sdcard/gamewe/image/" + fileName);
				if (localImage != null)
				{
					image = scaleAndCacheBitmap(fileName, localImage);
				}
				else
				{
					// The download uses the whole path given, not only the file name.
					Bitmap remoteImage = Utility.downloadBitmap("http://media.example:8068/swimage/image/" + path);
					if (remoteImage != null)
					{
						image = scaleAndCacheBitmap(fileName, remoteImage);
					}
					else
					{
						image = null;
					}
				}
			}
		}
		return image;
	}

	/**
	 * Scales from the 480 by 800 reference when the shorter screen side is not 480: width by
	 * shorter side / 480, height by longer side / 800, so 720 by 1280 gives 1.5 and 1.6. The
	 * scaled image, or the original on a 480-wide screen, is cached under key and returned.
	 */
	protected final Bitmap scaleAndCacheBitmap(String key, Bitmap bitmap)
	{
		Bitmap image = bitmap;
		int originWidth = Math.min(480, 800);
		int newWidth = Math.min(Const.screenWidth, Const.screenHeight);
		if (originWidth != newWidth)
		{
			int originHeight = Math.max(480, 800);
			float scaleW = (float)newWidth/(float)originWidth;
			float scaleH = (float)Math.max(Const.screenWidth, Const.screenHeight)/(float)originHeight;
			image = Utility.scaleBitmap(bitmap, scaleW, scaleH);
		}
		bitmapCache.put(key, image);
		return image;
	}

	/**
	 * Draws a number as a row of digit images named prefix plus the digit over a background image;
	 * 305 uses prefix3.png, prefix0.png and prefix5.png. The number must not be negative, since
	 * each character is parsed as a digit.
	 */
	public final View createNumberView(Context context, int number, String prefix, String background)
	{
		TableLayout ret = new TableLayout(context);
		TableRow row;
		row = new TableRow(context);
		row.setGravity(Gravity.CENTER);
		String str = String.valueOf(number);
		int length = str.length();
		for (int i = 0; i < length; i++)
		{
			char c = str.charAt(i);
			int index = Integer.parseInt(c + "");
			ImageView image = new ImageView(context);
			image.setImageBitmap(loadBitmap(prefix + index + ".png"));
			row.addView(image);
		}
		int padding = Const.padding;
		row.setPadding(padding, padding, padding, padding);
		ret.addView(row);
		ret.setGravity(Gravity.CENTER);
		ret.setBackgroundDrawable(Utility.toDrawable(loadBitmap(background)));
		return ret;
	}

	/**
	 * Row with icon, title, subtitle, optional five stars and optional goto icon on a pressable
	 * background; the width of the fixed parts is summed through adjustOffset so title and
	 * subtitle are limited to the width left.
	 */
	protected final View createScoreRow(Context context, Bitmap icon, String subtitle, String title, int rating, String back, String backPressed, String gotoIcon)
	{
		// Starts the width total with the padding on both sides of the row.
		adjustOffset(0, Const.padding << 1, Const.screenWidth);
		TableLayout ret = new TableLayout(context);
		TableRow row;
		ImageView image, starImage;
		TextView titleText, subtitleText;
		int padding = Const.padding;

		row = new TableRow(context);
		image = new ImageView(context);
		image.setImageBitmap(icon);
		image.setPadding(padding, padding, 0, padding);
		row.addView(image);
		adjustOffset(1, icon == null ? 0 : icon.getWidth() + (Const.padding << 1), Const.screenWidth);

		TableLayout subLayout = new TableLayout(context);
		subLayout.setColumnStretchable(1, true);
		subLayout.setOrientation(TableLayout.VERTICAL);

		titleText = new TextView(context);
		titleText.setText(title);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize()*1.2f);
		titleText.setPadding(padding, 0, padding, 0);
		titleText.setTextColor(Const.titleColor);
		subLayout.addView(titleText);
		subtitleText = new TextView(context);
		subtitleText.setText(subtitle);
		subtitleText.setPadding(padding, 0, padding, 0);
		subtitleText.setTextColor(Const.textColor);
		subLayout.addView(subtitleText);

		// A negative rating leaves out the stars; otherwise each star image is swstar plus the
		// state 0, 1 or 2 from starState.
		if (rating >= 0)
		{
			LinearLayout starLayout = new LinearLayout(context);
			for (int i = 0; i < 5; i++)
			{
				int state = starState(rating, i);
				starImage = new ImageView(context);
				starImage.setImageBitmap(loadBitmap("swstar" + state + ".png"));
				starLayout.addView(starImage);
			}
			starLayout.setPadding(padding, 0, padding, padding);
			subLayout.addView(starLayout);
		}
		row.addView(subLayout);

		if (gotoIcon != null)
		{
			image = new ImageView(context);
			Bitmap bitmap = loadBitmap(gotoIcon);
			image.setImageBitmap(bitmap);
			image.setPadding(padding, padding, padding, padding);
			row.addView(image);
			adjustOffset(1, bitmap == null ? 0 : bitmap.getWidth() + (Const.padding << 1), Const.screenWidth);
		}
		row.setGravity(Gravity.CENTER_VERTICAL);
		ret.addView(row);

		ret.setGravity(Gravity.CENTER_VERTICAL);
		ret.setColumnStretchable(1, true);
		ret.setBackgroundDrawable(Utility.toDrawable(loadBitmap(back)));
		setTouchImagesDefault(ret, back, backPressed);
		// adjustOffset with width 0 only reads the remaining width without changing the total.
		titleText.setMaxWidth(adjustOffset(1, 0, Const.screenWidth));
		subtitleText.setMaxWidth(adjustOffset(1, 0, Const.screenWidth));
		return ret;
	}

	/**
	 * Same layout and width bookkeeping as createScoreRow without stars; here title comes before
	 * subtitle in the parameter list.
	 */
	protected final View createItemRow(Context context, Bitmap profile, String title, String subtitle, String back, String backPressed, String gotoIcon)
	{
		adjustOffset(0, Const.padding << 1, Const.screenWidth);
		TableLayout ret = new TableLayout(context);
		TableRow row;
		ImageView image;
		int padding = Const.padding;

		row = new TableRow(context);
		image = new ImageView(context);
		image.setImageBitmap(profile);
		image.setPadding(padding, padding, 0, padding);
		row.addView(image);
		adjustOffset(1, profile == null ? 0 : profile.getWidth() + (Const.padding << 1), Const.screenWidth);

		TableLayout subLayout = new TableLayout(context);
		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setPadding(padding, padding, padding, 0);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize()*1.2f);
		titleText.setTextColor(Const.titleColor);
		subLayout.addView(titleText);
		TextView subtitleText = new TextView(context);
		subtitleText.setText(subtitle);
		subtitleText.setPadding(padding, 0, padding, padding);
		subtitleText.setTextColor(Const.textColor);
		subLayout.addView(subtitleText);
		row.addView(subLayout);

		if (gotoIcon != null)
		{
			image = new ImageView(context);
			Bitmap bitmap = loadBitmap(gotoIcon);
			image.setImageBitmap(bitmap);
			image.setPadding(padding, padding, padding, padding);
			row.addView(image);
			adjustOffset(1, bitmap == null ? 0 : bitmap.getWidth() + (Const.padding << 1), Const.screenWidth);
		}
		row.setGravity(Gravity.CENTER_VERTICAL);
		ret.addView(row);
		ret.setColumnStretchable(1, true);
		ret.setGravity(Gravity.CENTER_VERTICAL);
		ret.setBackgroundDrawable(Utility.toDrawable(loadBitmap(back)));
		setTouchImagesDefault(ret, back, backPressed);
		titleText.setMaxWidth(adjustOffset(1, 0, Const.screenWidth));
		subtitleText.setMaxWidth(adjustOffset(1, 0, Const.screenWidth));
		return ret;
	}

	/**
	 * Row of several images followed by one text and an optional goto icon; each image's width
	 * plus padding is taken off the text's maximum width.
	 */
	protected final View createImagesRow(Context context, Bitmap[] profiles, String value, String back, String backPressed, String gotoIcon)
	{
		adjustOffset(0, Const.padding << 1, Const.screenWidth);
		TableLayout ret = new TableLayout(context);
		TableRow row;
		ImageView image;
		TextView text;
		int padding = Const.padding;

		row = new TableRow(context);
		int length = profiles == null ? 0 : profiles.length;
		for (int i = 0; i < length; i++)
		{
			image = new ImageView(context);
			image.setImageBitmap(profiles[i]);
			image.setPadding(padding, padding, 0, padding);
			row.addView(image);
			adjustOffset(1, profiles[i] == null ? 0 : profiles[i].getWidth() + (Const.padding << 1), Const.screenWidth);
		}

		text = new TextView(context);
		text.setText(value);
		text.setPadding(padding, 0, padding, 0);
		text.setTextColor(Const.titleColor);
		row.addView(text);

		if (gotoIcon != null)
		{
			image = new ImageView(context);
			Bitmap bitmap = loadBitmap(gotoIcon);
			image.setImageBitmap(bitmap);
			image.setPadding(padding, padding, padding, padding);
			row.addView(image);
			adjustOffset(1, bitmap == null ? 0 : bitmap.getWidth() + (Const.padding << 1), Const.screenWidth);
		}
		row.setGravity(Gravity.CENTER_VERTICAL);
		ret.addView(row);
		// The text sits in column length, right after the images, so that column stretches; with
		// one image it is column 1.
		ret.setColumnStretchable(length, true);
		ret.setGravity(Gravity.CENTER_VERTICAL);
		ret.setBackgroundDrawable(Utility.toDrawable(loadBitmap(back)));
		// Colors are 0 because the row is a TableLayout, and setTouchImages casts to Button only
		// for a non-zero color.
		setTouchImages(ret, 0, 0, back, backPressed);
		text.setMaxWidth(adjustOffset(1, 0, Const.screenWidth));
		return ret;
	}

	/**
	 * listeners needs at least as many entries as contents; tab i is drawn selected when it equals
	 * selectedTab. The new buttons replace tabButtons, so selectTab affects only the tabs from the
	 * last call.
	 */
	protected final View createTabs(Context context, String[] contents, View.OnClickListener[] listeners)
	{
		TableLayout ret;
		TableRow row;

		ret = new TableLayout(context);
		row = new TableRow(context);

		int length = contents.length;
		tabButtons = new TabButton[length];
		for (int i = 0; i < length; i++)
		{
			tabButtons[i] = new TabButton(context, contents[i], Color.BLACK, Color.WHITE, Utility.toDrawable(loadBitmap("swtabd.png")), Utility.toDrawable(loadBitmap("swtabu.png")), i == selectedTab);
			tabButtons[i].setOnClickListener(listeners[i]);
			row.addView(tabButtons[i]);
		}

		row.setGravity(Gravity.CENTER);
		ret.addView(row);
		ret.setStretchAllColumns(true);
		ret.setGravity(Gravity.CENTER);
		return ret;
	}

	/**
	 * Card for one game: icon, name, optional download button, owner or vendor, stars, and up to
	 * two link rows into GameCenter. The link rows use the top and bottom images of a two-row
	 * list, so each keeps that shape even when shown alone.
	 */
	protected final View createGameRow(final BaseActivity activity, final TableGame infoGame, final TableUser infoUser, boolean addProfile, boolean addMyGame)
	{
		TableLayout layout;
		TableRow row;
		ImageView image, starImage;
		TextView text;
		int margin = Const.padding;
		int padding = Const.padding;

		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		layout = new TableLayout(activity);
		row = new TableRow(activity);
		image = new ImageView(activity);
		image.setImageBitmap(loadBitmap(infoGame.icon));
		image.setPadding(padding, padding, padding, padding);
		row.addView(image);

		TableLayout subLayout = new TableLayout(activity);
		TableRow subRow = new TableRow(activity);
		text = new TextView(activity);
		text.setText(infoGame.name);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize()*1.2f);
		text.setPadding(padding, 0, padding, 0);
		text.setTextColor(Const.titleColor);
		subRow.addView(text);
		// The download button appears only with a non-empty URL and when the package is not
		// installed; it opens the URL through openUrl.
		if (infoGame.url != null && infoGame.url.length() > 0 && !Utility.isPackageInstalled(this, infoGame.packagename))
		{
			Button button = createTextButton(this, Const.TEXT_DOWNLOAD[Const.language], Color.BLACK, "swdlu.png", "swdld.png");
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					openUrl(activity, infoGame.url);
				}
			});
			subRow.addView(button);
		}
		subLayout.addView(subRow);
		subRow = new TableRow(activity);
		text = new TextView(activity);
		// The owner is shown when not empty, otherwise the vendor.
		text.setText(infoGame.owner != null && infoGame.owner.length() > 0 ? infoGame.owner : infoGame.vendor);
		text.setPadding(padding, 0, padding, 0);
		text.setTextColor(Const.textColor);
		subRow.addView(text);
		subLayout.addView(subRow);

		byte rating = infoGame.rating;
		if (rating >= 0)
		{
			LinearLayout starLayout = new LinearLayout(activity);
			for (int i = 0; i < 5; i++)
			{
				int state = starState(rating, i);
				starImage = new ImageView(activity);
				starImage.setImageBitmap(loadBitmap("swstar" + state + ".png"));
				starLayout.addView(starImage);
			}
			starLayout.setPadding(padding, 0, padding, padding);
			subLayout.addView(starLayout);
		}

		subLayout.setColumnStretchable(1, true);
		subLayout.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(subLayout);
		row.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(row);
		layout.setColumnStretchable(1, true);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		ll.addView(layout);
		// Opens GameCenter on tab 0 for the given user and game.
		if (addProfile)
		{
			View achievementsRow = createImagesRow(activity, new Bitmap[] { loadBitmap("swia.png") }, Const.TEXT_ACHIEVEMENTS[Const.language], buttonImageName(2, 0, true), buttonImageName(2, 0, false), "swkl.png");
			achievementsRow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					startActivityWithExtras(activity, GameCenter.class, new String[] { "Key_MenuButtonID" }, new String[] { String.valueOf(0) }, infoUser, infoGame);
				}
			});
			layout.addView(achievementsRow);
			setMargins(achievementsRow, margin, padding / 2, margin, 0);
		}
		// Opens GameCenter on tab 1 for the given user and game.
		if (addMyGame)
		{
			View friendsRow = createImagesRow(activity, new Bitmap[] { loadBitmap("swil.png") }, Const.TEXT_FRIENDS[Const.language], buttonImageName(2, 1, true), buttonImageName(2, 1, false), "swkl.png");
			friendsRow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					startActivityWithExtras(activity, GameCenter.class, new String[] { "Key_MenuButtonID" }, new String[] { String.valueOf(1) }, infoUser, infoGame);
				}
			});
			layout.addView(friendsRow);
			setMargins(friendsRow, margin, 0, margin, 0);
		}
		return ll;
	}

	protected final Button createTextButton(Context context, String value, int color, String back, String backPressed)
	{
		return createButton(context, value, color, color, back, backPressed);
	}

	/**
	 * Empty here; an override rebuilds the page, and the login, refresh and close handlers call it
	 * after their events.
	 */
	protected void setupViews()
	{
	}

	/**
	 * Marks only the button at index as selected; an index outside the range deselects all of
	 * them.
	 */
	public final void selectTab(int index)
	{
		int length = tabButtons == null ? 0 : tabButtons.length;
		for (int i = 0; i < length; i++)
		{
			tabButtons[i].setSelected(i == index);
		}
	}

	/**
	 * Creates and shows one indeterminate, cancelable progress dialog; while one is held, later
	 * calls are ignored and do not change its title or message. dismissProgress clears the field.
	 */
	protected final void showProgress(Context context, String title, String msg)
	{
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(msg);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}

	// swaps background and text color while the view is pressed; 0 means no text color
	protected final void setTouchImages(final View view, final int color, final int colorPressed, final String back, final String backPressed)
	{
		view.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						if (back != null)
						{
							v.setBackgroundDrawable(Utility.toDrawable(loadBitmap(backPressed)));
						}
						// Only Buttons have a text color here, so callers pass 0 for other views
						// to avoid the cast.
						if (colorPressed != 0)
						{
							((Button)v).setTextColor(colorPressed);
						}
						break;
					case MotionEvent.ACTION_MOVE:
					{
						int xPosition = (int)event.getX();
						int yPosition = (int)event.getY();
						// A finger sliding outside the view's bounds restores the normal look;
						// back null means no background swap.
						if (xPosition < 0 || yPosition < 0 || xPosition > v.getWidth() || yPosition > v.getHeight())
						{
							if (back != null)
							{
								v.setBackgroundDrawable(Utility.toDrawable(loadBitmap(back)));
							}
							if (color != 0)
							{
								((Button)v).setTextColor(color);
							}
							return false;
						}
						break;
					}
					case MotionEvent.ACTION_UP:
						if (back != null)
						{
							v.setBackgroundDrawable(Utility.toDrawable(loadBitmap(back)));
						}
						if (color != 0)
						{
							((Button)v).setTextColor(color);
						}
						break;
				}
				// Returning false leaves the event to the view itself, so click listeners still
				// fire.
				return false;
			}
		});
	}

	public final void setTouchImagesDefault(View view, String back, String backPressed)
	{
		setTouchImages(view, 0, 0, back, backPressed);
	}

	public final void showDialog(BaseActivity activity, byte dialogType)
	{
		showDialogWithMessage(activity, dialogType, null);
	}

	/**
	 * Replaces whatever is shown: the pending type is recorded, progress and current dialog are
	 * closed, then the new dialog is built and kept in the shared slot. For a type createDialog
	 * does not know, show fails on null; the exception is caught and logged.
	 */
	public final void showDialogWithMessage(BaseActivity activity, byte dialogId, String dialogMessage)
	{
		try
		{
			pendingDialogType = dialogId;
			dismissProgress();
			dismissMyDialog();
			// dialogMessage goes into the title position, so only types that read the title, 1 and
			// 9, use it.
			currentDialog = createDialog(activity, dialogId, dialogMessage, null, -1);
			currentDialog.show();
		}
		catch (Exception e)
		{
			System.out.println("showMyDialog: " + dialogId + " : " + e.toString());
		}
	}

	/**
	 * Frames view as a full page and sets it as the content: a top strip with the user's name and
	 * swachieve value plus an exit button, a title bar with optional back and action buttons, the
	 * view taking the remaining height, and the tab bar at the bottom.
	 */
	public final void showTitledView(final BaseActivity activity, View view, String back, String titleName, String action, View.OnClickListener listener)
	{
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		TableUser user = Const.getUser();
		String userName = user == null ? null : user.name;
		int gold = user == null ? 0 : user.swachieve;
		ImageView image;
		LinearLayout row, subRow;

		row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		subRow = new LinearLayout(activity);
		subRow.setOrientation(LinearLayout.HORIZONTAL);
		image = new ImageView(activity);
		image.setImageBitmap(loadBitmap("swich.png"));
		image.setPadding(Const.padding, 0, 0, 0);
		subRow.addView(image);
		// Name and count appear only when a user id is set; with no user in Const they show null
		// and 0.
		if (Const.userId > 0)
		{
			TextView text = new TextView(activity);
			text.setText(userName);
			text.setPadding(Const.padding, 0, Const.padding, 0);
			text.setTextColor(Color.WHITE);
			subRow.addView(text);
			image = new ImageView(activity);
			image.setImageBitmap(loadBitmap("swline.png"));
			subRow.addView(image);
			image = new ImageView(activity);
			image.setImageBitmap(loadBitmap("swica.png"));
			image.setPadding(Const.padding, 0, 0, 0);
			subRow.addView(image);
			text = new TextView(activity);
			text.setText(gold + "");
			text.setPadding(Const.padding, 0, Const.padding, 0);
			text.setTextColor(Color.WHITE);
			subRow.addView(text);
			image = new ImageView(activity);
			image.setImageBitmap(loadBitmap("swline.png"));
			subRow.addView(image);
		}
		subRow.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(subRow);
		subRow.setLayoutParams(weightParams);
		image = new ImageView(activity);
		image.setImageBitmap(loadBitmap("swexitu.png"));
		// Tapping the exit image asks for confirmation through dialog type 6.
		setTouchImagesDefault(image, "swexitu.png", "swexitd.png");
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				showDialog(BaseActivity.this, (byte) 6);
			}
		});
		image.setPadding(Const.padding, 0, Const.padding, 0);
		row.addView(image);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundDrawable(Utility.toDrawable(loadBitmap("swbgtop.png")));
		ll.addView(row);
		String backName = "swbacku.png";
		String backPressedName = "swbackd.png";
		row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		Button button;
		// Without back text an invisible placeholder button still takes its space, so the title
		// stays in the same place; the action side does the same.
		if (back == null)
		{
			button = createTextButton(this, "back", Color.WHITE, backName, backPressedName);
			row.addView(button);
			((ViewGroup.MarginLayoutParams)button.getLayoutParams()).setMargins(Const.padding, Const.padding, Const.padding, Const.padding);
			button.setVisibility(View.INVISIBLE);
		}
		else
		{
			button = createTextButton(this, back, Color.WHITE, backName, backPressedName);
			// The back button only finishes this page, giving the parent whatever result is set,
			// which onActivityResult then acts on.
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					activity.finish();
				}
			});
			row.addView(button);
			((ViewGroup.MarginLayoutParams)button.getLayoutParams()).setMargins(Const.padding, Const.padding, Const.padding, Const.padding);
		}
		TextView text = new TextView(activity);
		text.setText(titleName);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Const.titleColor);
		text.setLayoutParams(weightParams);
		row.addView(text);
		if (action != null && listener != null)
		{
			button = createTextButton(this, action, Color.WHITE, "swactu.png", "swactd.png");
			button.setOnClickListener(listener);
			row.addView(button);
			((ViewGroup.MarginLayoutParams)button.getLayoutParams()).setMargins(Const.padding, Const.padding, Const.padding, Const.padding);
		}
		else
		{
			button = createTextButton(this, "action", Color.WHITE, "swactu.png", "swactd.png");
			row.addView(button);
			((ViewGroup.MarginLayoutParams)button.getLayoutParams()).setMargins(Const.padding, Const.padding, Const.padding, Const.padding);
			button.setVisibility(View.INVISIBLE);
		}
		row.setBackgroundDrawable(Utility.toDrawable(loadBitmap("swbgtitle.png")));
		ll.addView(row);
		// Weight 1 lets the content fill the height between the title bar and the tab bar.
		view.setLayoutParams(weightParams);
		ll.addView(view);
		ll.addView(createTabBar(activity));
		ll.setBackgroundColor(Const.backgroundColor);
		activity.setContentView(ll);
	}

	// a text that is no uri is shown as message, or as a choice of "<gw>"-separated label/url pairs
	public final void openUrl(BaseActivity activity, String url)
	{
		try
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			// Reached when the text cannot be opened as a URI; without the separator it is shown
			// as an info alert.
			if (url.indexOf("<gw>") < 0)
			{
				showAlert(activity, null, url, android.R.drawable.ic_dialog_info);
			}
			else
			{
				String strings[] = url.split("<gw>");
				// Needs an even number of parts: A<gw>u1<gw>B<gw>u2 gives labels A and B with
				// targets u1 and u2; an odd count shows nothing.
				if (strings != null && strings.length%2 == 0)
				{
					int length = strings.length;
					itemLabels = new String[length/2];
					itemValues = new String[length/2];
					for (int i = 0; i < length/2; i++)
					{
						itemLabels[i] = strings[i<<1];
						itemValues[i] = strings[(i<<1)+1];
					}
					showDialogWithMessage(activity, (byte) 12, null);
					return;
				}
			}
		}
	}

	/**
	 * Shown directly and not kept in currentDialog, so dismissMyDialog does not close it.
	 */
	public final void showAlert(BaseActivity activity, String title, String msg, int type)
	{
		createDialog(activity, 1, title, msg, type).show();
	}

	/**
	 * Adds one row per user with position-based backgrounds; a row opens HomePage on tab 0 for
	 * that user with this page's game. A null or empty list adds nothing.
	 */
	protected final void showUserList(final BaseActivity activity, ArrayList personalArrayList, LinearLayout friendsLayout)
	{
		if (personalArrayList != null && friendsLayout != null)
		{
			int userCount = personalArrayList.size();
			if (userCount > 0)
			{
				for (int i = 0; i < userCount; i++)
				{
					final TableUser infoUser = (TableUser)personalArrayList.get(i);
					View userRow = createItemRow(activity, loadBitmap(infoUser.icon), infoUser.name, infoUser.sign, buttonImageName(personalArrayList.size(), i, true), buttonImageName(personalArrayList.size(), i, false), "swkl.png");
					userRow.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v)
						{
							startActivityWithExtras(activity, HomePage.class, new String[] { "Key_MenuButtonID" }, new String[] { String.valueOf(0) }, infoUser, game);
						}
					});
					addViewWithMargins(friendsLayout, userRow, Const.padding, 0, Const.padding, 0);
				}
			}
		}
	}

	/**
	 * Posts through toastHandler so it can be called from any thread; length is a Toast duration
	 * such as LENGTH_SHORT.
	 */
	protected final void showToast(String msg, int length)
	{
		Message lmsg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("toastMessage", msg);
		bundle.putInt("toastDuration", length);
		lmsg.setData(bundle);
		toastHandler.sendMessage(lmsg);
	}

	/**
	 * Posts through progressHandler; the dialog appears only when none is already held.
	 */
	public final void showProgressMessage(String title, String message)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("progressTitle", title);
		bundle.putString("progressMessage", message);
		msg.setData(bundle);
		progressHandler.sendMessage(msg);
	}

	/**
	 * iconId travels under the key dialogType and becomes the alert's icon.
	 */
	protected final void showDialogMessage(String title, String message, int iconId)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("dialogTitle", title);
		bundle.putString("dialogMessage", message);
		bundle.putInt("dialogType", iconId);
		msg.setData(bundle);
		dialogMessageHandler.sendMessage(msg);
	}

	/**
	 * Const.finishing makes parents treat a cancelled result as OK, so the whole chain of pages
	 * opened with request code 0 closes.
	 */
	protected void finishWithResult()
	{
		Const.finishing = true;
		System.out.println("setResult: " + RESULT_OK);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void onAdEvent(int event)
	{
		System.out.println("onAdEvent: " + event);
	}

	/**
	 * Each row shows the icon, owner or vendor as subtitle, name as title and rating stars; a row
	 * opens GameCenter for this page's user and that game.
	 */
	protected final void showGameList(final BaseActivity activity, ArrayList gameArrayList, LinearLayout gamesLayout)
	{
		if (gameArrayList != null && gamesLayout != null)
		{
			int size = gameArrayList.size();
			if (size > 0)
			{
				for (int i = 0; i < size; i++)
				{
					final TableGame infoGame = (TableGame)gameArrayList.get(i);
					View gameRow = createScoreRow(activity, loadBitmap(infoGame.icon), infoGame.owner != null && infoGame.owner.length() > 0 ? infoGame.owner : infoGame.vendor, infoGame.name, infoGame.rating, buttonImageName(size, i, true), buttonImageName(size, i, false), "swkl.png");
					gameRow.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v)
						{
							startActivityWithExtras(activity, GameCenter.class, null, null, user, infoGame);
						}
					});
					addViewWithMargins(gamesLayout, gameRow, Const.padding, 0, Const.padding, 0);
				}
			}
		}
	}

	/**
	 * Lets any thread ask for the progress and dialog to close and the page to be rebuilt on the
	 * handler's thread.
	 */
	public final void postCloseMessage()
	{
		closeHandler.sendMessage(closeHandler.obtainMessage());
	}

	@Override
	public final void onAdStatus(int status)
	{
		System.out.println("onAdStatus: " + status);
	}

	/**
	 * Reply handlers return false on failure. Here failure needs both a negative result and a
	 * message, so a negative result without a message counts as success.
	 */
	@Override
	public boolean comAddDelFriend(int requestID, DataAddDelFriend data)
	{
		boolean ret = true;
		if (data.result < 0 && data.message != null)
		{
			dismissProgress();
			dismissMyDialog();
			showDialogMessage(Const.TEXT_FRIENDS[Const.language], data.message, android.R.drawable.ic_dialog_alert);
			ret = false;
		}
		return ret;
	}

	/**
	 * Always closes the progress, takes the type 12 record and shows the server's text, whatever
	 * the outcome.
	 */
	@Override
	public boolean comForgot(int requestID, DataForgot data)
	{
		boolean ret = true;
		dismissProgress();
		Const.takeRequest(requestID, 12);
		showDialogMessage(Const.TEXT_FORGOT_PASSWORD[Const.language], data.message, android.R.drawable.ic_dialog_info);
		return ret;
	}

	/**
	 * A non-negative result replaces this page's game with one built from the reply, adds it to
	 * the stored games and makes it the current game in Const, with the package name as
	 * Const.gameId.
	 */
	@Override
	public boolean comGameInfo(int requestID, DataGameInfo data)
	{
		System.out.println("comGameInfo: " + data.result + " : " + data.message);
		boolean ret = true;
		if (data.result < 0)
		{
			ret = false;
		}
		else
		{
			String packageName = data.packageName;
			String name = data.name;
			String owner = data.owner;
			String vendor = data.vendor;
			byte rating = data.rating;
			String filename = data.icon;
			boolean addProfile = data.profileFlag > 0;
			byte ownercheck = data.ownerCheck;
			String url = data.url;
			this.game = new TableGame(packageName, filename, vendor, url, name, owner, addProfile, rating, ownercheck,
					data.gameType, data.downloadCount, data.fileSize, data.version, data.description, null, null);
			System.out.println("comGameInfo: " + packageName + " : " + Const.gameId);
			FileGame.addGame(this.game);
			Const.gameId = packageName;
			Const.setGame(this.game);
		}
		return ret;
	}

	@Override
	public boolean comGameList(int requestID, DataGame data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				// Fetches each listed icon to the sd card when the file is missing or its size
				// differs from the size in the reply; the other list handlers repeat this check.
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
		}
		return ret;
	}

	@Override
	public boolean comGameType(int requestID, DataGameType data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
		}
		return ret;
	}

	/**
	 * Besides fetching icons, stores the achievement page in this page's game and marks the user's
	 * done achievements, so game and user must be set.
	 */
	@Override
	public boolean comGetAchieve(int requestID, DataGetAchieve data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
			this.game.setAchieve(data.achieveIds, data.icons, data.names, data.descriptions, data.pageCount, data.total);
			this.game.setUserAchieveDone(user.id, data.doneIds);
		}
		return ret;
	}

	/**
	 * Stores the leader entries in this page's game, which must be set.
	 */
	@Override
	public boolean comGetLeaderItems(int requestID, DataLeaderItems data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
			this.game.setLeader(data.leaderIds, data.icons, data.names, data.scores);
		}
		return ret;
	}

	/**
	 * Takes the type 3 record made by sendLogoutRequest; a numeric message counts as success and
	 * shows nothing, any other text is shown in an info dialog.
	 */
	@Override
	public boolean comGetUA(int requestID, DataGetUA data)
	{
		dismissProgress();
		dismissMyDialog();
		Const.takeRequest(requestID, 3);
		try
		{
			Integer.parseInt(data.message);
		}
		catch (NumberFormatException e)
		{
			showDialogMessage(Const.TEXT_SUBMIT[Const.language], data.message, android.R.drawable.ic_dialog_info);
		}
		return true;
	}

	/**
	 * Only logs; success means a non-negative result, as in comHotspotsList.
	 */
	@Override
	public boolean comHotspots(int requestID, DataHotspots data)
	{
		System.out.println("SWSDK comHotspots: " + data.result);
		return data.result >= 0;
	}

	@Override
	public boolean comHotspotsList(int requestID, DataHotspotsList data)
	{
		System.out.println("SWSDK comHotspots: " + data.result);
		return data.result >= 0;
	}

	/**
	 * Always reports failure and does nothing else.
	 */
	@Override
	public boolean comLBSort(int requestID, DataLBSort data)
	{
		return false;
	}

	/**
	 * A negative user id is a failed login whose message field holds the server's text. Unless the
	 * page type is 14, the session is cleared and GameCenter opens on tab 2 as a new root page. On
	 * success the user is stored, the icon fetched, the login saved, the friend change posted, the
	 * page rebuilt through loginHandler and, unless the page type is 5, HomePage opened.
	 */
	@Override
	public boolean comLogin(int requestID, DataLogin data)
	{
		boolean ret = true;
		int userId = data.userId;
		System.out.println("comLogin: " + userId);
		if (userId < 0)
		{
			dismissProgress();
			dismissMyDialog();
			if (!silent)
			{
				showToast(data.iconOrMessage, Toast.LENGTH_SHORT);
			}
			if (pageType != 14)
			{
				Const.userId = 0;
				user = null;
				Const.setUser(null);
				startActivityWithExtras(this, GameCenter.class, new String[] { "Key_MenuButtonID", "Key_RootPage", "Key_Login", "Key_SetResult" }, new String[] { String.valueOf(2), String.valueOf(true), String.valueOf(true), String.valueOf(RESULT_OK) }, user, this.game);
			}
			ret = false;
		}
		else
		{
			Const.userId = userId;
			if (user == null)
			{
				// A new user gets the reply's icon as given, while an existing user gets it
				// through formatIconName.
				user = new TableUser(userId, data.iconOrMessage, data.name, data.sign, (byte) 1, data.level, data.exp, data.expmax, data.sex, data.age, data.exp, data.gold);
			}
			else
			{
				user.icon = user.formatIconName(data.iconOrMessage);
				user.name = data.name;
				user.sign = data.sign;
				user.sex = data.sex;
				user.age = data.age;
				user.level = data.level;
				user.exp = data.exp;
				user.expmax = data.expmax;
				user.swachieve = data.exp;
			}
			Const.setUser(user);
			String icon = user.icon;
			String filename = icon.substring(icon.lastIndexOf("/") + 1);
			if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != data.iconSize)
			{
				FileSystem.downloadFile("http://media.example:8068/swimage/image/" + icon, "/sdcard/gamewe/image/");
			}
			// Index 2 of the login record is the password given to sendLoginRequest; saved with
			// the login, it can prefill the form when it is the only stored login.
			String[] strings = Const.takeRequest(requestID, 1);
			FileLogin.addOrUpdateLogin(data.name, strings[2], data.email, userId, false);
			if (FileLogin.saveLogins())
			{
				System.out.println("login file write done: " + userId);
			}
			System.out.println("login Const.User_ID: " + userId);
			FileUser.saveUser(user);
			clearDialogFields();
			dismissProgress();
			dismissMyDialog();
			// Asks for the installed-game upload only when this game is not yet recorded as
			// uploaded for the user.
			sendFriendChange(Const.userId, Const.gameId, !user.getUploaded(Const.gameId));
			pendingDialogType = 0;
			if (!silent)
			{
				showToast(String.format(Const.TEXT_WELCOME[Const.language], user.name), Toast.LENGTH_SHORT);
			}
			loginHandler.sendMessage(loginHandler.obtainMessage());
			// Page type 5 stays where it is; any other page opens HomePage on tab 0 as a new root
			// with RESULT_OK as its preset result.
			if (pageType != 5)
			{
				startActivityWithExtras(this, HomePage.class, new String[] { "Key_MenuButtonID", "Key_RootPage", "Key_Login", "Key_SetResult" }, new String[] { String.valueOf(0), String.valueOf(true), String.valueOf(true), String.valueOf(RESULT_OK) }, user, this.game);
			}
		}
		return ret;
	}

	/**
	 * Failure shows the server's message under the login title; success does nothing here.
	 */
	@Override
	public boolean comPassword(int requestID, DataPassword data)
	{
		boolean ret = true;
		if (data.result < 0)
		{
			dismissProgress();
			dismissMyDialog();
			showDialogMessage(Const.TEXT_LOGIN[Const.language], data.message, android.R.drawable.ic_dialog_alert);
			ret = false;
		}
		return ret;
	}

	/**
	 * user must be set: a successful reply copies every profile field into it, saves it and opens
	 * HomePage on tab 0 as a new root.
	 */
	@Override
	public boolean comProfile(int requestID, DataProfile data)
	{
		boolean ret = true;
		dismissProgress();
		dismissMyDialog();
		if (data.userId < 0)
		{
			showToast(data.iconOrMessage, Toast.LENGTH_SHORT);
			ret = false;
		}
		else
		{
			Const.userId = data.userId;
			user.id = data.userId;
			user.name = data.name;
			user.icon = data.iconOrMessage;
			user.sign = data.sign;
			user.sex = data.sex;
			user.age = data.age;
			user.level = data.level;
			user.exp = data.exp;
			user.expmax = data.expmax;
			user.swachieve = data.exp;
			user.swgold = data.gold;
			Const.setUser(user);
			FileUser.saveUser(user);
			dismissProgress();
			dismissMyDialog();
			startActivityWithExtras(this, HomePage.class, new String[] { "Key_MenuButtonID", "Key_RootPage", "Key_SetResult" }, new String[] { String.valueOf(0), String.valueOf(true), String.valueOf(RESULT_OK) }, user, this.game);
		}
		return ret;
	}

	/**
	 * Like comLogin's success path, but always builds a new user; index 2 of the record is the
	 * password typed in the register form.
	 */
	@Override
	public boolean comRegister(int requestID, DataRegister data)
	{
		boolean ret = true;
		int userId = data.userId;
		if (userId < 0)
		{
			dismissProgress();
			dismissMyDialog();
			showDialogMessage(Const.TEXT_REGISTER[Const.language], data.iconOrMessage, android.R.drawable.ic_dialog_alert);
			ret = false;
		}
		else
		{
			Const.userId = userId;
			user = new TableUser(Const.userId, data.iconOrMessage, data.name, data.sign, (byte) 1, data.level, data.exp, data.expmax, data.sex, data.age, data.exp, data.gold);
			Const.setUser(user);
			String[] strings = Const.takeRequest(requestID, 2);
			FileLogin.addOrUpdateLogin(data.name, strings[2], data.email, userId, false);
			if (FileLogin.saveLogins())
			{
				System.out.println("login file write done: " + userId);
			}
			System.out.println("register Const.User_ID: " + userId);
			FileUser.saveUser(user);
			String icon = user.icon;
			String filename = icon.substring(icon.lastIndexOf("/") + 1);
			if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != data.iconSize)
			{
				FileSystem.downloadFile("http://media.example:8068/swimage/image/" + icon, "/sdcard/gamewe/image/");
			}
			sendFriendChange(Const.userId, Const.gameId, !user.getUploaded(Const.gameId));
			clearDialogFields();
			dismissProgress();
			dismissMyDialog();
			pendingDialogType = 0;
			if (pageType != 5)
			{
				startActivityWithExtras(this, HomePage.class, new String[] { "Key_MenuButtonID", "Key_RootPage", "Key_Login", "Key_SetResult" }, new String[] { String.valueOf(0), String.valueOf(true), String.valueOf(true), String.valueOf(RESULT_OK) }, user, this.game);
			}
		}
		return ret;
	}

	/**
	 * A failure shows the error text; success only fetches the result icons.
	 */
	@Override
	public boolean comSearchSWUser(int requestID, DataSWUser data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			showDialogMessage(Const.TEXT_FRIENDS[Const.language], data.errorMessage, android.R.drawable.ic_dialog_alert);
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
		}
		return ret;
	}

	@Override
	public boolean comTopPlayers(int requestID, DataTopPlayers data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
		}
		return ret;
	}

	/**
	 * Each successful reply drops the first stored achievement and saves the file. The user's
	 * level and experience are refreshed only when the reply is for the same user.
	 */
	@Override
	public boolean comUploadAchieve(int requestID, DataAchieve data)
	{
		boolean ret = true;
		dismissProgress();
		dismissMyDialog();
		if (data.userId < 0)
		{
			ret = false;
		}
		else
		{
			showToast(Const.TEXT_ACHIEVE_UPLOADED[Const.language], Toast.LENGTH_LONG);
			FileAchieve.removeAchieve(0);
			FileAchieve.saveAchieves();
			if (user != null && user.id == data.userId)
			{
				user.level = data.level;
				user.exp = data.exp;
				user.expmax = data.expmax;
				FileUser.saveUser(user);
				Const.setUser(user);
			}
		}
		return ret;
	}

	/**
	 * A numeric message means success: the user is saved and the page closed and rebuilt through
	 * postCloseMessage. Any other text, or a null message, lands in the catch and is shown.
	 */
	@Override
	public boolean comUploadAvator(int requestID, DataAvator data)
	{
		boolean ret = true;
		System.out.println("comUploadAvator: " + requestID);
		try
		{
			Integer.parseInt(data.message);
			Const.setUser(user);
			FileUser.saveUser(user);
			postCloseMessage();
			dismissProgress();
			dismissMyDialog();
		}
		catch (Exception e)
		{
			dismissProgress();
			dismissMyDialog();
			showDialogMessage(Const.TEXT_AVATAR[Const.language], data.message, android.R.drawable.ic_dialog_alert);
			ret = false;
		}
		return ret;
	}

	/**
	 * Always succeeds: finds the user in this page, then in Const, then in the stored file, and
	 * adds the package name from index 2 of the type 19 record to their games.
	 */
	@Override
	public boolean comUploadMyGame(int requestID, DataMyGame data)
	{
		System.out.println("comUploadMyGame: " + data.result);
		String[] strings = Const.takeRequest(requestID, 19);
		if (user == null)
		{
			user = Const.getUser();
		}
		if (user == null)
		{
			user = FileUser.loadUser(Const.userId);
		}
		if (user != null)
		{
			String packageName = strings[2];
			user.addMyGameID(packageName);
			FileUser.saveUser(user);
		}
		dismissProgress();
		dismissMyDialog();
		return true;
	}

	/**
	 * Each success drops the first stored score and saves the file.
	 */
	@Override
	public boolean comUploadScore(int requestID, DataScore data)
	{
		boolean ret = true;
		dismissProgress();
		dismissMyDialog();
		if (data.result < 0)
		{
			ret = false;
		}
		else
		{
			FileLeaderboards.removeLeaderboardAt(0);
			FileLeaderboards.saveLeaderboards();
		}
		return ret;
	}

	/**
	 * Failure needs both a negative result and a message.
	 */
	@Override
	public boolean comUploadVisitGame(int requestID, DataVisitGame data)
	{
		System.out.println("comUploadVisitGame: " + data.result + " : " + data.message);
		dismissProgress();
		dismissMyDialog();
		return data.result >= 0 || data.message == null;
	}

	// keeps the urls of the first entry of the wanted type; a new version clears the cached images
	@Override
	public boolean comUrl(int requestID, DataUrl data)
	{
		System.out.println("SWSDK comUrl: " + data.count);
		boolean ret = false;
		// A negative version rejects the reply and leaves the current URL list untouched.
		if (data.version >= 0)
		{
			Const.serverUrls.clear();
			// Type 1 is wanted on the primary network and 2 otherwise; only the first entry of
			// that type is used, and its main and backup URLs are added when not empty.
			int type = Const.primaryNetwork ? 1 : 2;
			for (int i = 0; i < data.count; i++)
			{
				if (((Byte)data.types.get(i)).byteValue() == type)
				{
					String param;
					if ((param = (String)data.urls.get(i)) != null && param.length() > 0)
					{
						Const.serverUrls.add(param);
					}
					if ((param = (String)data.backupUrls.get(i)) != null && param.length() > 0)
					{
						Const.serverUrls.add(param);
					}
					break;
				}
			}
			// A changed resource version deletes every image file starting with sw in the image
			// folder, so later loads fetch new copies; the settings are saved either way.
			if (data.version != Const.resourceVersion)
			{
				Const.resourceVersion = data.version;
				FileSystem.deleteFilesWithPrefix("/sdcard/gamewe/image/", "sw");
			}
			FileSettings.saveSettings();
			ret = true;
		}
		return ret;
	}

	/**
	 * Like the other list handlers, success only fetches missing or changed icons.
	 */
	@Override
	public boolean comUserList(int requestID, DataUser data)
	{
		boolean ret = true;
		if (data.result < 0 && data.errorMessage != null)
		{
			dismissProgress();
			dismissMyDialog();
			ret = false;
		}
		else
		{
			for (int i = 0; i < data.count; i++)
			{
				String filename = (String)data.icons.get(i);
				int index = filename.lastIndexOf("/");
				filename = filename.substring(index + 1);
				if (!FileSystem.fileExists("/sdcard/gamewe/image/", filename) || FileSystem.getFileSize("/sdcard/gamewe/image/", filename) != ((Integer)data.iconSizes.get(i)).intValue())
				{
					FileSystem.downloadFile("http://media.example:8068/swimage/image/" + data.icons.get(i), "/sdcard/gamewe/image/");
				}
			}
		}
		return ret;
	}

	/**
	 * Closes and forgets the progress dialog; if dismiss throws, the reference is kept.
	 */
	public final void dismissProgress()
	{
		if (progressDialog != null)
		{
			try
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Handles results of pages opened with request code 0. -3 finishes without setting a result;
	 * -2 is passed up and finishes unless this page is a root; RESULT_OK is passed up and
	 * finishes; anything else keeps this page. So an OK from a deep page closes each page in turn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("onActivityResult: " + resultCode + " : " + pageType);
		switch (requestCode)
		{
			case 0:
			{
				// After finishWithResult, a cancelled result counts as OK, so pages closed by the
				// back key do not stop the chain.
				if (Const.finishing && resultCode == RESULT_CANCELED)
				{
					resultCode = RESULT_OK;
				}
				switch (resultCode)
				{
					case -3:
						break;
					case -2:
						setResult(resultCode);
						if (isRootPage || isTaskRoot())
						{
							return;
						}
						break;
					case RESULT_OK:
						setResult(resultCode);
						break;
					default:
						return;
				}
				finish();
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		// Orientation is requested before super.onCreate, and the title bar is removed before any
		// content is set, as requestWindowFeature requires.
		if (Const.landscape)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(bundle);
		// FileLogin reads and writes under this app's private files folder.
		FileLogin.folder = getFilesDir().getPath() + "/";
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Const.fullScreen)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		applyScreenScale();
		Intent intent = getIntent();
		String menuButton = intent.getStringExtra("Key_MenuButtonID");
		if (menuButton != null)
		{
			try
			{
				menuButtonId = Integer.parseInt(menuButton);
			}
			catch (Exception e)
			{
				System.out.println("onCreate: " + e.toString());
			}
		}
		String rootPage = intent.getStringExtra("Key_RootPage");
		if (rootPage != null)
		{
			try
			{
				isRootPage = Boolean.parseBoolean(rootPage);
			}
			catch (Exception e)
			{
				System.out.println("onCreate: " + e.toString());
			}
		}
		String result = intent.getStringExtra("Key_SetResult");
		if (result != null)
		{
			try
			{
				// Key_SetResult presets the result given back when this page finishes; text that
				// does not parse is logged and ignored, as for the other extras.
				setResult(Integer.parseInt(result));
			}
			catch (Exception e)
			{
				System.out.println("onCreate: " + e.toString());
			}
		}
		user = (TableUser) intent.getParcelableExtra("Key_InfoUser");
		if (user != null)
		{
			System.out.println("oncreate infoUser: " + user.icon);
		}
		game = (TableGame) intent.getParcelableExtra("Key_InfoGame");
		// Registers this page as the target of sends and replies.
		SocialWeManager.getInstance().setActivity(this);
		SocialWeManager.getInstance().setComInterface(this);
	}

	/**
	 * Clears both bitmap tables so the images they hold can be freed.
	 */
	@Override
	protected void onDestroy()
	{
		if (adView != null)
		{
			adView = null;
		}
		bitmapCache.clear();
		missingBitmapKeys.clear();
		super.onDestroy();
	}

	/**
	 * Back on a root page or at the task root asks to exit through dialog type 6 instead of
	 * closing; any other key, or back elsewhere, gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent keyevent)
	{
		if (!isRootPage && !isTaskRoot() || key != KeyEvent.KEYCODE_BACK)
		{
			return super.onKeyDown(key, keyevent);
		}
		showDialogWithMessage(this, (byte) 6, null);
		return false;
	}

	/**
	 * Item ids match those added in onPrepareOptionsMenu: 0 help, 1 login form, 2 logout
	 * confirmation, 4 exit confirmation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 0:
			{
				showAlert(this, Const.TEXT_HELP[Const.language], Const.TEXT_HELP_CONTENT[Const.language], android.R.drawable.ic_dialog_info);
				break;
			}
			case 1:
			{
				showDialogWithMessage(this, (byte) 2, null);
				break;
			}
			case 2:
			{
				showDialogWithMessage(this, (byte) 5, null);
				break;
			}
			case 4:
			{
				showDialogWithMessage(this, (byte) 6, null);
				break;
			}
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reports the pause to the analytics agent, paired with the resume report in onResume.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Rebuilt before each showing, so the menu offers login or register when no user id is set and
	 * logout otherwise; it always has three items, and index 2 is exit.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.clear();
		menu.add(0, 0, 0, Const.TEXT_HELP[Const.language]);
		menu.getItem(0).setIcon(android.R.drawable.ic_menu_help);
		if (Const.userId <= 0)
		{
			menu.add(1, 1, 0, Const.TEXT_LOGIN[Const.language] + "/" + Const.TEXT_REGISTER[Const.language]);
		}
		else
		{
			menu.add(2, 2, 0, Const.TEXT_LOGOUT[Const.language]);
		}
		menu.add(4, 4, 0, Const.TEXT_EXIT[Const.language]);
		menu.getItem(2).setIcon(android.R.drawable.ic_lock_power_off);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Coming back to a page closes any dialog or progress left open and recomputes the screen
	 * scale.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		pendingDialogType = 0;
		applyScreenScale();
		dismissProgress();
		dismissMyDialog();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		SocialWeManager.getInstance().setActivity(this);
		SocialWeManager.getInstance().setComInterface(this);
	}
}
