package com.gt.socialwe.protocol.response;

/**
 * Reply to command 29 (server address); its layout is in PacketEncoder.
 */
public class GetServerResponse {
	public String serverUrl;
}
