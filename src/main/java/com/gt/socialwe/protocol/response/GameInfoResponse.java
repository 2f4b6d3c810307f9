/*
 * Holds one game's details from a single reply: result and message come first, and text fields
 * carry names, links and counts, while single bytes carry small values such as rating, status and
 * the recommended, playable and leaderboard settings.
 */
package com.gt.socialwe.protocol.response;

/**
 * Reply to command 22 (game info); its layout is in PacketEncoder.
 */
public class GameInfoResponse {
	public int result;
	public String message;
	public String gameId;
	public String name;
	public String packageName;
	public String version;
	public String vendor;
	public String owner;
	public String url;
	public String category;
	public String size;
	public String description;
	public byte rating;
	public byte recommended;
	public byte playable;
	public String company;
	public String intro;
	public String icon;
	public String playCount;
	public String downloadCount;
	public String downloadUrl;
	public byte type;
	public byte status;
	public byte useLeaderboard;
}
