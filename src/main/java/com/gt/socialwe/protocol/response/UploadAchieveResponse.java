package com.gt.socialwe.protocol.response;

/**
 * Reply to command 14 (achievement upload); its layout is in PacketEncoder.
 */
public class UploadAchieveResponse {
	public int userId;
	public int level;
	public int exp;
	public int expMax;
}
