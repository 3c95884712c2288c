package com.meituan.android.mrn.update;

import android.content.Context;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.debug.DevDownloadConfig;
import com.meituan.android.mrn.debug.MRNTestUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngineUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the update server for newer versions of the installed bundles and installs them
 * (the server answers the bundle query of {@link MRNTestUtils}).
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Answers the bundles it installed; a failed query or download throws. */
    public List<MRNBundle> checkUpdate() {
        List<MRNBundle> updated = new ArrayList<>();
        List<String> checked = new ArrayList<>();
        for (MRNBundle bundle : MRNBundleManager.sharedInstance().getAllBundles()) {
            if (!checked.contains(bundle.name)) {
                checked.add(bundle.name);
                MRNBundle installed = download(bundle.name, MRNBundleManager.sharedInstance().getBundle(bundle.name).version);
                if (installed != null) {
                    updated.add(installed);
                }
            }
        }
        return updated;
    }

    /**
     * Installs the latest version of {@code bundleName} the update server offers when it is newer than
     * {@code installedVersion} (null: none installed); answers it, or null when there is none newer.
     */
    public MRNBundle download(String bundleName, String installedVersion) {
        Context context = AppContextProvider.getContext();
        ResponseBundle latest = null;
        for (ResponseBundle candidate : MRNTestUtils.queryBundles(MRNEngineUtils.getCheckUpdateHost(context), bundleName)) {
            if (bundleName.equals(candidate.name) && (latest == null || MRNBundleManager.compareVersion(candidate.version, latest.version) > 0)) {
                latest = candidate;
            }
        }
        if (latest == null || (installedVersion != null && MRNBundleManager.compareVersion(latest.version, installedVersion) <= 0)) {
            return null;
        }
        final Throwable[] failure = new Throwable[1];
        final MRNBundle[] result = new MRNBundle[1];
        new BundleDownloader(context, new DevDownloadConfig()).download(latest, false, new BundleUpdateCallback() {
            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onSuccess(Success success) {
                result[0] = success.bundle;
            }

            @Override
            public void onError(Error error) {
                failure[0] = error.throwable;
            }
        });
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
        return result[0];
    }
}
