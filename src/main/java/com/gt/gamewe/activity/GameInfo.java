/*
 * Game detail screen for currentGame. onPrepare builds the whole view. For a game not installed on
 * the device, it shows the description, a gallery of preview images and a table of facts, and it
 * sends one request for the game's full record. For an installed game, it shows a players list and
 * requests the players when none are cached. comGameList and comUserList store the reply and post
 * an empty message to uiHandler. ImageAdapter feeds the gallery and loads each preview bitmap on a
 * background thread.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.UserListResponse;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

import java.util.ArrayList;

/**
 * 游戏详情界面
 * 
 */
public class GameInfo extends SocialWeActivity {

	/**
	 * 游戏相关用户列表
	 */
	private ArrayList userList = null;

	/**
	 * 游戏详情请求是否已发出
	 */
	private boolean requestSent = false;

	/**
	 * uiHandler is created here so that the messages posted by comGameList and comUserList have a
	 * target.
	 */
	public GameInfo() {
		callerType = 4;
		uiHandler = new GameInfoHandler(this);
		requestSent = false;
	}

	// 供同包的处理器调用
	static void hideProgress(GameInfo info) {
		info.dismissProgressDialog();
	}

	/**
	 * Builds a new view tree on each call and hands it to buildPageLayout. requestSent, and a
	 * filled userList, stop a repeated call from sending the same request again.
	 */
	@Override
	protected final void onPrepare() {

		ScrollView sv = new ScrollView(this);
		LinearLayout info = new LinearLayout(this);
		info.setOrientation(LinearLayout.VERTICAL);

		// 显示游戏icon和标题
		View v = createGameItem(
			this,
			this.currentGame,
			currentUser,
			false, false);
		addWithMargins(info, v, AppConfig.padding, 0, AppConfig.padding, 0);

		// 如果游戏尚未安装
		if (!DeviceId.isPackageInstalled(this, currentGame.packagename)) {
			// 游戏详情只请求一次
			if (!requestSent) {
				requestSent = true;
				this.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
				// The request names currentGame.id and asks for page 1. A null currentUser is sent
				// as user 0.
				sendGameList(
					AppConfig.userId,
					currentUser == null ? 0 : currentUser.id,
					this.currentGame.id,
					0,
					0,
					1,
					20);
			}
			// 显示游戏简介
			if (currentGame.detail != null && currentGame.detail.length() > 1) {
				// Only descriptions longer than one character are shown. Any exception while
				// building the text view is printed, and the page is built without the
				// description.
				try {
					TextView detail = new TextView(this);
					detail.setTextColor(AppConfig.textColor);
					detail.setText(currentGame.detail);
					addWithMargins(info, detail, AppConfig.padding, 0, AppConfig.padding, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 显示游戏预览图片
			if (currentGame.picurl != null
				&& currentGame.picurl.length() > 0) {
				Gallery g = new Gallery(this);
				// Top and bottom padding are twice the side padding, because a left shift by one
				// doubles the value.
				g.setPadding(
					AppConfig.padding,
					(AppConfig.padding << 1),
					AppConfig.padding,
					(AppConfig.padding << 1));
				g.setSpacing(AppConfig.padding);
				g.setBackgroundColor(Color.GRAY);
				// picurl holds url and id pairs joined by "<gw>". For example,
				// "a.png<gw>7<gw>b.png<gw>9" splits into four parts and gives two images.
				String[] arr = currentGame.picurl.split("<gw>");
				g.setAdapter(new ImageAdapter(this, this, arr));
				info.addView(g);
			}
			// 显示游戏相关信息
			if (currentGame.info != null && currentGame.info.length() > 0) {
				// info alternates labels and values separated by "<gw>". Each pair becomes a row
				// with the label right-aligned and the value in the stretchable second column.
				// With five parts, 5 / 2 = 2 rows are built and the last part is dropped.
				String[] strs = currentGame.info.split("<gw>");
				TableLayout tl = new TableLayout(this);
				tl.setColumnStretchable(1, true);
				for (int j = 0; j < strs.length / 2; j++) {
					TableRow r = new TableRow(this);
					TextView infodes = new TextView(this);
					infodes.setText(strs[2 * j]);
					infodes.setTextColor(AppConfig.textColor);
					infodes.setGravity(Gravity.RIGHT);
					infodes.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
					r.addView(infodes);
					TextView infoname = new TextView(this);
					infoname.setText(strs[2 * j + 1]);
					infoname.setTextColor(AppConfig.textColor);
					infoname.setGravity(Gravity.LEFT);
					infoname.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
					r.addView(infoname);
					tl.addView(r);
				}
				info.addView(tl);
			}
		} else { // 游戏已经安装到用户手机上
			// The players label is shown only when a non-empty user list is already cached.
			TextView istext = new TextView(this);
			istext.setText(AppConfig.playersTexts[AppConfig.language]);
			istext.setPadding(AppConfig.padding, (AppConfig.padding << 1), AppConfig.padding, 0);
			istext.setTextColor(AppConfig.textColor);
			addWithMargins(info, istext, AppConfig.padding, 0, AppConfig.padding, 0);
			istext
				.setVisibility((userList != null && userList.size() > 0) ? View.VISIBLE
					: View.GONE);
			// Players are requested only when there is a current user and no list is cached. A
			// cached list, even an empty one, is drawn directly without a new request.
			if (currentUser != null) {
				if (userList == null) {
					this
						.showProgressMessage(null, AppConfig.loadingTexts[AppConfig.language]);
					this.sendUserList(
						AppConfig.userId,
						currentUser.id,
						currentGame.id,
						(byte) 1,
						1,
						5);
				} else {
					addUserItems(this, this.userList, info);
				}
			}
		}

		sv.addView(info);

		// 界面布局
		buildPageLayout(
			this,
			sv,
			AppConfig.backTexts[AppConfig.language],
			this.getTitle().toString(),
			null,
			null);

	}

	@Override
	public boolean comGameList(int requestId, GameListResponse info) {

		if (super.comGameList(requestId, info)) {
			// Only a reply with exactly one game replaces currentGame and posts the UI message.
			// Any other count leaves the screen as it is but still returns true.
			if (info.count == 1) {
				this.currentGame = new TableGame(
					(String) info.ids.get(0),
					(String) info.urls.get(0),
					(String) info.packageNames.get(0),
					(String) info.icons.get(0),
					(String) info.vendors.get(0),
					(String) info.names.get(0),
					((Byte) info.hotFlags.get(0)).byteValue() > 0,
					((Byte) info.ratings.get(0)).byteValue(),
					((Byte) info.versions.get(0)).byteValue(),
					(String) info.summaries.get(0),
					(String) info.details.get(0),
					(String) info.owners.get(0),
					(String) info.monetaries.get(0),
					(String) info.prices.get(0),
					(String) info.picUrls.get(0),
					(String) info.infos.get(0));
				uiHandler
					.sendMessage(uiHandler
						.obtainMessage());
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean comUserList(int requestId, UserListResponse info) {

		if (super.comUserList(requestId, info)) {
			// The list is reused across replies and cleared first, so it holds only the latest
			// reply's players.
			if (this.userList == null) {
				this.userList = new ArrayList();
			} else {
				this.userList.clear();
			}
			for (int i = 0; i < info.count; i++) {
				TableUser u = new TableUser(
					((Integer) info.userIds.get(i)).intValue(),
					(String) info.icons.get(i),
					(String) info.names.get(i),
					(String) info.emails.get(i),
					(String) info.signs.get(i),
					(byte) 1,
					((Integer) info.levels.get(i)).intValue(),
					((Integer) info.exps.get(i)).intValue(),
					((Integer) info.expMaxes.get(i)).intValue(),
					((Byte) info.sexes.get(i)).byteValue(),
					((Byte) info.ages.get(i)).byteValue(),
					((Integer) info.exps.get(i)).intValue(),
					0);
				addUserToList(
					this.userList,
					u);
			}
			// The rebuilt list is saved with UserStore before the UI is told. The message carries
			// no data.
			UserStore.saveUsers(this.userList);
			uiHandler
				.sendMessage(uiHandler
					.obtainMessage());
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题
		this.setTitle(AppConfig.gameInfoTitles[AppConfig.language]);

		// onPrepare runs right after the title is set, so the page layout it builds picks up this
		// title through getTitle.
		onPrepare();
	}

	/**
	 * 显示滚动图片的Adapter
	 */
	public static class ImageAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Background threads fill this array, and each slot stays null until its image has loaded.
		 */
		private Bitmap[] bitmaps;

		private String[] urls;

		/**
		 * Holds the numeric ids parsed from every second part. Integer.parseInt throws a
		 * NumberFormatException on text that is not a number.
		 */
		private int[] ids;

		/**
		 * Takes the split picurl parts and makes arr.length / 2 images, so a trailing odd part is
		 * ignored. All three arrays share that length.
		 */
		public ImageAdapter(final GameInfo outer, Context c, String[] arr) {
			context = c;
			urls = new String[arr.length / 2];
			ids = new int[arr.length / 2];
			bitmaps = new Bitmap[arr.length / 2];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = arr[2 * i];
				ids[i] = Integer.parseInt(arr[2 * i + 1]);
				NetClient.getInstance();
				// The server URL is read for each image and kept in a final local so the thread
				// can use it.
				final String base = String.valueOf(NetClient.getServerUrl());
				// Every bitmap is loaded once, on a thread of its own; the gallery shows it when it has
				// come.
				final int n = i;
				new Thread() {
					public void run() {
						bitmaps[n] = DeviceId.loadBitmapFromUrl(
							base + "/swimage/image/" + urls[n]);
						// The change notice is posted to the UI thread because adapter updates
						// must run there. It makes the gallery call getView again and pick up the
						// loaded bitmap.
						outer.runOnUiThread(new Runnable() {
							public void run() {
								notifyDataSetChanged();
							}
						});
					}
				}.start();
			}
		}

		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(
			int pos,
			View view,
			ViewGroup parent) {
			ImageView imageView = new ImageView(
				context);
			// A new ImageView is made on each call. While its image is still loading, bitmaps[pos]
			// is null and the view shows nothing.
			imageView.setImageBitmap(bitmaps[pos]);
			imageView
				.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each image is shown at 120 by 160 dip, converted to pixels, and stretched to fit.
			imageView
				.setLayoutParams(new Gallery.LayoutParams(
					DeviceId.dipToPx(context, 120.0F),
					DeviceId.dipToPx(context, 160.0F)));
			return imageView;
		}

	}

}
