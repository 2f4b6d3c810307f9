package com.gt.socialwe.com.data;

/**
 * Plain holder of a game id and name.
 */
public class DataMyGame {
	public int gameId;
	public String gameName;
}
