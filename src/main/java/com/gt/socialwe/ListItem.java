/*
 * Plain holder for a list row's icon URL, title and score. The three-argument constructor
 * delegates to the full one with score 0.
 */
package com.gt.socialwe;

public class ListItem {
	public String iconUrl;
	public String title;
	public int score;

	public ListItem() {
	}

	public ListItem(SocialWeActivity owner, String iconUrl, String title) {
		this(owner, iconUrl, title, 0);
	}

	public ListItem(SocialWeActivity owner, String iconUrl, String title,
			int score) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.score = score;
	}
}
