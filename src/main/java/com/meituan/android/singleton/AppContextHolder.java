package com.meituan.android.singleton;

/** The Application holder {@link AppContext} under another name. */
public class AppContextHolder extends AppContext {
}
