/*
 * Plain holder of registration request and result fields; numbers default to zero, strings to
 * null.
 */
package com.gt.socialwe.com.data;

public class DataRegister {
	public int userId;
	public String userName;
	public String password;
	public String email;
	public String token;
	public byte autoLogin;
	public int registerResult;
	public byte gender;
	public int level;
	public int exp;
	public int coins;
	public int vipLevel;
}
