/*
 * Holder of a URL with its id, type and title plus four raw lists that start empty.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataUrl {
	public String url;
	public int urlId;
	public int urlType;
	public String urlTitle;
	public ArrayList urlNames = new ArrayList();
	public ArrayList urlIcons = new ArrayList();
	public ArrayList urlInfos = new ArrayList();
	public ArrayList urlDates = new ArrayList();
}
