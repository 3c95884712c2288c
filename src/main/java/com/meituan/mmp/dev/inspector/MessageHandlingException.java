/*
 * Checked exception for message-handling failures, carrying either an underlying cause or a text
 * message.
 */
package com.meituan.mmp.dev.inspector;

public class MessageHandlingException extends Exception {
    public MessageHandlingException(Throwable cause) {
        super(cause);
    }

    public MessageHandlingException(String message) {
        super(message);
    }
}
