package com.gt.socialwe.protocol.response;

/**
 * Reply to command 5 (profile update); its layout is in PacketEncoder.
 */
public class ProfileResponse {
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
	public int swgold;
}
