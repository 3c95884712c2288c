package com.meituan.mmp.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.AppContext;
import com.meituan.mmp.lib.MPLaunchListener;
import com.meituan.passport.UserCenter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What MMP knows of its host app: its context and storage, its signed-in user, the listeners of the
 * mini programs' launch stages and the host's own (inner) mini programs, both registered at the app's start.
 */
public class MMPEnvHelper {
    public static volatile List<MPLaunchListener> launchListeners = Collections.emptyList();
    public static final Set<String> innerAppIds = new HashSet<>();

    /** The host's listeners of the launch stages. */
    public static void setLaunchListeners(MPLaunchListener... listeners) {
        launchListeners = Arrays.asList(listeners);
    }

    public static Context getContext() {
        return AppContext.context;
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static EnvInfo getEnvInfo() {
        return new EnvInfo();
    }

    /** The host's user as MMP sees it. */
    public static class EnvInfo {
        /** The signed-in user's id, or "" while signed out. */
        public String getUserID() {
            UserCenter userCenter = UserCenter.getInstance(getContext());
            return userCenter.isLogin() ? String.valueOf(userCenter.getUserId()) : "";
        }
    }
}
