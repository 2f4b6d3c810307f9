/*
 * Plain holder of password-change fields and user stats; no behavior, and every field defaults to
 * zero or null.
 */
package com.gt.socialwe.com.data;

public class DataPassword {
	public int userId;
	public String oldPassword;
	public String newPassword;
	public String question;
	public String answer;

	public byte autoLogin;
	public byte gender;
	public int level;
	public int exp;
	public int coins;
}
