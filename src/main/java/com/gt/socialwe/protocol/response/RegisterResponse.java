package com.gt.socialwe.protocol.response;

/**
 * Reply to command 2 (register); its layout is in PacketEncoder.
 */
public class RegisterResponse extends LoginResponse {
}
