package com.gt.socialwe.protocol.response;

/**
 * Reply to command 16 (password change); its layout is in PacketEncoder.
 */
public class PasswordResponse {
	public int result;
	public String message;
	public int userId;
	public String icon;
	public String name;
	public String email;
	public String sign;
	public int level;
	public int exp;
	public int expMax;
	public byte sex;
	public byte age;
}
