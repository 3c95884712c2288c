/*
 * Parameters that the MSI layer binds for the AppWidget.requestPin call.
 */
package com.sankuai.youxuan.widget.msi;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
@Keep
public class RequestPinParams {
    static {
        b.a(1225554037129025951L);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fully qualified provider class name, resolved against this app's package; it must be
     * supplied.
     */
    @MsiParamChecker(required = true)
    public String provider;

    /**
     * When true, requestPin attaches the layout mapped to this provider in providerLayouts as the
     * pin preview; false by default.
     */
    public boolean preview;
}
