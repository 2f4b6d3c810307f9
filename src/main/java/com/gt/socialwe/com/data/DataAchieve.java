package com.gt.socialwe.com.data;

/**
 * Plain holder of one achievement entry's values; it has no behavior and no defaults beyond Java's
 * zeros.
 */
public class DataAchieve {
	public int achieveType;
	public int count;
	public int state;
	public int points;
}
