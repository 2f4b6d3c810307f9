/*
 * Holder of a leader's id, sort and name plus five raw item lists created empty, whose lengths
 * nothing here keeps in step.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataLeaderItems {
	public int leaderId;
	public int leaderSort;
	public String leaderName;
	public ArrayList itemIds = new ArrayList();
	public ArrayList itemNames = new ArrayList();
	public ArrayList itemIcons = new ArrayList();
	public ArrayList itemInfos = new ArrayList();
	public ArrayList itemScores = new ArrayList();
}
