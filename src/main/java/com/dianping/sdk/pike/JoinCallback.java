package com.dianping.sdk.pike;

/** Answer of a join (or of an alias change, which answers onJoined with code 0 or the server's error code). */
public interface JoinCallback {
    void onJoined(int code, String msg);

    void onLeft(String msg);
}
