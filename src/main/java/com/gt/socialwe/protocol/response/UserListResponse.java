/*
 * Holds one page of users in raw ArrayLists that are created empty, so readers can append or index
 * without null checks and must cast each element they take out. TopPlayersResponse and
 * SearchSWUserResponse extend this class unchanged, so one layout carries all three kinds of user
 * list.
 */
package com.gt.socialwe.protocol.response;

import java.util.ArrayList;

/**
 * Reply to command 9 (user list); its layout is in PacketEncoder.
 */
public class UserListResponse {
	public int result;
	public String errorMessage;
	public int total;
	public int count;
	public ArrayList userIds = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList iconSizes = new ArrayList();
	public ArrayList names = new ArrayList();
	public ArrayList emails = new ArrayList();
	public ArrayList signs = new ArrayList();
	public ArrayList types = new ArrayList();
	public ArrayList levels = new ArrayList();
	public ArrayList exps = new ArrayList();
	public ArrayList expMaxes = new ArrayList();
	public ArrayList sexes = new ArrayList();
	public ArrayList ages = new ArrayList();
	public ArrayList values = new ArrayList();
	public ArrayList confirms = new ArrayList();
	public ArrayList gameIds = new ArrayList();
	public ArrayList gameTypes = new ArrayList();
	public ArrayList haveGames = new ArrayList();
	public ArrayList unreadMsgs = new ArrayList();
	public ArrayList userTypes = new ArrayList();
}
