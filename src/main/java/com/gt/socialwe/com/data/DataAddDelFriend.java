/*
 * Plain holder of an int action and a friendName string, with no behavior.
 */
package com.gt.socialwe.com.data;

public class DataAddDelFriend {
	public int action;
	public String friendName;
}
