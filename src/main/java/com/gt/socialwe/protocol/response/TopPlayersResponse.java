package com.gt.socialwe.protocol.response;

/**
 * Reply to command 11 (top players); its layout is in PacketEncoder.
 */
public class TopPlayersResponse extends UserListResponse {
}
