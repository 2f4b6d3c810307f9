package com.gt.socialwe.protocol.response;

/**
 * Reply to command 27 (automatic registration); its layout is in PacketEncoder.
 */
public class AutoRegResponse {
	public int userId;
	public String name;
	public String email;
	public String sign;
	public String password;
	public int level;
	public int exp;
	public int expMax;
	public int swgold;
}
