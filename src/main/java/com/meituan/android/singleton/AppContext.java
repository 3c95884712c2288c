package com.meituan.android.singleton;

import android.app.Application;

/**
 * Holds the app's Application, set by the Application at start. {@link ContextSingleton},
 * {@link AppContextHolder} and {@link ApplicationHolder} extend this class, so each name reads this one field.
 */
public class AppContext {
    public static Application context;
}
