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
	public ArrayList icons = new ArrayList();
	public ArrayList versions = new ArrayList();
	public ArrayList names = new ArrayList();
	public ArrayList descriptions = new ArrayList();
	public ArrayList downloadUrls = new ArrayList();
	public ArrayList recommendFlags = new ArrayList();
	public ArrayList types = new ArrayList();
	public ArrayList roles = new ArrayList();
	public ArrayList packageNames = new ArrayList();
	public ArrayList classNames = new ArrayList();
	public ArrayList fileSizes = new ArrayList();
	public ArrayList developers = new ArrayList();
	public ArrayList updateTimes = new ArrayList();
	public ArrayList ratings = new ArrayList();
	public ArrayList remarks = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
}
