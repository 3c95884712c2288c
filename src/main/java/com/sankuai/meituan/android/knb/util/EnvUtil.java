package com.sankuai.meituan.android.knb.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.File;

/**
 * Facts about the app the container runs in.
 */
public class EnvUtil {

    private static final EnvUtil SELF = new EnvUtil();

    public static EnvUtil self() {
        return SELF;
    }

    /** Where bridges put their temporary files (recordings and the like). */
    public File getTitansTempDir() {
        File dir = new File(KNBWebManager.getContext().getCacheDir(), "titans/temp");
        dir.mkdirs();
        return dir;
    }

    /** Whether the app is a debug build. */
    public boolean debugTitans() {
        Context context = KNBWebManager.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
