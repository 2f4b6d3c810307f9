/*
 * Shows the friend types for the current language as a grid inside the standard page with a back
 * button. The grid has one item per name in AppConfig.friendTypeNames, and taps go to
 * FriendTypeClickListener along with the adapter.
 */
package com.gt.gamewe.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.BitmapListAdapter;
import com.gt.socialwe.ListItem;
import com.gt.socialwe.SocialWeActivity;
import com.gt.socialwe.view.NoFocusGridView;

import java.util.ArrayList;

public class AddFriendType extends SocialWeActivity {
	public AddFriendType() 
	{
		callerType = 12;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
		
		// The title must be set here, before buildPageLayout, because buildPageLayout takes the
		// page heading from getTitle().
		this.setTitle(AppConfig.addFriendTitle[AppConfig.language]);
		
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);//设定布局对齐方式
		
		final NoFocusGridView typeGrid = new NoFocusGridView(this);
		
		ArrayList<ListItem> data = new ArrayList<ListItem>();
		
		int typeCount = AppConfig.friendTypeNames[AppConfig.language].length;
		
		// The name at index i is paired with the image swaf<i>.png; for example, index 2 uses
		// swaf2.png, so each name needs an image with its own index.
		for (int i=0; i<typeCount; i++) 
		{
			data.add(new ListItem(this, "swaf" + i + ".png", AppConfig.friendTypeNames[AppConfig.language][i]));
		}
		
		final BitmapListAdapter typeAdapter=new BitmapListAdapter(this, this, data, "swkl.png");
		typeGrid.setAdapter(typeAdapter);
		
		// 为GridView控件添加项目监听
		typeGrid.setOnItemClickListener(new FriendTypeClickListener(this, typeAdapter));
		addWithMargins(layout, typeGrid, AppConfig.padding,0, AppConfig.padding,0);
		typeGrid.setLayoutParams(LAYOUT_PARAMS_WEIGHTED_FILL_WRAP);
		buildPageLayout(this, layout, AppConfig.backTexts[AppConfig.language], this.getTitle().toString(), null, null);
	}
}
