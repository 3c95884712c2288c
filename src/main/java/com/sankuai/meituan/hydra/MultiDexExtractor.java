package com.sankuai.meituan.hydra;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies the APK's secondary dex files (classes{N}.dex) into the app's data folder, for the class loader
 * to install. On ART the runtime loads them itself.
 */
public class MultiDexExtractor {
    public static final boolean isArt = isArtVm(System.getProperty("java.vm.version"));

    private final String sourceDir;
    private final String dataDir;
    private final String prefix;

    public MultiDexExtractor(String sourceDir, String dataDir, String prefix) {
        this.sourceDir = sourceDir;
        this.dataDir = dataDir;
        this.prefix = prefix;
    }

    static boolean isArtVm(String vmVersion) {
        return vmVersion != null && vmVersion.matches("[2-9]\\..*");
    }

    public static ApplicationInfo findApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    /** Extracts classes{from}.dex up to classes{to}.dex (while the APK holds them); the files written. */
    public List<File> extract(Context context, int from, int to, List<String> checkClasses) {
        List<File> files = new ArrayList<>();
        if (sourceDir == null || dataDir == null || !new File(sourceDir).isFile()) {
            return files;
        }
        File folder = new File(dataDir, "code_cache/" + prefix + "secondary-dexes");
        try (ZipFile apk = new ZipFile(sourceDir)) {
            for (int i = from; i <= to; i++) {
                ZipEntry entry = apk.getEntry("classes" + i + ".dex");
                if (entry == null) {
                    break;
                }
                folder.mkdirs();
                File file = new File(folder, "classes" + i + ".dex");
                try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(file);
            }
        } catch (IOException e) {
            // an unreadable APK extracts nothing
        }
        return files;
    }
}
