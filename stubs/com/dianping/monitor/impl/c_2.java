// Stand-in for Dianping's CAT monitor switch (obfuscated monitor.impl.c_2): holds the flag, reports nothing.
package com.dianping.monitor.impl;

public class c_2 {

    public static volatile boolean enabled;

    /** Turns the link-quality monitoring on or off. */
    public static void a(boolean enable) {
        enabled = enable;
    }
}
