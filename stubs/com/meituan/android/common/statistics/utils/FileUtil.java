// Stand-in for Meituan's Lx analytics SDK file helper (statistics.utils.FileUtil).
package com.meituan.android.common.statistics.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** Whether the SDK saved a file of this name in the app's files dir. */
    public static boolean hasFile(Context context, String name) {
        return new File(context.getFilesDir(), name).exists();
    }
}
