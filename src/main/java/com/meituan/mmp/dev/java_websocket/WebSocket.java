package com.meituan.mmp.dev.java_websocket;

/** A websocket connection of the DevTools server (the remote debugger's side). */
public interface WebSocket {
}
