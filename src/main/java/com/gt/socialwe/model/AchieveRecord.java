package com.gt.socialwe.model;

/**
 * Storage model for an achievement waiting to be uploaded: type is the user id, key the game id
 * and subkey the achievement id.
 */
public class AchieveRecord
{
	private int type;
	private String key;
	private String subkey;
	
	public AchieveRecord(int typ, String k, String sk)
	{
		type = typ; key = k; subkey = sk;
	}
	
	public int getType() { return type; }
	public String getKey() { return key; }
	public String getSubkey() { return subkey; }
}
