package com.gt.socialwe.protocol.response;

/**
 * Reply to command 13 (score upload); its layout is in PacketEncoder.
 */
public class UploadScoreResponse {
	public int result;
	public String message;
}
