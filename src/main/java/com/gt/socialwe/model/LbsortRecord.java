/*
 * Holds one leaderboard sort record. The user, game and sort ids are fixed at construction, while
 * order, total, friend total and friend order have setters, so the same record can take new
 * ranking values.
 */
package com.gt.socialwe.model;

/**
 * Storage model for a leaderboard sort of a game, kept for a user (pointto).
 */
public class LbsortRecord
{
	private int pointto;
	private String appid;
	private String scoreid;
	private String order;
	private String total;
	private int friendtotal;
	private byte friendorder;
	
	/**
	 * Arguments go to the fields in declaration order, from pt to ford.
	 */
	public LbsortRecord(int pt, String aid, String sid, String ord, String tot, int ftot, byte ford)
	{
		pointto = pt; appid = aid; scoreid = sid; order = ord; total = tot; friendtotal = ftot; friendorder = ford;
	}
	
	public int getPointTo() { return pointto; }
	public String getAppId() { return appid; }
	public String getScoreId() { return scoreid; }
	public String getOrder() { return order; }
	public String getTotal() { return total; }
	public int getFriendTotal() { return friendtotal; }
	public byte getFriendOrder() { return friendorder; }
	
	public void setOrder(String ord) { order = ord; }
	public void setTotal(String tot) { total = tot; }
	public void setFriendTotal(int ftot) { friendtotal = ftot; }
	public void setFriendOrder(byte ford) { friendorder = ford; }
}
