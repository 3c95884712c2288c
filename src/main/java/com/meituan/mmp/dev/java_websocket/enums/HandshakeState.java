/*
 * Outcome of checking a handshake: either matched or not matched.
 */
package com.meituan.mmp.dev.java_websocket.enums;

public enum HandshakeState {
    MATCHED,
    NOT_MATCHED
}
