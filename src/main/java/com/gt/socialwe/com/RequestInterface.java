/*
 * Declares an empty public interface with no methods.
 */
package com.gt.socialwe.com;

public interface RequestInterface
{
}
