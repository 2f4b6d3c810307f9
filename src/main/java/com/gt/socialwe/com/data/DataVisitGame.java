/*
 * Plain holder of a game id and name, with no behavior.
 */
package com.gt.socialwe.com.data;

public class DataVisitGame {
	public int gameId;
	public String gameName;
}
