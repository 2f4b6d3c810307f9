/*
 * Holds one achievement reply; its achieveIds, icons, titles, descriptions and points lists and
 * totalPoints match what TableGame.setAchieve takes, and doneIds matches setUserAchieveDone.
 */
package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 7 (achievements); its layout is in PacketEncoder.
 */
public class GetAchieveResponse {
	public int result;
	public String errorMessage;
	public int total;
	public int totalPoints;
	public int count;
	public ArrayList achieveIds = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
	public ArrayList titles = new ArrayList();
	public ArrayList descriptions = new ArrayList();
	public ArrayList points = new ArrayList();
	public ArrayList doneIds = new ArrayList();
}
