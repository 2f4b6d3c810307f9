package com.gt.socialwe.net;

/**
 * Callbacks for received data tagged with a command code, and for loss of the connection.
 */
public interface NetListener {
	abstract void onData(int cmd, byte[] data);
	abstract void onDisconnect();
} // NetListener
