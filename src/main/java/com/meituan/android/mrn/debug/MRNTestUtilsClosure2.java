/*
 * Turns the chosen ResponseBundle into an Observable for the flatMap in downloadSpecifiedBundle.
 * The download starts only when that Observable is subscribed.
 */
package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;

public final class MRNTestUtilsClosure2 implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object call(Object obj) {
        ResponseBundle responseBundle = (ResponseBundle) obj;
        return rx.Observable.create(new DownloadBundleAction(this, responseBundle));
    }
}
