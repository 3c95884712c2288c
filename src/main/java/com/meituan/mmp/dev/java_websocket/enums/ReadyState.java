/*
 * Connection lifecycle: not yet connected, open, closing, then closed.
 */
package com.meituan.mmp.dev.java_websocket.enums;

public enum ReadyState {
    NOT_YET_CONNECTED,
    OPEN,
    CLOSING,
    CLOSED
}
