package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 20 (game types); its layout is in PacketEncoder.
 */
public class GameTypeResponse {
	public int result;
	public String errorMessage;
	public int total;
	public int count;
	public ArrayList ids = new ArrayList();
	public ArrayList names = new ArrayList();
	public ArrayList counts = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
}
