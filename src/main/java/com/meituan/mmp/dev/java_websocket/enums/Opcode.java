/*
 * Frame kinds: continuation, text, binary, ping, pong and closing.
 */
package com.meituan.mmp.dev.java_websocket.enums;

public enum Opcode {
    CONTINUOUS,
    TEXT,
    BINARY,
    PING,
    PONG,
    CLOSING
}
