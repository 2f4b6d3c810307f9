package com.gt.socialwe.protocol.response;

/**
 * Reply to command 12 (forgotten password); its layout is in PacketEncoder.
 */
public class ForgotResponse {
	public String message;
}
