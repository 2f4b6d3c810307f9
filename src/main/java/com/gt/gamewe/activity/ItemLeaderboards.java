/*
 * Shows one item's leaderboard for the current game. With a signed-in user, onPrepare builds one
 * tab per sort order, a grid per tab and hidden previous/next buttons, and on the first build
 * sends message 0 to userHandler. comTopPlayers later fills usersSortNegative or usersSortPositive
 * from a server reply, saves those users and posts the sort value, page and total to uiHandler.
 * Without a user, onPrepare lists local LbsStore records for this game and item. UserAdapter
 * renders each row with a rank derived from the page offset.
 */
package com.gt.gamewe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.storage.LbsRecord;
import com.gt.socialwe.storage.LbsStore;
import com.gt.socialwe.storage.UserStore;
import com.gt.socialwe.table.TableUser;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

public class ItemLeaderboards extends SocialWeActivity {

	public ItemLeaderboards() {
		// Both handlers are created before onCreate runs, since onPrepare sends to userHandler and
		// comTopPlayers sends to uiHandler.
		callerType = 15;
		userHandler = new LeaderboardsLoadHandler(this);
		uiHandler = new LeaderboardsResultHandler(this);
	}

	// Constant.------------------------------------------------------
	final String[] tabTitles = {
	    AppConfig.ascendingText[AppConfig.language],
	    AppConfig.descendingText[AppConfig.language]
    };
	
	/**
	 * Parallel to tabTitles: tab 0 (ascending) maps to -1 and tab 1 maps to 1. comTopPlayers reads
	 * the same values from contents[4] to choose a list.
	 */
	final byte[] sortValues = {-1, 1};
	
    // Variable.------------------------------------------------------
    String itemId;
    byte sortKind;
	/**
	 * Both arrays are sized from tabTitles, so adding a tab means extending topVisibility,
	 * bottomVisibility, pageNumbers and sortValues too.
	 */
	NoFocusGridView[] pageViews = new NoFocusGridView[tabTitles.length];
	UserAdapter[] userAdapters = new UserAdapter[tabTitles.length];
	Button topButton;
	Button bottomButton;
	/**
	 * Per-tab visibility of the previous and next buttons, indexed like tabTitles; both start
	 * hidden.
	 */
	int[] topVisibility = new int[]{View.GONE, View.GONE};
	int[] bottomVisibility = new int[]{View.GONE, View.GONE};
    /**
     * One-based page per tab. A page holds 20 ranks, so page 3 gives a rank offset of (3-1)*20 =
     * 40 and a first rank of 41.
     */
    int[] pageNumbers = new int[]{1, 1};
	/**
	 * Cached reply lists for sort values -1 and 1; each stays null until the first matching
	 * comTopPlayers call.
	 */
	ArrayList usersSortNegative, usersSortPositive;

	// Handler.-------------------------------------------------------	
	private Handler userHandler;
	
