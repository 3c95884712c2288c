/*
 * Lists how a close handshake runs: none, one-way or two-way.
 */
package com.meituan.mmp.dev.java_websocket.enums;

public enum CloseHandshakeType {
    NONE,
    ONEWAY,
    TWOWAY
}
