package com.gt.socialwe.protocol.response;

/**
 * Reply to command 28 (download record); its layout is in PacketEncoder.
 */
public class DownRecResponse {
}
