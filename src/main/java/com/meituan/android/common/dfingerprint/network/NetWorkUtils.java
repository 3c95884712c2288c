/*
 * Sends a request for a URL through a newly built DFPReporter client and returns its MResponse,
 * giving null for an empty URL or any thrown error.
 */
package com.meituan.android.common.dfingerprint.network;

import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.impl.DFPReporter;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class NetWorkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-2741078386446915382L);
    }

    public static MResponse getM(String url, HashMap<String, String> header, boolean needDieOut) {
        // 热修复补丁分发
        Object[] args = {url, header, needDieOut ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = NetWorkUtils.changeQuickRedirect;
        // When a patch takes over this method, its result is returned and the checks below never
        // run.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, -407490199045597560L)) {
            return (MResponse) PatchProxy.accessDispatch(args, null, changeQuickRedirect, -407490199045597560L);
        }
        try {
            // TextUtils.isEmpty also treats null as empty, so no client is built.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // Header map and needDieOut go unchanged to getSyncV6.
            DFPReporter client = new DFPReporter.Builder().addInterceptor(com.meituan.android.common.mtguard.collect.e.a_4.getInterceptor()).build();
            return client.getSyncV6(url, header, needDieOut);
        } catch (Throwable e) {
            // Errors are logged, then reported as null like an empty URL.
            MTGuardLog.setErrorLogan(e);
            return null;
        }
    }
}
