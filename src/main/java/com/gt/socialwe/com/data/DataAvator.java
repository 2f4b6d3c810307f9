/*
 * Plain holder of one public string, avatorUrl, which starts null.
 */
package com.gt.socialwe.com.data;

public class DataAvator {
	public String avatorUrl;
}
