package com.meituan.android.singleton;

import com.meituan.android.base.analyse.Analyzer;

/**
 * The app's one {@link Analyzer}, made on first use over the Application; null before the
 * Application has set {@link AppContext#context}.
 */
public final class SingletonProvider {

    private static Analyzer analyzer;

    private SingletonProvider() {
    }

    public static synchronized Analyzer get() {
        if (analyzer == null && AppContext.context != null) {
            analyzer = new Analyzer(AppContext.context);
        }
        return analyzer;
    }
}
