/*
 * Holder of achievement counters and ids plus six raw ArrayLists, each created empty; the lists
 * are untyped, so callers cast elements and keep their lengths in step.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataGetAchieve {
	public int achieveId;
	public String achieveName;
	public int gainCount;
	public int maxCount;
	public ArrayList names = new ArrayList();
	public ArrayList icons = new ArrayList();
	public ArrayList infos = new ArrayList();
	public ArrayList points = new ArrayList();
	public ArrayList dates = new ArrayList();
	public ArrayList flags = new ArrayList();
	public int gameId;
}
