package com.gt.socialwe.net;

/**
 * Callbacks for received data tagged with the id of its request, and for loss of the connection.
 */
public interface NetListener {
	abstract void onData(int requestID, byte[] data);
	abstract void onDisconnect();
} // NetListener
