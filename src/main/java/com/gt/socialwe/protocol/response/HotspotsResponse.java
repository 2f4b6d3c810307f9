package com.gt.socialwe.protocol.response;

/**
 * Reply to command 26 (hotspot); its layout is in PacketEncoder.
 */
public class HotspotsResponse {
	public int result;
	public String title;
	public String userTime;
	public String body;
	public String[] texts = new String[5];
	public String[] images = new String[5];
	public String linkUrl;
	public String linkText;
	public String buttonText;
	public String buttonUrl;
	public String gameListId;
}
