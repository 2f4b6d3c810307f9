/*
 * Shows the current user's achievements for the current game as a grid with previous and next page
 * buttons, 20 entries per page. onPrepare builds the whole page; with a user and no adapter it
 * messages loadHandler to ask for the current page. comGetAchieve records the total and the page
 * number from a successful reply, then posts an empty message to uiHandler. createItemView builds
 * one entry and, through a sequence of adjustScrollOffset calls, gets the maximum width of the
 * title. Without a user a type-2 dialog is shown instead of a grid.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.protocol.response.GetAchieveResponse;
import com.gt.socialwe.view.NoFocusGridView;

public class GameAchieve extends SocialWeActivity {
	/**
	 * The page number, starting at 1, is reset on each reply from request param index 5. The
	 * previous button appears only above 1.
	 */
	int currentPage = 1;
	/**
	 * The total from the last reply, 0 until one arrives, so the next button stays hidden before
	 * then.
	 */
	private int achieveCount = 0;
	
	public GameAchieve(){
		super.callerType = 7;
		
		// uiHandler is inherited and receives the message posted from comGetAchieve; loadHandler
		// starts a page request from onPrepare.
		super.uiHandler = new AchieveLoadHandler(this);
		this.loadHandler = new AchieveCurrentPageHandler(this);
	}

	// builds the view of one achievement entry
	View createItemView(Context context, Bitmap icon, String title, boolean achieved, int points, String description,
			boolean showDescription, String background, String pressedBackground, String badge){
		// The adjustScrollOffset calls run in order: first mode 0 with twice the padding, then
		// mode 1 with the width of each fixed piece. The last call, with 0, returns the value used
		// as the title's max width.
		adjustScrollOffset(0, AppConfig.padding << 1, AppConfig.screenWidth);
		LinearLayout itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		TableLayout table = new TableLayout(context);
		TableRow row = new TableRow(context);
		ImageView iconView = new ImageView(context);
		iconView.setImageBitmap(icon);
		iconView.setPadding(AppConfig.padding, AppConfig.padding, 0, AppConfig.padding);
		row.addView(iconView);
		adjustScrollOffset(1, icon == null ? 0 : icon.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		
		TableLayout textTable = new TableLayout(context);
		TextView titleTV = new TextView(context);
		titleTV.setText(title);
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTV.getTextSize() * 1.2F);
		titleTV.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		titleTV.setTextColor(AppConfig.titleColor);
		textTable.addView(titleTV);
		TextView stateTV = new TextView(context);
		stateTV.setText(achieved ? AppConfig.txtAchieved[AppConfig.language] : AppConfig.txtNotAchieved[AppConfig.language]);
		stateTV.setSingleLine(true);
		stateTV.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		stateTV.setTextColor(AppConfig.textColor);
		textTable.addView(stateTV);
		row.addView(textTable);
		
		// The image names follow the state: achieved gives "swadd" and "swgad.png", not achieved
		// gives "swadu" and "swgau.png".
		addWithMargins(row, createNumberView(context, points, "swad" + (achieved ? "d" : "u"),
				"swga" + (achieved ? "d" : "u") + ".png"), AppConfig.padding,
				AppConfig.padding, AppConfig.padding, AppConfig.padding);
		// The number view width is estimated as twice the padding per digit plus one: 150 points
		// with padding 5 gives 10 * 4 = 40.
		adjustScrollOffset(1, (AppConfig.padding << 1) * (String.valueOf(points).length() + 1), AppConfig.screenWidth);
		if(badge != null){
			ImageView badgeView = new ImageView(context);
			Bitmap badgeBitmap = loadBitmap(badge);
			badgeView.setImageBitmap(badgeBitmap);
			badgeView.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			// The badge and the description swap: the badge is visible only while the description
			// is hidden.
			badgeView.setVisibility(!showDescription ? View.VISIBLE : View.GONE);
			row.addView(badgeView);
			adjustScrollOffset(1, badgeBitmap == null ? 0 : badgeBitmap.getWidth() + (AppConfig.padding << 1), AppConfig.screenWidth);
		}
		row.setGravity(Gravity.CENTER_VERTICAL);
		table.addView(row);
		// Column 1 is the title and state table, so it takes the width left beside the icon,
		// number and badge.
		table.setColumnStretchable(1, true);
		itemLayout.addView(table);
		
		TextView descTV = new TextView(context);
		descTV.setText(description);
		descTV.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		descTV.setTextColor(AppConfig.textColor);
		descTV.setVisibility(showDescription ? View.VISIBLE : View.GONE);
		itemLayout.addView(descTV);
		// The plain background is set up front, and setTouchImages gets both it and the pressed
		// one.
		itemLayout.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(background)));
		titleTV.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.screenWidth));
		setTouchImages(itemLayout, background, pressedBackground);
		return itemLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(AppConfig.txtAchievements[AppConfig.language]);
		
		onPrepare();
	}

	@Override
	protected final void onPrepare() {
		LinearLayout inLayout = new LinearLayout(this);
		inLayout.setOrientation(LinearLayout.VERTICAL);
		
		TextView achieveTV = new TextView(this);
		if(currentUser != null){
			// This dereferences currentGame, so a user without loaded game info would throw here. The
			// label stays hidden until an adapter is present.
			achieveTV.setText(AppConfig.txtAchievePoints[AppConfig.language] + " " + currentGame.getAchievePoints(currentUser.id) + "/" + currentGame.maxachieve);
			achieveTV.setTextColor(AppConfig.titleColor); 
			achieveTV.setVisibility(View.GONE);
		}
		// The label is added even without a user, in which case it has no text.
		super.addWithMargins(inLayout, achieveTV, AppConfig.padding, 0, AppConfig.padding, 0);
		
		Button prevBtn = createButton(this, AppConfig.prevPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		prevBtn.setOnClickListener(new AchievePrevPageClick(this));
		super.addWithMargins(inLayout, prevBtn, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		NoFocusGridView gridview = new NoFocusGridView(this);
		if(currentUser != null){
			// With no adapter yet, the current page is requested. The grid is filled when the
			// reply reaches uiHandler.
			if(adapter == null)
				loadHandler.sendMessage(loadHandler.obtainMessage());
			else{
				gridview.setAdapter(adapter);
				
				achieveTV.setVisibility(View.VISIBLE);				
			}
		}
		gridview.setOnItemClickListener(new AchieveItemClick(this, gridview));
		super.addWithMargins(inLayout, gridview, AppConfig.padding, 0, AppConfig.padding, 0);
		gridview.setLayoutParams(super.LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);		
		
		Button nextBtn = createButton(this, AppConfig.nextPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		nextBtn.setOnClickListener(new AchieveNextPageClick(this));
		super.addWithMargins(inLayout, nextBtn, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		// Before an adapter is set the grid count is 0, so both page buttons start hidden.
		prevBtn.setVisibility(currentPage > 1 && gridview.getCount() > 0 ? View.VISIBLE : View.GONE);
		// Rounds up: 45 entries give 2, then 3 pages because 5 remain; 40 give exactly 2.
		int totalPageCount = achieveCount / 20;
		if(achieveCount % 20 > 0)
			totalPageCount++;
		nextBtn.setVisibility(currentPage < totalPageCount && gridview.getCount() >0 ? View.VISIBLE : View.GONE);
		
		super.buildPageLayout(this, inLayout, AppConfig.txtHeader[AppConfig.language], 
				getTitle().toString(), null, null);
		
		// The dialog is shown after the layout is built, so the empty page sits behind it.
		if(currentUser == null)
			showDialog(this, (byte) 2);
	}
	
	@Override
	public boolean comGetAchieve(int action, GetAchieveResponse response){
		boolean flag = false;
		// The request params are read before the superclass call. Index 5 must be a decimal
		// number, or parseInt throws a NumberFormatException.
		String[] params = AppConfig.getRequestParams(action, 7);
				
		if(flag = super.comGetAchieve(action, response)){
			// The message carries only an empty Bundle; the page and total travel in the fields
			// set below.
			Message msg = new Message();
			Bundle data = new Bundle();
			msg.setData(data);
			
			achieveCount = response.total;
			currentPage = Integer.parseInt(params[5]);
			
			uiHandler.sendMessage(msg);
		}
		
		return flag;
	}	
	
	///////////////////////////////////Adapter//////////////////////////////////////////////////////
	AchieveGridAdapter adapter;
	
	///////////////////////////////////Handler//////////////////////////////////////////////////////
	private Handler loadHandler;	
}
