package com.gt.socialwe.protocol.response;

/**
 * Reply to command 3 (user agreement); its layout is in PacketEncoder.
 */
public class GetUAResponse {
	public String result;
}
