package com.sankuai.meituan.android.knb;

/** KNB's settings. */
public class KNBConfigEntity {
    /** A debug JS that the debug panel can switch on: its title and its id. */
    public static class DebugJsInject {
        public String label;
        public String labelId;
    }
}
