/*
 * Builds a profile home page in code, either for the signed-in user or for another user, who gets
 * game and friend entries, an add or remove friend item and a list of games. onPrepare lays out
 * whatever data is already held; when the hotspot page or the game list is still null it shows the
 * loading dialog and sends the request instead. The com callbacks store each reply and post a
 * message to a handler. The static created flag, set at the end of onCreate, lets a later instance
 * see through wasCreated that an earlier one finished. Listeners in this package reach back
 * through showLoading, closeDialog, currentPage and the current user and game fields.
 */
package com.gt.gamewe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.storage.LoginStore;
import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.HotspotsListResponse;
import com.gt.socialwe.table.TableGame;
import com.madhouse.android.ads.AdView;

import java.util.ArrayList;

public class HomePage extends SocialWeActivity {

	/**
	 * Static, so all instances share it; it stays false until the first onCreate has run to its
	 * end.
	 */
	private static boolean created = false;

	/**
	 * Copy of created taken at the start of onCreate, before created is set, so it is true only
	 * when an earlier instance already finished onCreate.
	 */
	boolean wasCreated;

	/**
	 * Gets an empty message from comHotspotsList once a hotspot page has been stored.
	 */
	private Handler hotspotsHandler = null;
	
	/**
	 * Games of a shown profile, filled by comGameList; null means not yet asked for, which makes
	 * onPrepare send the request.
	 */
	private ArrayList games = null;
	
	/**
	 * Last hotspot page reply; while it is null, onPrepare asks for page currentPage instead of
	 * drawing the list.
	 */
	private HotspotsListResponse hotspots = null;
	
	/**
	 * One-based page number of the hotspot list; comHotspotsList sets it from the page number of
	 * the request that was answered.
	 */
	int currentPage = 1;
	
	/**
	 * Total hotspot count from the last reply, used only to work out how many pages there are.
	 */
	private int totalHotspots = 0;

	/**
	 * Caller type 5 and both handlers are set here; uiHandler gets the messages sent by
	 * comAddDelFriend and comGameList.
	 */
	public HomePage() {
		callerType = 5;
		hotspotsHandler = new HomePageHandler(this);
		uiHandler = new HomePageMessageHandler(this);
	}

	// lets the listeners of this package show the loading dialog; the title is ignored
	static void showLoading(HomePage page, String title, String message) {
		page.showProgressDialog(page, null, message);
	}

	/**
	 * The page argument is not used; the static dismissDialog closes the dialog.
	 */
	static void closeDialog(HomePage page) {
		dismissDialog();
	}
	
	@Override
	protected final void onPrepare() {
		// Nothing is built until a current user is set.
		if (currentUser==null) return;
		
		// The badge is set only on the user's own page; its presence also makes frProBg take the
		// false variant of the button image name.
		String frBadge = null;
		if (currentUser.id==AppConfig.userId) {
			frBadge = "swkl.png";
		}

		final ScrollView scroller = new ScrollView(this);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);

		if (currentUser.id==AppConfig.userId) {
			ImageView img = new ImageView(this);
			img.setImageBitmap(loadBitmap("swad.png"));
			addWithMargins(page, img, 0, 0, 0, 0);
		}

		Bitmap pro = loadBitmap(currentUser.icon);
		String name = currentUser.name;
		String sign = currentUser.sign;
		int level = currentUser.level;
		int exp = currentUser.exp;
		int expMax = currentUser.expmax;
		
		// The two panel images handed to setTouchImages below; proBg is also the panel's
		// background.
		String proBg = getButtonImageName(1, 0, true);
		String frProBg = getButtonImageName(1, 0, frBadge==null);

		adjustScrollOffset(0, AppConfig.padding<<1, AppConfig.contentWidth);
		TableLayout profilePanel = new TableLayout(this);
		
		TableLayout shell = new TableLayout(this);
		TableRow head = new TableRow(this);

