package com.meituan.android.singleton;

import android.app.Application;

/**
 * Holds the app's Application, set by the Application at start. The SDKs read it under several
 * obfuscated names ({@link d}, {@link e}, {@link f}, {@link g}): each extends this class, so each
 * name reads this one field.
 */
public class d_2 {
    public static Application a;
}
