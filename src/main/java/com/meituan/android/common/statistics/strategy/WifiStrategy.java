/*
 * Report strategy that allows reporting only while the device is on Wi-Fi, checked through AppUtil
 * with the context given at construction; a null context means no report.
 */
package com.meituan.android.common.statistics.strategy;

import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WifiStrategy implements IReportStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public WifiStrategy(Context context){
        this.mContext = context;
    }

    @Override
    public boolean needReport() {
        if(mContext == null)
            return false;
        return AppUtil.isWifiConnected(mContext);
    }

    @Override
    public boolean needReport(int isRe) {
        // If PatchProxy.isSupport accepts this call, the result of PatchProxy.accessDispatch is
        // returned instead; otherwise isRe is ignored and the same checks as needReport() run.
        if (PatchProxy.isSupport(new Object[]{isRe}, this, changeQuickRedirect, false, "013a0c7ecbe1b5f790bbadb16789be2a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{isRe}, this, changeQuickRedirect, false, "013a0c7ecbe1b5f790bbadb16789be2a")).booleanValue();
        } else if (this.mContext == null) {
            return false;
        } else {
            return AppUtil.isWifiConnected(this.mContext);
        }
    }
}
