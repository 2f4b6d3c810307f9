/*
 * Leaderboard screen for currentGame: a grid of ranked entries between previous and next page
 * buttons. onCreate builds the layout and, when no adapter exists yet, requests page pageNo of the
 * board. comGetLeaderItems turns a successful reply into a Message holding the page number and the
 * total, and posts it to uiHandler. Page and item clicks go to listener objects that receive this
 * activity.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GetLeaderItemsResponse;
import com.gt.socialwe.view.NoFocusGridView;

/**
 * 游戏排行榜
 * 
 */
public class GameLeaderboards extends SocialWeActivity {

	// 排行榜
	NoFocusGridView listView;
	
	Button topButton;
			
	Button bottomButton;
			
	/**
	 * onCreate attaches this to listView only when it is already set. Otherwise, onCreate requests
	 * the first page.
	 */
	LeaderboardAdapter leaderAdapter;
	
	/**
	 * The page sent with the first request, starting at 1.
	 */
	int pageNo = 1;

	public GameLeaderboards() {
		callerType = 8;
		uiHandler = new LeaderboardsHandler(this);
	}

	/**
	 * 创建排行榜中的一行：图标、文字以及可选的右侧图标
	 */
	static View createLeaderRow(GameLeaderboards leaderboards, Context context, Bitmap icon, String text,
			String background, String pressedBackground, String rightIcon) {
		// Builds a one-row table holding an icon, the text and an optional right icon. Column 1,
		// the text, stretches and pushes the right icon to the far edge.
		TableLayout layout = new TableLayout(context);
		TableRow row = new TableRow(context);
		ImageView view = new ImageView(context);
		view.setImageBitmap(icon);
		view.setPadding(AppConfig.padding, 0, 0, 0);
		row.addView(view);
		TextView label = new TextView(context);
		label.setText(text);
		label.setSingleLine(true);
		// The text is enlarged by a fifth from its default size; for example, 20 px becomes 24 px.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.getTextSize() * 1.2F);
		label.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		label.setTextColor(AppConfig.textColor);
		row.addView(label);
		if (rightIcon != null) {
			ImageView right = new ImageView(context);
			right.setImageBitmap(leaderboards.loadBitmap(rightIcon));
			right.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			row.addView(right);
		}
		row.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(row);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setColumnStretchable(1, true);
		// The background bitmap is set now, and setTouchImages receives both bitmap names to
		// handle the pressed state.
		layout.setBackgroundDrawable(DeviceId.toDrawable(leaderboards.loadBitmap(background)));
		leaderboards.setTouchImages(layout, background, pressedBackground);
		return layout;
	}

	// 供同包的监听器和处理器调用
	static void showMessage(GameLeaderboards leaderboards, String title, String message) {
		// Only the message text is shown, in the progress dialog.
		leaderboards.showProgressMessage(null, message);
	}

	static void hideProgress(GameLeaderboards leaderboards) {
		leaderboards.dismissProgressDialog();
	}
	
	/**
	 * 排行榜数据返回
	 */
	@Override
	public boolean comGetLeaderItems(int requestId, GetLeaderItemsResponse info) {
		
		// The parameters are fetched before the base check. Index 5 holds the page number as a
		// decimal string.
		String[] params = AppConfig.getRequestParams(requestId, 8);
		if (super.comGetLeaderItems(requestId, info)) {
			// 发送消息
			android.os.Message msg = new android.os.Message();
			Bundle data = new Bundle();
			data.putInt("Key_PageNo", Integer.parseInt(params[5]));
			data.putInt("Key_Sum", info.total);
			msg.setData(data);
			this.uiHandler.sendMessage(msg);
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// 标题
		this.setTitle(AppConfig.leaderboardTitles[AppConfig.language]);

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);		
		
		topButton = createButton(this, AppConfig.prevPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		topButton.setVisibility(View.GONE);
		topButton.setOnClickListener(new PrevPageClickListener(this));
		addWithMargins(ll, topButton, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		// 排行榜列表
		listView = new NoFocusGridView(this);
		// Without an adapter, the first page is requested for currentGame, which must not be null
		// here. A null currentUser is replaced by the app's own user id.
		if (leaderAdapter != null) {
			listView.setAdapter(leaderAdapter);
		} else {
			this.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
			this.sendLeaderItems(
				AppConfig.userId,
				currentUser == null ? AppConfig.userId
					: currentUser.id,
				currentGame.id,
				0,
				pageNo,
				20);
		}
		listView.setOnItemClickListener(new LeaderItemClickListener(this));
		addWithMargins(ll, listView, AppConfig.padding, 0, AppConfig.padding, 0);
		listView.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
		
		bottomButton = createButton(this, AppConfig.nextPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
		bottomButton.setVisibility(View.GONE);
		bottomButton.setOnClickListener(new NextPageClickListener(this));
		addWithMargins(ll, bottomButton, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		
		// 界面布局
		buildPageLayout(
			this,
			ll,
			AppConfig.backTexts[AppConfig.language],
			this.getTitle().toString(),
			null,
			null);

	}

}
