package com.gt.socialwe.protocol;

/**
 * One command of a request or a reply: its command id and its body.
 */
public class Packet {

	private short type;

	private byte[] data;

	public Packet(short type, byte[] data) {
		this.type = type;
		this.data = data;
	}

	public byte getType() {
		return (byte) type;
	}

	public byte[] getData() {
		return data;
	}
}
