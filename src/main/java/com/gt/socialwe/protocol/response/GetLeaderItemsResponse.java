/*
 * Holds one leaderboard reply; its leaderIds, icons and names lists line up with the first three
 * lists that TableGame.setLeader copies into arrays.
 */
package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 8 (leaderboards); its layout is in PacketEncoder.
 */
public class GetLeaderItemsResponse {
	public int result;
	public String errorMessage;
	public int total;
	public int count;
	public ArrayList leaderIds = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
	public ArrayList names = new ArrayList();
	public ArrayList scores = new ArrayList();
}
