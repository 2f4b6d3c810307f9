/*
 * Holder of a type's id, name and sort order plus four raw lists, each created empty, whose
 * lengths nothing here keeps equal.
 */
package com.gt.socialwe.com.data;

import java.util.ArrayList;

public class DataGameType {
	public int typeId;
	public String typeName;
	public int sortOrder;
	public ArrayList gameNames = new ArrayList();
	public ArrayList gameIcons = new ArrayList();
	public ArrayList gameVendors = new ArrayList();
	public ArrayList gameIds = new ArrayList();
}
