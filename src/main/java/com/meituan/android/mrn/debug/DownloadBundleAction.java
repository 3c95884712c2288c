/*
 * Runs the download step for one ResponseBundle when an Rx subscriber attaches. A BundleDownloader
 * built on the application context and DevDownloadConfig fetches the bundle, and DownloadCallback
 * forwards the outcome.
 */
package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.update.BundleDownloader;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;

public final class DownloadBundleAction implements rx.Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MRNTestUtilsClosure2 owner;
    public final ResponseBundle bundle;

    public DownloadBundleAction(MRNTestUtilsClosure2 owner, ResponseBundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void call(Object obj) {
        // Each subscription starts its own download, and the raw subscriber is handed to
        // DownloadCallback, which ends it.
        new BundleDownloader(AppContextProvider.getContext(), new DevDownloadConfig()).download(this.bundle, true, new DownloadCallback(this, (rx.Subscriber) obj));
    }
}
