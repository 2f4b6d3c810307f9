package com.gt.socialwe.protocol.response;

/**
 * Reply to command 15 (add or delete friend); its layout is in PacketEncoder.
 */
public class AddDelFriendResponse {
	public int result;
	public String message;
}
