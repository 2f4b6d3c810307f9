package com.gt.socialwe.protocol.response;

/**
 * Reply to command 18 (game visit); its layout is in PacketEncoder.
 */
public class UploadVisitGameResponse {
	public int result;
	public String errorMessage;
}
