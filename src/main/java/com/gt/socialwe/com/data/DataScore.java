/*
 * Plain holder of a score name string and an int score.
 */
package com.gt.socialwe.com.data;

public class DataScore {
	public String scoreName;
	public int score;
}
