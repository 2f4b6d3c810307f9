/*
 * Shows one hotspot: a header with title, user time and body, then up to five text and image
 * pairs, a link and an optional button. The first onPrepare finds hotspot null, shows the loading
 * dialog and asks for the hotspot whose id comes from the Key_HotspotsID intent extra. comHotspots
 * stores the reply and posts to uiHandler; comGameList builds currentGame when a reply holds
 * exactly one game and posts to gameHandler. onCreate clears currentGame before the first
 * onPrepare.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.HotspotsResponse;
import com.gt.socialwe.table.TableGame;

public class Hotspot extends SocialWeActivity {
    
    /**
     * Parsed from the Key_HotspotsID extra; stays 0 when the extra is missing.
     */
    private int hotspotId;

    /**
     * Null until comHotspots stores a reply; onPrepare draws the hotspot when set and requests it
     * otherwise.
     */
    HotspotsResponse hotspot = null;

    /**
     * Gets an empty message when comGameList has set currentGame.
     */
    Handler gameHandler = null;

    public Hotspot() {
        this.callerType = 19;
        this.uiHandler = new HotspotMessageHandler(this);
        this.gameHandler = new HotspotGameHandler(this);
    }
    
    /**
     * For each index 0 to 4 adds the text and then the image when each is non-empty, so texts and
     * images must hold at least five entries. A text gets bottom padding only when no image
     * follows at its index, which keeps a text next to its own image.
     */
    private static View buildHotspotView(Context context, HotspotsResponse hotspot) {

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 5; i++) {
            String text = hotspot.texts[i];
            if (text != null && text.length() > 0) {
                TextView view = new TextView(context);
                view.setText(hotspot.texts[i]);
                view.setPadding(AppConfig.padding, 0, AppConfig.padding,
                         hotspot.images[i] == null || hotspot.images[i].length() == 0 ? AppConfig.padding : 0);
                view.setTextColor(AppConfig.titleColor);
                content.addView(view);
            }
            String image = hotspot.images[i];
            if (image != null && image.length() > 0) {
                final ImageView imageView = new ImageView(context);
                NetClient.getInstance();
                // Image names are relative to the server's news image path. DeviceId.loadBitmapFromUrl is
                // called on a thread of its own; the image is set when it has come.
                String url = NetClient.getServerUrl() + "/swimage/image/news/";
                StringBuilder imageorigin = new StringBuilder(url);
                imageorigin.append(hotspot.images[i]);
                final String imageUrl = imageorigin.toString();
                new Thread() {
                    public void run() {
                        final Bitmap b = DeviceId.loadBitmapFromUrl(imageUrl);
                        // post runs setImageBitmap on the view's UI thread, since views may be
                        // changed only there and not from the loading thread.
                        imageView.post(new Runnable() {
                            public void run() {
                                imageView.setImageBitmap(b);
                            }
                        });
                    }
                }.start();
                // The view is added empty right away, so the layout keeps its place while the
                // image loads.
                imageView.setPadding(AppConfig.padding, 0, AppConfig.padding, AppConfig.padding);
                content.addView(imageView);
            }
        }
        WebView wv = new WebView(context);
        StringBuilder url = new StringBuilder();
        url.append("<a href='");
        // Link url and text are HTML-encoded so quotes or angle brackets in them cannot break the
        // anchor; String.valueOf turns a null into the text "null".
        url.append(TextUtils.htmlEncode(String.valueOf(hotspot.linkUrl)));
        url.append("'>");
        url.append(TextUtils.htmlEncode(String.valueOf(hotspot.linkText)));
        url.append("</a>");
        String html = url.toString();

        wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        wv.setBackgroundColor(AppConfig.backgroundColor);
        SocialWeActivity.addWithMargins(content, wv, AppConfig.padding, 0, AppConfig.padding, 0);

        return content;
    }

    // lets the listeners of this package show the loading dialog; the title is ignored
    static void showLoading(Hotspot hotspot, String title, String message) {
        hotspot.showProgressDialog(hotspot, null, message);
    }

    /**
     * The hotspot argument is not used; the static dismissDialog closes the dialog.
     */
    static void closeDialog(Hotspot hotspot) {
        dismissDialog();
    }

    @Override
    protected final void onPrepare() {
        ScrollView scroller = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        
        // A stored reply is drawn; with no reply yet the page shows only the loading dialog and
        // sends the request.
        if (hotspot != null) {
        	String title = hotspot.title;
        	String userTime = hotspot.userTime;
        	String hotspotBody = hotspot.body;
        	LinearLayout titlecontent = new LinearLayout(this);
        	titlecontent.setOrientation(LinearLayout.VERTICAL);
            TextView currentTitle = new TextView(this);
            currentTitle.setText(title);// title
            currentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTitle.getTextSize() * 1.2f);
            currentTitle.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
            currentTitle.setTextColor(AppConfig.titleColor);
            currentTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            titlecontent.addView(currentTitle);
            TextView userTimeView = new TextView(this);
            userTimeView.setText(userTime);// usertime
            userTimeView.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
            userTimeView.setTextColor(AppConfig.textColor);
            userTimeView.setGravity(Gravity.CENTER_HORIZONTAL);
            titlecontent.addView(userTimeView);
            if (hotspotBody != null && hotspotBody.length() > 0) {
                TextView hotspotBodyView = new TextView(this);
                hotspotBodyView.setText(hotspotBody);// hotspotBody
                // The size is in pixel units, so the body is drawn at the current size divided by 1.2,
                // smaller than the title.
                hotspotBodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hotspotBodyView.getTextSize() / 1.2f);
                hotspotBodyView.setPadding(AppConfig.padding, 0, AppConfig.padding, 0);
                hotspotBodyView.setTextColor(AppConfig.textColor);
                hotspotBodyView.setGravity(Gravity.CENTER_HORIZONTAL);
                titlecontent.addView(hotspotBodyView);
            }
            // The header uses the single-item button image as its background, as the home page's
            // profile panel does.
            titlecontent.setBackgroundDrawable(DeviceId.toDrawable(loadBitmap(getButtonImageName(1, 0, true))));
            addWithMargins(content, titlecontent, AppConfig.padding, AppConfig.padding, AppConfig.padding, 0);            
                        
            View hotspotView = buildHotspotView(this, hotspot);
            addWithMargins(content, hotspotView, AppConfig.padding, AppConfig.padding, AppConfig.padding,
                    AppConfig.padding);
            
            // The button is added only when both its text and its url are non-empty.
            if (!(hotspot.buttonText == null || hotspot.buttonText.length() <= 0)){
                if (!(hotspot.buttonUrl== null || hotspot.buttonUrl.length() <= 0)){    
                    Button btn = createButton(this, hotspot.buttonText,
                            Color.BLACK, "swksu.png", "swksd.png");
                    btn.setOnClickListener(new HotspotButtonClickListener(this));
                    addWithMargins(content, btn, AppConfig.padding, AppConfig.padding, AppConfig.padding,
                            AppConfig.padding);
                }
            } 
            
        } else {
            
            showProgressDialog(this, null, AppConfig.loadingTexts[AppConfig.language]);

            Intent i = getIntent();
            String idExtra = i.getStringExtra("Key_HotspotsID");
            // A missing extra leaves hotspotId as it was; a value that is not a number throws
            // NumberFormatException.
            if (idExtra != null)
                this.hotspotId = Integer.parseInt(idExtra);              
            // The request uses AppConfig.gameId, since currentGame is cleared in onCreate.
            sendHotspots(AppConfig.userId, AppConfig.gameId, hotspotId);
        }
        
        scroller.addView(content);       
        
        buildPageLayout(this, scroller, AppConfig.backTexts[AppConfig.language], getTitle().toString(),
                null, null);
        
    }

    @Override
    public boolean comGameList(int requestId, GameListResponse result) {
        if (super.comGameList(requestId, result)) {
            // Only a reply with exactly one game sets currentGame; any other count still returns
            // true but changes nothing.
            if (result.count == 1) {
                String id = (String) result.ids.get(0);
                String icon = (String) result.icons.get(0);
                currentGame = new TableGame(id,
                        (String) result.urls.get(0), (String) result.packageNames.get(0), icon,
                        (String) result.vendors.get(0), (String) result.names.get(0),
                        ((Byte) result.hotFlags.get(0)).byteValue() > 0,
                        ((Byte) result.ratings.get(0)).byteValue(),
                        ((Byte) result.versions.get(0)).byteValue(),
                        (String) result.summaries.get(0), (String) result.details.get(0),
                        (String) result.owners.get(0), (String) result.monetaries.get(0),
                        (String) result.prices.get(0), (String) result.picUrls.get(0),
                        (String) result.infos.get(0));
                gameHandler.sendMessage(gameHandler.obtainMessage());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean comHotspots(int requestId, HotspotsResponse result) {
        if (super.comHotspots(requestId, result)) {
            this.hotspot = result;
            // The handler gets an empty message; the stored hotspot is what onPrepare draws.
            uiHandler.sendMessage(uiHandler.obtainMessage());
            return true;
        }
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(AppConfig.hotspotsTitle[AppConfig.language]);

        // Cleared before onPrepare so no game left from an earlier page is kept here; comGameList
        // sets it again.
        this.currentGame = null;
        
        onPrepare();

    }

}
