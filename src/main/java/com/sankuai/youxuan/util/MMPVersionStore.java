package com.sankuai.youxuan.util;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContext;

/** The version of the home mini program last shown, kept for the next start. */
public class MMPVersionStore {
    private static final MMPVersionStore INSTANCE = new MMPVersionStore();
    public String appVersion;

    public static MMPVersionStore getInstance() {
        return INSTANCE;
    }

    public void update(String version) {
        CIPStorageCenter.instance(AppContext.context, "youxuan_config").setString("mmp_version", version);
    }
}
