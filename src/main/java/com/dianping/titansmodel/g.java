package com.dianping.titansmodel;

/**
 * Result of the logout bridge.
 */
public class g {
    public boolean success;
}
