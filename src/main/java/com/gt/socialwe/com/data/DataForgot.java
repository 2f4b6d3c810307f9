/*
 * Plain holder of one public email string, null until assigned.
 */
package com.gt.socialwe.com.data;

public class DataForgot {
	public String email;
}
