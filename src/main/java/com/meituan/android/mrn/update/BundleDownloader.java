package com.meituan.android.mrn.update;

import android.content.Context;

import com.meituan.android.mrn.debug.DevDownloadConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.StorageDirectoryProvider;
import com.meituan.android.mrn.utils.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** Downloads a bundle's zip, checks its MD5 when the config asks, and installs it. */
public class BundleDownloader {
    private final Context context;
    private final DevDownloadConfig config;

    public BundleDownloader(Context context, DevDownloadConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Downloads on the caller's thread and answers through {@code callback}. */
    public void download(ResponseBundle bundle, boolean force, BundleUpdateCallback callback) {
        File zip = new File(StorageDirectoryProvider.getInstance().getNextBundleDownloadDir(), "bundle.zip");
        try {
            if (!force && MRNBundleManager.sharedInstance().getBundle(bundle.name, bundle.version) != null) {
                callback.onSuccess(new BundleUpdateCallback.Success(MRNBundleManager.sharedInstance().getBundle(bundle.name, bundle.version)));
                return;
            }
            NetworkUtils.download(bundle.url, zip, true);
            callback.onProgress(new BundleUpdateCallback.Progress(zip.length()));
            if (config.checkMd5() && !md5(zip).equalsIgnoreCase(String.valueOf(bundle.zipMd5))) {
                throw new IOException("MD5 of " + bundle.name + "(" + bundle.version + ") does not match");
            }
            InputStream in = new FileInputStream(zip);
            MRNBundle installed;
            try {
                installed = MRNBundleManager.sharedInstance().installBundleFromZip(in);
            } finally {
                in.close();
            }
            callback.onSuccess(new BundleUpdateCallback.Success(installed));
        } catch (Exception e) {
            callback.onError(new BundleUpdateCallback.Error(e));
        } finally {
            zip.delete();
            zip.getParentFile().delete();
        }
    }

    static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
