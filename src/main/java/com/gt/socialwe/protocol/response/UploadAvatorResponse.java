package com.gt.socialwe.protocol.response;

/**
 * Reply to command 4 (avatar upload); its layout is in PacketEncoder.
 */
public class UploadAvatorResponse {
	public String result;
}