		ImageView proImage = new ImageView(this);
		proImage.setImageBitmap(pro);
		proImage.setPadding(AppConfig.padding, 0, 0, 0);
		head.addView(proImage);

		// A missing icon adds 0 to slot 1; otherwise its width plus padding on both sides, e.g. 48
		// + (5<<1) = 58 with a padding of 5.
		adjustScrollOffset(1,
				pro==null?0:pro.getWidth()+(AppConfig.padding<<1), AppConfig.contentWidth);
		TableLayout frame = new TableLayout(this);
		
		TextView frText = new TextView(this);
		frText.setText(name);
		// The size is in pixel units, so the name is 1.2 times the current pixel size; the level lines
		// use the default unit at 0.6 times.
		frText.setTextSize(TypedValue.COMPLEX_UNIT_PX, frText.getTextSize()*1.2f);
		frText.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		frText.setTextColor(AppConfig.titleColor);
		frame.addView(frText);
		
		TableLayout body = new TableLayout(this);
		TableRow h = new TableRow(this);
		TextView fText = new TextView(this);
		fText.setText(AppConfig.levelText[AppConfig.language]+" "+level);
		fText.setTextSize(fText.getTextSize()*0.6f);
		fText.setPadding(AppConfig.padding, 0, 0, 0);
		fText.setTextColor(AppConfig.textColor);
		h.addView(fText);
		
		fText = new TextView(this);
		fText.setText(exp+" / "+expMax);
		fText.setTextSize(fText.getTextSize()*0.6f);
		fText.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		fText.setTextColor(AppConfig.textColor);
		h.addView(fText);
		
		body.addView(h);
		// Column 0, the level text, takes the spare width, so the exp counter is pushed to the
		// right end of the row.
		body.setColumnStretchable(0, true);
		
		frame.addView(body);
		
