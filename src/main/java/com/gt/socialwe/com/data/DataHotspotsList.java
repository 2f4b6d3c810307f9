/*
 * Holder of a total count, a page index and three raw lists, created empty.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataHotspotsList {
	public int totalCount;
	public int pageIndex;
	public ArrayList hotspotIds = new ArrayList();
	public ArrayList hotspotNames = new ArrayList();
	public ArrayList hotspotIcons = new ArrayList();
}
