// Stand-in for the Meituan passport SDK's server-forced logout handler (obfuscated `at`).
package com.meituan.passport;

import android.app.Activity;

import com.meituan.passport.pojo.LogoutInfo;

public class at {

    private static final at INSTANCE = new at();

    public static at a() {
        return INSTANCE;
    }

    /** A server answered that the sign-in is no longer valid (e.g. HTTP 401): sign out. */
    public void a(Activity activity, int code, String message, LogoutInfo info) {
        UserCenter.getInstance(activity).logout();
    }
}
