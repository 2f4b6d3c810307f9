/*
 * Plain holder of one public userAgent string, null until set.
 */
package com.gt.socialwe.com.data;

public class DataGetUA {
	public String userAgent;
}
