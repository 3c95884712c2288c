/*
 * Final step of downloadSpecifiedBundle: locks the downloaded bundle's name and version in
 * MRNBundleManager and passes the same bundle on unchanged.
 */
package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MRNTestUtilsClosure implements rx.functions.Func1<MRNBundle, MRNBundle> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MRNBundle call(MRNBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a715441cc3609e7d459e53e8129d4e3", 4611686018427387904L)) {
            return (MRNBundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a715441cc3609e7d459e53e8129d4e3");
        }
        // Any exception from locking is rewrapped as a RuntimeException with the same message and
        // cause. The map step can throw that, so the subscriber receives it through onError.
        try {
            MRNBundleManager.sharedInstance().lockSpecifiedBundle(bundle.name, bundle.version, true);
            return bundle;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
