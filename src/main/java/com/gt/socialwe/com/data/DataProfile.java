/*
 * Plain holder of profile fields and counts; no behavior, and every field defaults to zero or
 * null.
 */
package com.gt.socialwe.com.data;

public class DataProfile {
	public int userId;
	public String nickName;
	public String signature;
	public String avatorUrl;
	public byte gender;
	public byte privacy;
	public int level;
	public int exp;
	public int friendCount;
	public int gameCount;
}
