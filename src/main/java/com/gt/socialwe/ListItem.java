package com.gt.socialwe;

public class ListItem {
	public String iconUrl;
	public String title;
	public int score;

	public ListItem() {
	}

	public ListItem(SocialWeActivity view, String iconurl, String title) {
		this(view, iconurl, title, 0);
	}

	public ListItem(SocialWeActivity view, String iconurl, String title,
			int score) {
		this.iconUrl = iconurl;
		this.title = title;
		this.score = score;
	}
}
