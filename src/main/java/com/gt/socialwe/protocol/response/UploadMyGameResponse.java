package com.gt.socialwe.protocol.response;

/**
 * Reply to command 19 (my game upload); its layout is in PacketEncoder.
 */
public class UploadMyGameResponse {
}
