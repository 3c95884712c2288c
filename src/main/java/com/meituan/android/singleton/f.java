package com.meituan.android.singleton;

/** The Application holder {@link d_2} under another name. */
public class f extends d_2 {
}
