package com.meituan.android.mrn.debug.websocket;

import com.facebook.react.bridge.ReactContext;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Which engines (by business) debug their JS remotely; the debugger socket to the dev server on the
 * developer's computer is not part of this build, so only the choice is kept.
 */
public final class DebugWebSocketHelper {
    public static final Set<String> remoteDebugHosts = new CopyOnWriteArraySet<>();

    private DebugWebSocketHelper() {
    }

    public static void updateRemoteDebug(boolean enabled, ReactContext context, String host) {
        if (enabled) {
            remoteDebugHosts.add(host);
        } else {
            remoteDebugHosts.remove(host);
        }
    }
}
