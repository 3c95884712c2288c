/*
 * Roles an endpoint can take; this enum defines only the client role.
 */
package com.meituan.mmp.dev.java_websocket.enums;

public enum Role {
    CLIENT,
}
