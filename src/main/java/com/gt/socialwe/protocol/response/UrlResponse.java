package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 24 (urls); its layout is in PacketEncoder.
 */
public class UrlResponse {
	public int version;
	public String message;
	public ArrayList adIds = new ArrayList();
	public int adCount;
	public ArrayList adTypes = new ArrayList();
	public ArrayList iconUrls = new ArrayList();
	public ArrayList avatarUrls = new ArrayList();
}
