package com.gt.socialwe.protocol.response;

/**
 * Reply to command 21 (user search); its layout is in PacketEncoder.
 */
public class SearchSWUserResponse extends UserListResponse {
}