		ProgressBar pb = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		// Current exp is shown against expmax; e.g. 30 of 120 fills a quarter of the bar.
		pb.setMax(expMax);
		pb.setProgress(exp);
		pb.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
		// The bar fills the width and is 15 dp tall, turned into pixels for the device.
		pb.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				DeviceId.dipToPx(this, 15.0F)));
		frame.addView(pb);
		
		frame.setPadding(0, AppConfig.padding/2, 0, AppConfig.padding/2);
		head.addView(frame);

		if (frBadge!=null) {
			ImageView image = new ImageView(this);
			Bitmap badgeBitmap = loadBitmap(frBadge);
			image.setImageBitmap(badgeBitmap);
			image.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);

			head.addView(image);
			// The badge width plus both paddings is taken from the name's room too, in the same
			// way as the icon.
			adjustScrollOffset(1, badgeBitmap==null?0:badgeBitmap.getWidth()+(AppConfig.padding<<1), AppConfig.contentWidth);
		}
		
		head.setGravity(Gravity.CENTER_VERTICAL);
		shell.addView(head);
		// Column 1 is the frame with name, level and bar, so it takes whatever width the icon and
		// badge leave.
		shell.setColumnStretchable(1, true);
		
		profilePanel.addView(shell);

		// A one-pixel gray line divides the header row from the sign text.
		LinearLayout line = new LinearLayout(this);
		line.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 1));
		line.setBackgroundColor(Color.GRAY);
		profilePanel.addView(line);
		
		TextView signText = new TextView(this);
		signText.setText(sign);
		signText.setPadding(AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		signText.setTextColor(AppConfig.textColor);
		profilePanel.addView(signText);
		
		profilePanel.setGravity(Gravity.CENTER_VERTICAL);
		profilePanel.setBackgroundDrawable(
				DeviceId.toDrawable(loadBitmap(proBg)));

		setTouchImages(profilePanel, proBg, frProBg);

		// Must come after every adjustScrollOffset call on slot 1, so the name's maximum width is what is
		// left after the icon and badge.
		frText.setMaxWidth(adjustScrollOffset(1, 0, AppConfig.contentWidth));

		// On the user's own page the panel opens the profile; on another user's page the title
		// changes, and getTitle later passes it to buildPageLayout.
		if (currentUser.id==AppConfig.userId)
			profilePanel.setOnClickListener(new ProfileOpenListener(this));
		else setTitle(AppConfig.friendHomeTitle[AppConfig.language]);

		addWithMargins(page, profilePanel,
				AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
		
		if (currentUser.id==AppConfig.userId) {
			// The own page shows the current game as an item, built by createGameItem.
			View kindPanel = createGameItem(this, currentGame, currentUser, true, true);
			addWithMargins(page, kindPanel, 0, 0, 0, 0);
		} else {
			View btn = createMultiImageItem(this,
					new Bitmap[] {loadBitmap("swia.png")}, AppConfig.friendGamesText[AppConfig.language],
					getButtonImageName(3, 0, true), getButtonImageName(3, 0, false), "swkl.png");

			btn.setOnClickListener(new MyGameKind1Listener(this));
			addWithMargins(page, btn, AppConfig.padding,
					AppConfig.padding, AppConfig.padding, 0);
			
			btn = createMultiImageItem(this,
					new Bitmap[] {loadBitmap("swil.png")}, AppConfig.friendFriendsText[AppConfig.language],
					getButtonImageName(3, 1, true), getButtonImageName(3, 1, false), "swkl.png");

			btn.setOnClickListener(new MyGameKind2Listener(this));
			addWithMargins(page, btn, AppConfig.padding, 0, AppConfig.padding, 0);
			
			// Only profiles of type 1 (friends) get the button that removes the friend.
			if (currentUser.type==1) {
				btn = createMultiImageItem(this,
						null, AppConfig.officialText[AppConfig.language],
						getButtonImageName(3, 2, true), getButtonImageName(3, 2, false), "swkl.png");

				btn.setOnClickListener(new RemoveFriendClickListener(this));
				addWithMargins(page, btn, AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
			}
		}

		if (currentUser.id==AppConfig.userId) {
			// One icon per game kind of the current language, named by index: swafl0.png,
			// swafl1.png and so on.
			Bitmap[] src = new Bitmap[AppConfig.gameKinds[AppConfig.language].length];
			for (int i=0; i<src.length; ++i)
				src[i] = loadBitmap("swafl"+i+".png");
			
			View btn = createMultiImageItem(this,
					src, AppConfig.gameKindsText[AppConfig.language],
					getButtonImageName(3, 2, true), getButtonImageName(3, 2, false), "swkl.png");
			
			btn.setOnClickListener(new GameListOpenListener(this));
			addWithMargins(page, btn, AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
			
			// Until a hotspot page is stored, only the loading dialog is shown and page
			// currentPage is asked for, five per page; the header and items are drawn once
			// hotspots is set.
			if (hotspots==null) {
			    showProgressDialog(this, null, AppConfig.loadingTexts[AppConfig.language]);	
	            sendHotspotsList(currentUser.id, currentGame.id, currentPage, 5);
			} else if(hotspots.count>0) {
			        TextView header = new TextView(this);
			        header.setText(AppConfig.hotspotsTitle[AppConfig.language]);
			        header.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
			        header.setTextColor(AppConfig.titleColor);
			        addWithMargins(page, header , AppConfig.padding, 0, AppConfig.padding, 0);
			        			        
			        btn = createButton(this, AppConfig.prevPageTexts[AppConfig.language],
			                Color.BLACK, "swbtnu.png", "swbtnd.png");
			        // The previous button exists on every page but is GONE on page 1, so it takes
			        // no room there.
			        btn.setVisibility(currentPage>1 ? Button.VISIBLE : Button.GONE);
			        btn.setOnClickListener(new HomePageClickPrev(this));
                    addWithMargins(page, btn, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
			        
			        int len = hotspots.count;
			        for (int i=0; i<len; ++i) {			        	
						String bitmapSrc = (String) hotspots.titles.get(i);
						// getButtonImageName gets the item count and index, so each item can take
						// an image for its place in the list.
						String bg = getButtonImageName(len, i, true);
						String fr = getButtonImageName(len, i, false);
						btn = createMultiImageItem(this, null, bitmapSrc, bg, fr, "swkl.png");
        				// ids and titles are parallel lists; the listener gets the id at the same
        				// index as the title shown.
        				int id = ((Integer)hotspots.ids.get(i)).intValue();
        				btn.setOnClickListener(new HotspotItemClickListener(this, id));
        				addWithMargins(page, btn, AppConfig.padding, 0, AppConfig.padding, 0);
        			}
			}
			// The page count is totalHotspots / 5 rounded up: 12 hotspots give 2 full pages plus 2
			// left, so 3 pages, and Next shows while currentPage < 3. Before any reply the total
			// is 0, so Next is GONE.
			int totalPage = totalHotspots/5;
			int more = totalHotspots%5;
			if(more>0)  totalPage++;
			btn = createButton(this, AppConfig.nextPageTexts[AppConfig.language],
                    Color.BLACK, "swbtnu.png", "swbtnd.png");
			btn.setVisibility(currentPage<totalPage ? Button.VISIBLE : Button.GONE);
			btn.setOnClickListener(new HomePageClickNext(this));
			addWithMargins(page, btn, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		} else {
			if (currentUser.type!=1) {
				View btn = createMultiImageItem(this,
						null, AppConfig.addFriendText[AppConfig.language],
						getButtonImageName(3, 2, true), getButtonImageName(3, 2, false), "swkl.png");
				
				btn.setOnClickListener(new AddFriendClickListener(this));
				addWithMargins(page, btn, AppConfig.padding, 0, AppConfig.padding, 0);
				btn.setVisibility(currentUser.type==1 ? Button.GONE : Button.VISIBLE);	
			}
			
			TextView header = new TextView(this);
			header.setText(AppConfig.lookedGamesTitle[AppConfig.language]);
			header.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
			header.setTextColor(AppConfig.titleColor);
			addWithMargins(page, header , AppConfig.padding, 0, AppConfig.padding, 0);
			
			// The header is added in any case but stays GONE while games is null or empty.
			header.setVisibility(games!=null && games.size()>0 ? TextView.VISIBLE : TextView.GONE);
			
			if (games==null) {
				showProgressDialog(this, null, AppConfig.loadingTexts[AppConfig.language]);

				// Requests the profile's games, 5 at a time. addGameItems runs on the rebuild that
				// follows the reply.
				sendGameList(AppConfig.userId, currentUser.id, String.valueOf(0), 1, 0, 1, 5);
			} else addGameItems(this, games, page);
		}

		// At most one ad view is added; the first flag that is on wins.
		if (AppConfig.adEnabled[0]) {
			adView = new AdView(this, null, 0, "MADHOUSE_APP_ID", 60, false);
			adView.a(this);
			adView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			addWithMargins(page, adView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		} else if (AppConfig.adEnabled[1]) {
			GoogleAdView adView = new GoogleAdView(this);

			// The same publisher id is also used as the channel; text ads are asked for with test
			// ads off.
			String publisherId = "ca-mb-app-pub-XXXXXXXXXXXXXXXX";
			AdSenseSpec adSenseSpec =
			new AdSenseSpec(publisherId)      // Publisher id
			      .setCompanyName("examplesoft")  // Company name
			      .setAppName("gamewe")     // App name
			      .setKeywords("game we sns") // Keywords 
			      .setChannel(publisherId) // Channel
			      .setAdType(AdSenseSpec.AdType.TEXT) // Ad type  
			      .setAdTestEnabled(false);  // Enable test ads
			adView.showAds(adSenseSpec);

			addWithMargins(page, adView, AppConfig.padding, AppConfig.padding, AppConfig.padding, AppConfig.padding);
		}

		// The scroller is wrapped in a plain white vertical layout, and that layout, not the
		// scroller, is handed to buildPageLayout.
		scroller.addView(page);

		page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(Color.WHITE);

		page.addView(scroller);
		
		// Only another user's page gets a back text; the own page passes null.
		buildPageLayout(this,
				page, (currentUser.id==AppConfig.userId ? null : AppConfig.backTexts[AppConfig.language]),
						getTitle().toString(), null, null);
	}

	@Override
	public boolean comAddDelFriend(int requestId, AddDelFriendResponse result) {
		// Element 4 of the stored request parameters is parsed as the user id and sent as arg1 of
		// message 0; a value that is not a number throws NumberFormatException.
		if (super.comAddDelFriend(requestId, result)) {
			String[] str = AppConfig.getRequestParams(requestId, 15);
			
			Message msg = new Message();
			msg.what = 0;
			String uid = str[4];
			msg.arg1 = Integer.parseInt(uid);
			uiHandler.sendMessage(msg);
			return true;
		}
		return false;
	}

	@Override
	public boolean comGameList(int requestId, GameListResponse result) {
		if (super.comGameList(requestId, result)) {
			AppConfig.getRequestParams(requestId, 6);

			// The list object is kept across replies and only cleared, so each reply replaces the
			// earlier games.
			if (games==null)
				games = new ArrayList();
			else games.clear();
			// Each index across the parallel reply lists makes one TableGame; the hot flag is true
			// for any positive byte.
			for (int i=0; i<result.count; ++i) {
				TableGame item = new TableGame(
						(String) result.ids.get(i),
						(String) result.urls.get(i),
						(String) result.packageNames.get(i),
						(String) result.icons.get(i),
						(String) result.vendors.get(i),
						(String) result.names.get(i),
						((Byte) result.hotFlags.get(i)).byteValue()>0,
						((Byte) result.ratings.get(i)).byteValue(),
						((Byte) result.versions.get(i)).byteValue(),
						(String)result.summaries.get(i),(String)result.details.get(i),
						(String)result.owners.get(i),(String)result.monetaries.get(i),
						(String)result.prices.get(i),(String)result.picUrls.get(i),
						(String)result.infos.get(i));
				
				addGameToList(games, item);
			}

			// The whole list goes to LbsRecord.addGames before message 1 is posted.
			LbsRecord.addGames(games);
			
			Message message = new Message();
			message.what = 1;
			uiHandler.sendMessage(message);
			return true;
		}
		return false;
	}

	@Override
	public boolean comHotspotsList(int requestId, HotspotsListResponse result) {
	    // An accepted reply stores the page and its total, and takes the current page from element
	    // 3 of the request parameters, so the page shown matches the reply even if currentPage
	    // changed meanwhile.
	    if (super.comHotspotsList(requestId, result)) {
           hotspots = result;
           totalHotspots = hotspots.total;
           String[] st = AppConfig.getRequestParams(requestId, 25);
           currentPage = Integer.parseInt(st[3]);
           hotspotsHandler.sendMessage(hotspotsHandler.obtainMessage());
           return true;
        } else {
            dismissProgressDialog();
            dismissDialog();
            return false;
        }
    }
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate and before created is set to true at the end.
		wasCreated = created;
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String log_in = intent.getStringExtra("Key_Login");
		// Logs in again only when Key_Login parses as true (any case of "true"), login is
		// remembered for the current user, and both account and password are found.
		if (log_in!=null && Boolean.parseBoolean(log_in))
			if (LoginStore.isRememberedFor(currentUser)) {
				String account = LoginStore.getAccountOf(currentUser);
				String password = LoginStore.getPasswordOf(currentUser);
				if (account!=null && password!=null)
					sendLoginAndSync(account, password);
			}

		setTitle(AppConfig.homeTitle[AppConfig.language]);
		
		// Runs after setTitle, so the page is built with the home title unless onPrepare swaps it
		// for another user's page.
		onPrepare();
		
		created = true;
	}
}
