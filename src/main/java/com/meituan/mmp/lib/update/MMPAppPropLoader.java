package com.meituan.mmp.lib.update;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Reads the meta of a mini program's package that MMP keeps once it has the package
 * (preferences "mmp_app_prop", key: the app id, value: the meta as JSON).
 */
public class MMPAppPropLoader {
    static final String STORE = "mmp_app_prop";

    /** The package meta of {@code appId}, or null while MMP has none. */
    public static MMPAppProp load(Context context, String appId, boolean checkUpdate, boolean wait) {
        String json = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(appId, null);
        return json == null ? null : new Gson().fromJson(json, MMPAppProp.class);
    }
}