	// Main.----------------------------------------------------------
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        // Get extra data from previous activity.
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("Key_Title"));
        
        // In the offline path, itemId is matched against each local record's subkey.
        itemId = intent.getStringExtra("Key_LeaderItemID");
        
        // parseInt throws NumberFormatException if Key_LeaderItemSort is missing or not a number,
        // and nothing here catches it.
        sortKind = (byte) Integer.parseInt(intent.getStringExtra("Key_LeaderItemSort"));
        
        // Build layout.
        onPrepare();
	}
	
	@Override
	protected final void onPrepare(){
	    LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        
        if(currentUser != null){
            // Build tab.
            int length = tabTitles.length;
            View.OnClickListener[] onClickListeners = new View.OnClickListener[length];

            for(int i = 0; i < length; i++){
                onClickListeners[i] = new LeaderboardsTabListener(this, i);                    
            }
            
            mainLayout.addView(createTabBar(this, tabTitles, onClickListeners));

            topButton = createButton(this, AppConfig.prevPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
            topButton.setVisibility(View.GONE);
            topButton.setOnClickListener(new LeaderboardsTopClickListener(this));
            
            addWithMargins(mainLayout, topButton, AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);
            
            // Build page.
            for(int i = 0; i < length; i++){
                pageViews[i] = new NoFocusGridView(this);
                pageViews[i].setOnItemClickListener(new LeaderboardsItemListener(this, i));
                
                addWithMargins(mainLayout, pageViews[i], AppConfig.margin, 0, AppConfig.margin, 0);
                
                // Layout params are set after the view is added, so they replace the ones
                // addWithMargins used.
                pageViews[i].setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
                // Only the first tab's grid starts visible.
                pageViews[i].setVisibility((i == 0 ? View.VISIBLE : View.GONE));
            }

            bottomButton = createButton(this, AppConfig.nextPageTexts[AppConfig.language], Color.BLACK, "swbtnu.png", "swbtnd.png");
            bottomButton.setVisibility(View.GONE);
            bottomButton.setOnClickListener(new LeaderboardsBottomClickListener(this));
            
            addWithMargins(mainLayout, bottomButton, AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);
        }
        else{
            // Offline path: reloads all local records and keeps those whose key is the current
            // game and whose subkey is this item.
            LbsStore.load();
            int length = LbsStore.size();
            ArrayList users = new ArrayList();
            
            for(int i = 0; i < length; i++){
                LbsRecord record = LbsStore.getLbsRecord(i);
                
                if(record.getKey().equals(AppConfig.gameId) && record.getSubkey().equals(itemId)){
                    // Each match becomes a placeholder user with the local player name and icon.
                    // record.getType() fills the first constructor argument, and record.getLabel()
                    // becomes the leaderboard value.
                    TableUser user = new TableUser(record.getType(), "swuhm.png", AppConfig.localPlayerName[AppConfig.language], "N/A", "N/A", (byte) 1, 0, 0, 0, (byte) 1, (byte) 0, 0, 0);
                    user.setLeaderboardInfo(AppConfig.gameId, itemId, record.getLabel());
                    
                    users.add(user);
                }
            }
            
            // pageNumbers[0] is still 1 here, so the offset is 0 and ranks start at 1.
            userAdapters[0] = new UserAdapter(this, this, users, (pageNumbers[0]-1) * 20, currentGame.id, itemId, "swkl.png");        
            pageViews[0] = new NoFocusGridView(this);
            pageViews[0].setAdapter(userAdapters[0]);
            pageViews[0].setOnItemClickListener(new LocalLeaderboardsItemListener(this));                
            
            addWithMargins(mainLayout, pageViews[0], AppConfig.margin, 0, AppConfig.margin, 0);
            
            pageViews[0].setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
        }
        
	    buildPageLayout(this, mainLayout, AppConfig.backTexts[AppConfig.language], getTitle().toString(), null, null);        
	    
        // Runs after buildPageLayout so the new grids exist. While userAdapters[0] is null, a load
        // is requested with message 0. Otherwise tab 0 is refilled from the cached
        // usersSortNegative, which matches sortValues[0] = -1.
        if(currentUser != null){
            if(userAdapters[0] == null){
                userHandler.sendEmptyMessage(0);
            }                     
            else{
                userAdapters[0] = new UserAdapter(this, this, usersSortNegative, (pageNumbers[0]-1) * 20, currentGame.id, itemId, "swkl.png");        
                pageViews[0].setAdapter(userAdapters[0]);
            }
        }
	}
	
	// Inherit.-------------------------------------------------------
    public boolean comTopPlayers(int requestId, TopPlayersResponse data){
        // Acts only when the inherited handler accepts the reply.
        if (super.comTopPlayers(requestId, data)){
            ArrayList users = null;
            // contents are this request's recorded parameters of kind 11. Index 4 is the sort
            // value, 3 and 5 are the keys for the leaderboard value, and 7 is the page number.
            String[] contents = AppConfig.getRequestParams(requestId, 11);

            // -1 selects usersSortNegative and 1 selects usersSortPositive. Each list is created
            // on first use and cleared before refilling, so a new reply replaces the old page.
            switch(Integer.parseInt(contents[4])){
            case -1:
                if (usersSortNegative == null){
                    usersSortNegative = new ArrayList();
                }
                users = usersSortNegative;
                break;
            case 1:
                if (usersSortPositive == null){
                    usersSortPositive = new ArrayList();
                }
                users = usersSortPositive;
                break;
            }

            users.clear();
            // data holds parallel lists read at the same index i, for i from 0 to count-1. exps
            // fills both the experience argument and the argument after ages.
            for (int i=0; i<data.count; i++){
                TableUser user = new TableUser((Integer) data.userIds.get(i), (String)data.icons.get(i), (String)data.names.get(i), "", (String)data.signs.get(i), (Byte)data.types.get(i), (Integer)data.levels.get(i), (Integer)data.exps.get(i), (Integer)data.expMaxes.get(i), (Byte)data.sexes.get(i), (Byte)data.ages.get(i), (Integer)data.exps.get(i), 0);
                user.setLeaderboardInfo(contents[3], contents[5], (String) data.values.get(i));
                
                addUserToList(users, user);
            }
            // Users are saved to UserStore before uiHandler is told about the new page.
            UserStore.saveUsers(users);
            
            // Update view.
            Message msg = new Message();
            // what carries the sort value (-1 or 1), and the bundle carries the page number and
            // the total count for uiHandler.
            msg.what = Integer.parseInt(contents[4]);

            Bundle data2 = new Bundle();
            data2.putInt("Key_PageNo", Integer.parseInt(contents[7]));
            data2.putInt("Key_Sum", data.total);
            msg.setData(data2);
            
            uiHandler.sendMessage(msg);
            
            return true;
        }

        return false;
    }    

    /**
     * Adapter for a leaderboard grid. The rank for a row is rankOffset + position + 1; for
     * example, offset 20 and position 4 give rank 25.
     */
    public static class UserAdapter extends BaseAdapter {

        public UserAdapter(ItemLeaderboards leaderboards, Context context, ArrayList users, int rankOffset, String ownerId, String itemId, String iconName) {
            super();
            this.leaderboards = leaderboards;
            this.context = context;
            this.users = users;
            this.rankOffset = rankOffset;
            this.ownerId = ownerId;
            this.itemId = itemId;
            this.iconName = iconName;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows.
            return ((users == null) ? 0 : users.size());
        }

        @Override
        public Object getItem(int position) {
            return ((users == null) ? null : users.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    
        // Main.------------------------------------------------------	
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            if(users == null){
                return null;
            }
        
            // Get values.
            TableUser user = (TableUser)users.get(position);
        
            Bitmap icon = leaderboards.loadBitmap(user.icon);

            String name = user.name;

            // count is the list size. getButtonImageName uses it together with the position to choose
            // a background.
            int count = users.size();
            int rank = rankOffset + position + 1;
        
            // Reads the value stored under the game and item keys; comTopPlayers stores it under
            // contents[3] and contents[5].
            String rankString = user.getLeaderboardInfo(ownerId, itemId);
        
            // Both names depend on list size and position. The first is used as the background,
            // and both are passed to setTouchImages.
            String iconName1 = ItemLeaderboards.getButtonImageName(count, position, true); // List item 1.
            String iconName2 = ItemLeaderboards.getButtonImageName(count, position, false); // List item 2.
        
            // Build layout.          
            TableLayout layout = new TableLayout(context);
            TableRow row = new TableRow(context);
        
            // Icon.
            ImageView iconView = new ImageView(context);
            iconView.setImageBitmap(icon);
            iconView.setPadding(AppConfig.margin, AppConfig.margin, 0, AppConfig.margin);
        
            row.addView(iconView);

            // Name.
            TableLayout layout2 = new TableLayout(context);
        
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(rank) + ".");
            textView.setPadding(AppConfig.margin, 0, AppConfig.margin, 0);
            textView.setTextColor(AppConfig.titleColor);
        
            layout2.addView(textView);
        
            textView = new TextView(context);
            textView.setText(name);
            // Keeps long names on one line.
            textView.setSingleLine(true);
            textView.setPadding(AppConfig.margin, 0, AppConfig.margin, 0);
            textView.setTextColor(AppConfig.textColor);

            layout2.addView(textView);
        
            row.addView(layout2);

            // Leaderboard value.
            textView = new TextView(context);
            textView.setText(rankString);
            textView.setPadding(AppConfig.margin, 0, AppConfig.margin, 0);
            textView.setTextColor(AppConfig.textColor);
        
            row.addView(textView);
        
            // Trailing icon.
            if(iconName != null){
                iconView = new ImageView(context);
                iconView.setImageBitmap(leaderboards.loadBitmap(iconName));
                iconView.setPadding(AppConfig.margin, AppConfig.margin, AppConfig.margin, AppConfig.margin);                

                row.addView(iconView);
            }
        
            row.setGravity(Gravity.CENTER_VERTICAL);
        
            layout.addView(row);
        
            // The columns are icon, rank with name, value and optional trailing icon, so
            // stretching column 1 lets the name block take spare width.
            layout.setColumnStretchable(1, true);
            layout.setGravity(Gravity.CENTER_VERTICAL);
        
            layout.setBackgroundDrawable(DeviceId.toDrawable(leaderboards.loadBitmap(iconName1)));
        
            leaderboards.setTouchImages(layout, iconName1, iconName2);
        
            return layout;
        }
    
        // Instance----------------------------------------------------------
        private ItemLeaderboards leaderboards;
        private Context context;
        private ArrayList users;
        private String ownerId;
        private String itemId;
        private String iconName;
        /**
         * Number of ranks before this page, added to each row's position.
         */
        private int rankOffset;
    
    }

}
