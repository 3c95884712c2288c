/*
 * Unchecked exception thrown when a socket is used while it is not connected; it has no message
 * and no cause.
 */
package com.meituan.mmp.dev.java_websocket.exceptions;

public class WebsocketNotConnectedException extends RuntimeException {

    private static final long serialVersionUID = -785314021592982715L;

    /**
     * Constructs an WebsocketNotConnectedException
     */
    public WebsocketNotConnectedException() {
        // No args given
    }

}
