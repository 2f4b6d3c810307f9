/*
 * Holds one page of the game list in raw ArrayLists. Each list is created empty, so a reader can
 * append to it or ask its size without a null check. Because the lists are raw, every element
 * comes out as Object and must be cast to its real type when read.
 */
package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 6 (game list); its layout is in PacketEncoder.
 */
public class GameListResponse {
	public int result;
	public String errorMessage;
	public int total;
	public int count;
	public ArrayList ids = new ArrayList();
	public ArrayList urls = new ArrayList();
	public ArrayList packageNames = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList vendors = new ArrayList();
	public ArrayList names = new ArrayList();
	public ArrayList hotFlags = new ArrayList();
	public ArrayList ratings = new ArrayList();
	public ArrayList versions = new ArrayList();
	public ArrayList summaries = new ArrayList();
	public ArrayList details = new ArrayList();
	public ArrayList owners = new ArrayList();
	public ArrayList monetaries = new ArrayList();
	public ArrayList prices = new ArrayList();
	public ArrayList picUrls = new ArrayList();
	public ArrayList infos = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
}
