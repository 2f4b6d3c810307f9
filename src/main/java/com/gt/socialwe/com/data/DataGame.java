/*
 * Mutable holder of a game's id, title and type plus seventeen raw ArrayLists, each created empty
 * with the object so callers can add to them without null checks.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataGame {
	public int gameId;
	public String title;

	public int gameType;
	/**
	 * The lists are raw, so nothing checks element types and readers must cast; nothing in this
	 * class keeps related lists the same length.
	 */
	public ArrayList achieveNames = new ArrayList();
	public ArrayList achieveIcons = new ArrayList();
	public ArrayList achieveInfos = new ArrayList();
	public ArrayList achievePoints = new ArrayList();
	public ArrayList leaderNames = new ArrayList();
	public ArrayList leaderIcons = new ArrayList();
	public ArrayList leaderIds = new ArrayList();
	public ArrayList leaderSorts = new ArrayList();
	public ArrayList screenshots = new ArrayList();
	public ArrayList tags = new ArrayList();
	public ArrayList comments = new ArrayList();
	public ArrayList ratings = new ArrayList();
	public ArrayList versions = new ArrayList();
	public ArrayList prices = new ArrayList();
	public ArrayList links = new ArrayList();
	public ArrayList extras = new ArrayList();
	public ArrayList related = new ArrayList();
}
