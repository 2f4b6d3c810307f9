/*
 * Holder of a hotspot's id and text fields plus two five-slot string arrays that start filled with
 * nulls, so unset slots must be checked.
 */
package com.gt.socialwe.com.data;

public class DataHotspots {
	public int hotspotId;
	public String hotspotName;
	public String hotspotIcon;
	public String hotspotUrl;
	public String hotspotInfo;
	public String hotspotVendor;
	public String hotspotDate;
	public String hotspotPrice;
	public String[] imageUrls = new String[5];
	public String[] thumbUrls = new String[5];
}
