/*
 * Plain holder of login request and result fields; ints and bytes default to zero, strings to
 * null.
 */
package com.gt.socialwe.com.data;

public class DataLogin {
	public int userId;
	public String userName;
	public String password;
	public String token;
	public String sessionKey;
	public byte autoLogin;
	public int loginResult;
	public byte gender;
	public int level;
	public int exp;
	public int coins;
	public int vipLevel;
}
