package com.gt.socialwe.protocol.response;

/**
 * Reply to command 3 (logout: a number when done, else a message); its layout is in PacketEncoder.
 */
public class GetUAResponse {
	public String result;
}
