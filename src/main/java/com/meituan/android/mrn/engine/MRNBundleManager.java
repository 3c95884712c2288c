package com.meituan.android.mrn.engine;

import android.content.Context;
import android.net.Uri;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The bundles installed on disk, each in the folder {@code <name>_<version>} of the bundle directory. */
public class MRNBundleManager {
    private static final MRNBundleManager INSTANCE = new MRNBundleManager();

    public static MRNBundleManager sharedInstance() {
        return INSTANCE;
    }

    private File folder(String name, String version) {
        return new File(StorageDirectoryProvider.getInstance().getBundleDirectory(), name + "_" + version);
    }

    public List<MRNBundle> getAllBundles() {
        List<MRNBundle> bundles = new ArrayList<>();
        File[] dirs = StorageDirectoryProvider.getInstance().getBundleDirectory().listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            try {
                bundles.add(MRNBundle.read(dirs[i]));
            } catch (IOException e) {
                // an unfinished folder is no bundle
            }
        }
        return bundles;
    }

    public MRNBundle getBundle(String name, String version) {
        try {
            return name == null || version == null ? null : MRNBundle.read(folder(name, version));
        } catch (IOException e) {
            return null;
        }
    }

    /** The highest installed version of bundle {@code name}. */
    public MRNBundle getBundle(String name) {
        MRNBundle latest = null;
        for (MRNBundle bundle : getAllBundles()) {
            if (bundle.name.equals(name) && (latest == null || compareVersion(bundle.version, latest.version) > 0)) {
                latest = bundle;
            }
        }
        return latest;
    }

    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void lockSpecifiedBundle(String name, String version, boolean lock) throws IOException {
        MRNBundle bundle = getBundle(name, version);
        if (bundle == null) {
            throw new IOException("bundle " + name + "(" + version + ") is not installed");
        }
        if (lock) {
            bundle.lockFile().createNewFile();
        } else {
            bundle.lockFile().delete();
        }
    }

    /** Deletes an installed bundle; a locked one only when {@code force}. */
    public void deleteBundleForDebug(MRNBundle bundle, boolean force) {
        if (bundle.isLocked() && !force) {
            throw new IllegalStateException("bundle " + bundle.getCompleteName() + " is locked");
        }
        StorageDirectoryProvider.delete(bundle.location);
    }

    /** Base bundles run first in every engine; with the bundles on disk there is nothing to wait for. */
    public void executeWhenBaseInitialized(Runnable runnable) {
        runnable.run();
    }

    /** The bundles the app ships in its assets under {@code mrnbundle/}. */
    public List<String> getPresetBundleInfo() throws IOException {
        return Arrays.asList(AppContextProvider.getContext().getAssets().list("mrnbundle"));
    }

    public MRNBundle installBundleFromZipFile(Uri uri) throws IOException {
        Context context = AppContextProvider.getContext();
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return installBundleFromZip(in);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** Unpacks a bundle zip into a download folder, checks it is a bundle and moves it in place of the same version. */
    public MRNBundle installBundleFromZip(InputStream zip) throws IOException {
        File dir = StorageDirectoryProvider.getInstance().getNextBundleDownloadDir();
        ZipInputStream in = new ZipInputStream(zip);
        byte[] buffer = new byte[8192];
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            File file = new File(dir, entry.getName());
            String root = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                StorageDirectoryProvider.delete(dir);
                throw new IOException("zip entry " + entry.getName() + " lies outside the bundle");
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        }
        MRNBundle bundle;
        try {
            bundle = MRNBundle.read(dir);
        } catch (IOException e) {
            StorageDirectoryProvider.delete(dir);
            throw e;
        }
        File target = folder(bundle.name, bundle.version);
        File parent = target.getCanonicalFile().getParentFile();
        if (parent == null || !parent.equals(StorageDirectoryProvider.getInstance().getBundleDirectory().getCanonicalFile())) {
            StorageDirectoryProvider.delete(dir);
            throw new IOException("cannot install " + bundle.getCompleteName());
        }
        StorageDirectoryProvider.delete(target);
        if (!dir.renameTo(target)) {
            throw new IOException("cannot install " + bundle.getCompleteName());
        }
        return MRNBundle.read(target);
    }
}
