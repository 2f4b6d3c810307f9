package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 23 (leaderboard sorts); its layout is in PacketEncoder.
 */
public class LBSortResponse {
	public int count;
	public ArrayList sortIds = new ArrayList();
	public ArrayList sortNames = new ArrayList();
	public ArrayList sortIntros = new ArrayList();
	public ArrayList scores = new ArrayList();
	public ArrayList orders = new ArrayList();
}
