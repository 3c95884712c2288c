package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;

/** Files of a CIPS channel, under the app's files folder. */
public final class StorageFileProvider {
    private StorageFileProvider() {
    }

    public static File getFile(Context context, String channel, String name) {
        File dir = new File(new File(context.getFilesDir(), "cips"), channel);
        dir.mkdirs();
        return new File(dir, name);
    }
}
