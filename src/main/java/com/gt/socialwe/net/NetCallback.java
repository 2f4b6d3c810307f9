package com.gt.socialwe.net;

/**
 * Callbacks of HttpTransport: a reply body for a request number, and a
 * failed connection.
 */
public interface NetCallback {
	void onData(int reqNo, byte[] data);

	void advance();
}
