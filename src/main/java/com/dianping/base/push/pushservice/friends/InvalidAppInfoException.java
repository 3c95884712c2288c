/*
 * Checked exception whose no-argument constructor leaves the message null; the other constructor
 * takes the message.
 */
package com.dianping.base.push.pushservice.friends;

import com.meituan.robust.ChangeQuickRedirect;

public class InvalidAppInfoException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvalidAppInfoException() {
    }

    public InvalidAppInfoException(String message) {
        super(message);
    }
}
