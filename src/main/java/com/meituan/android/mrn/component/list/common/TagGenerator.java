package com.meituan.android.mrn.component.list.common;

import java.util.concurrent.atomic.AtomicInteger;

/** Tags of views that native code creates, apart from the tags JS gives. */
public final class TagGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1 << 20);

    private TagGenerator() {
    }

    public static int nextTag() {
        return NEXT.getAndIncrement();
    }
}
