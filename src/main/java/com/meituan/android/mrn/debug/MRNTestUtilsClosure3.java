/*
 * Picks, from the bundles a server returned, the entry whose version equals the requested version,
 * for downloadSpecifiedBundle. label holds the bundle name and server holds the server argument as
 * given; both are used only in the error message.
 */
package com.meituan.android.mrn.debug;

import android.content.res.Resources;
import android.text.TextUtils;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.engine.MRNEngineUtils;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class MRNTestUtilsClosure3 implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String version;
    public final String label;
    public final String server;

    public MRNTestUtilsClosure3(String version, String label, String server) {
        this.version = version;
        this.label = label;
        this.server = server;
    }

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f06a02e523adb0947be76747bf9dd94f", 4611686018427387904L)) {
            return (ResponseBundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f06a02e523adb0947be76747bf9dd94f");
        }
        // A linear search that returns the first match, so duplicate versions resolve to the
        // earlier entry.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ResponseBundle responseBundle = (ResponseBundle) it.next();
            if (responseBundle.version.equals(this.version)) {
                return responseBundle;
            }
        }
        // No match throws Resources.NotFoundException. For label foo, version 1.2.3 and an empty
        // server, the message reads foo(1.2.3) is not found from server, followed by the quoted
        // name from MRNEngineUtils.getServerName.
        throw new Resources.NotFoundException(String.format("%s(%s) is not found from server \"%s\"!", this.label, this.version, TextUtils.isEmpty(this.server) ? MRNEngineUtils.getServerName(AppContextProvider.getContext()) : this.server));
    }
}
