package com.sankuai.meituan.retrofit2.cache.internal.http;

import java.net.ProtocolException;

/**
 * An HTTP status line such as "HTTP/1.1 200 OK", as the cache stores it.
 */
public final class StatusLine {
    public final int code;
    public final String message;

    public StatusLine(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static StatusLine parse(String statusLine) throws ProtocolException {
        int codeStart;
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            codeStart = 9;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        String message = "";
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            message = statusLine.substring(codeStart + 4);
        }
        return new StatusLine(code, message);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("HTTP/1.1 ").append(code);
        if (message != null) {
            result.append(' ').append(message);
        }
        return result.toString();
    }
}
