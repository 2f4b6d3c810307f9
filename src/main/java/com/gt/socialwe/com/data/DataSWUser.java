/*
 * Holder of a user's id, nickname and level plus eleven raw lists, each created empty. Object
 * lists and matching id lists sit side by side, but nothing here keeps a list and its ids in step.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataSWUser {
	public int userId;
	public String nickName;
	public int level;
	public ArrayList friends = new ArrayList();
	public ArrayList games = new ArrayList();
	public ArrayList achieves = new ArrayList();
	public ArrayList messages = new ArrayList();
	public ArrayList visitors = new ArrayList();
	public ArrayList friendRequests = new ArrayList();
	public ArrayList friendIds = new ArrayList();
	public ArrayList gameIds = new ArrayList();
	public ArrayList achieveIds = new ArrayList();
	public ArrayList visitorIds = new ArrayList();
	public ArrayList messageIds = new ArrayList();
}
