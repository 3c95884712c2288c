/*
 * Signals a response whose request id matches no pending request, and keeps that id for callers
 * through getRequestId.
 */
package com.meituan.mmp.dev.inspector;

public class MismatchedResponseException extends MessageHandlingException {
    public long mRequestId;

    public MismatchedResponseException(long id) {
        super("Response for request id " + id + ", but no such request is pending");
        this.mRequestId = id;
    }

    public long getRequestId() {
        return this.mRequestId;
    }
}
