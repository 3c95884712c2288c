package com.meituan.mmp.dev.java_websocket.exceptions;

import com.meituan.mmp.dev.java_websocket.WebSocket;

import java.io.IOException;

/**
 * An exception representing any {@link java.io.IOException IOExceptions} that occurred
 * during operation of a socket.
 */
public class WrappedIOException extends Exception {
    /**
     * Keeps the failing connection beside its IOException so a handler can tell which socket
     * failed. The IOException is not passed as the cause, so read it through getIOException()
     * rather than getCause().
     */
    private final WebSocket connection;
    private final IOException ioException;

    /**
     * Initializes a newly created {@code WrappedIOException} object with
     * the websocket and {@code IOException} which instigated this exception.
     *
     * @param connection the connection which caused the exception
     * @param ioException the causing {@code IOException}
     */
    public WrappedIOException(WebSocket connection, IOException ioException) {
        this.connection = connection;
        this.ioException = ioException;
    }

    /**
     * Gets the connection which caused the exception.
     * @return the connection which caused the exception
     */
    public WebSocket getConnection() {
        return connection;
    }

    /**
     * Gets the causing {@link java.io.IOException}
     * @return the causing {@code IOException}
     */
    public IOException getIOException() {
        return ioException;
    }

}
