/*
 * Declares an empty public class with no fields or methods.
 */
package com.gt.socialwe.code;

public class HamcCode 
{
}
