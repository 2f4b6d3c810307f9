/*
 * Holder of a sort type and five raw ranking lists, each created empty; nothing here keeps their
 * lengths equal.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataLBSort {
	public int sortType;
	public ArrayList rankIds = new ArrayList();
	public ArrayList rankNames = new ArrayList();
	public ArrayList rankScores = new ArrayList();
	public ArrayList rankIcons = new ArrayList();
	public ArrayList rankDates = new ArrayList();
}
