// Stand-in for Meituan Metricx's storage helper (metricx.utils.StorageUtils): directories under the app's files dir.
package com.meituan.android.common.metricx.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The Metricx directory of the given name, made when missing. */
    public static File getDir(Context context, String name) {
        File dir = new File(new File(context.getFilesDir(), "metricx"), name);
        dir.mkdirs();
        return dir;
    }
}
