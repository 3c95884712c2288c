package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;

public final class MRNTestUtilsClosure2 implements rx.functions.f {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object a(Object obj) {
        ResponseBundle responseBundle = (ResponseBundle) obj;
        return rx.c.a(new DownloadBundleAction(this, responseBundle));
    }
}
