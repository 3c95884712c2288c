/*
 * Provides a per-thread byte buffer holder and a checked exception that carries a content string.
 */
package com.sankuai.battery.utils;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;

public final class ProcStatUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each thread has its own slot, and no initial value is supplied, so get returns null until
     * that thread calls set.
     */
    public static final ThreadLocal<byte[]> buffer;

    static {
        Paladin.register(1832762607970573550L);
        buffer = new ThreadLocal<byte[]>();
    }

    public static class ParseException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final String content;

        public ParseException(String content) {
            this.content = content;
        }
    }
}
