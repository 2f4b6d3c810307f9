package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 25 (hotspot list); its layout is in PacketEncoder.
 */
public class HotspotsListResponse {
	public int result;
	public int total;
	public int count;
	public ArrayList ids = new ArrayList();
	public ArrayList titles = new ArrayList();
}
