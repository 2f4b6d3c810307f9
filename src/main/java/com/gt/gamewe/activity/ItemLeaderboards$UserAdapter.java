package com.gt.gamewe.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;
import com.gt.socialwe.table.TableUser;

import java.util.ArrayList;

/**
 * One grid row per user: avatar, rank, name, leaderboard value and an optional trailing icon.
 */
public class ItemLeaderboards$UserAdapter extends BaseAdapter {

    public ItemLeaderboards$UserAdapter(ItemLeaderboards leaderboards, Context context, ArrayList users, int rankOffset, String ownerId, String itemId, String iconName) {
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
        // A null list is treated as empty, so the grid shows no rows.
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

        String text1 = user.name;

        // offset is the list size. getButtonImageName uses it together with the position to choose
        // a background.
        int offset = users.size();
        // rankOffset is the number of entries on earlier pages. For example, offset 20 at position
        // 0 shows rank 21.
        int rank = rankOffset + position + 1;
        
        // The value is looked up with ownerId and itemId as keys.
        String rankString = user.getLeaderboardInfo(ownerId, itemId);
        
        String iconName1 = ItemLeaderboards.getButtonImageName(offset, position, true); // List item 1.
        // The second background is used for the pressed state, set below.
        String iconName2 = ItemLeaderboards.getButtonImageName(offset, position, false); // List item 2.
        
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
        textView.setText(text1);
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
    private int rankOffset;
    
}
