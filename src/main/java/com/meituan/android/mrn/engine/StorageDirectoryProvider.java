package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.common.AppContextProvider;

import java.io.File;

/** MRN's folders: installed bundles, and fresh folders that downloads unpack into. */
public class StorageDirectoryProvider {
    private static final StorageDirectoryProvider INSTANCE = new StorageDirectoryProvider();

    public static StorageDirectoryProvider getInstance() {
        return INSTANCE;
    }

    private File root() {
        return new File(AppContextProvider.getContext().getFilesDir(), "mrn");
    }

    public File getBundleDirectory() {
        File dir = new File(root(), "bundles");
        dir.mkdirs();
        return dir;
    }

    /** A new empty folder for the next download. */
    public synchronized File getNextBundleDownloadDir() {
        File downloads = new File(root(), "download");
        File dir;
        for (int i = 0; (dir = new File(downloads, String.valueOf(i))).exists(); i++) {
            // next index
        }
        dir.mkdirs();
        return dir;
    }

    /** Removes every installed and downloaded bundle. */
    public void clear() {
        delete(root());
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
