/*
 * Bridges BundleUpdateCallback results to an Rx subscriber. On success it reads the installed
 * bundle back from MRNBundleManager, using the requested name and version, and emits it; on
 * failure it passes the download error on. Each outcome ends the subscriber, either with onError
 * or with onNext followed by onCompleted.
 */
package com.meituan.android.mrn.debug;

import androidx.annotation.NonNull;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.update.BundleUpdateCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadCallback implements BundleUpdateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DownloadBundleAction owner;
    public final rx.Subscriber subscriber;

    public DownloadCallback(DownloadBundleAction owner, rx.Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void onProgress(@NonNull BundleUpdateCallback.Progress progress) {
    }

    @Override
    public final void onSuccess(@NonNull BundleUpdateCallback.Success success) {
        // The lookup uses the name and version that were asked for, not anything in success. A
        // download that reports success but leaves no matching bundle in the manager becomes an
        // error.
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(this.owner.bundle.name, this.owner.bundle.version);
        if (bundle == null) {
            this.subscriber.onError(new RuntimeException("downloadSpecifiedBundle fail: the bundle is null"));
            return;
        }
        this.subscriber.onNext(bundle);
        this.subscriber.onCompleted();
    }

    @Override
    public final void onError(@NonNull BundleUpdateCallback.Error error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = DownloadCallback.changeQuickRedirect;
        // When PatchProxy takes this call, accessDispatch runs instead and the subscriber is not
        // signalled here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f89bc1fd30bdfc5fd10835d199853f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f89bc1fd30bdfc5fd10835d199853f58");
        } else {
            this.subscriber.onError(error.throwable);
        }
    }
}
