/*
 * Converts the server reply into a list of ResponseBundle through
 * MixedResponseBundle.toResponseBundle. The list has one entry per element of body.bundles, in the
 * same order.
 */
package com.meituan.android.mrn.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class MRNTestUtilsClosure4 implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object call(Object obj) {
        MRNTestUtils.MRNBundleInfoResponse response = (MRNTestUtils.MRNBundleInfoResponse) obj;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea50742a4d684b790ca43123ce48d4cc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea50742a4d684b790ca43123ce48d4cc");
        } else if (response.body.bundles == null) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (MRNTestUtils.MixedResponseBundle responseBundle : response.body.bundles) {
                arrayList.add(responseBundle.toResponseBundle());
            }
            return arrayList;
        }
    }
}
