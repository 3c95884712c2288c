/*
 * Holds the process-wide switch for app mocking and, as an AbsProxyManager, hands out the
 * OkAppMockInterceptor that reads that switch.
 */
package com.sankuai.meituan.android.knb.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;

public class AppMockManager extends AbsProxyManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * OkAppMockInterceptor checks this on every request, so a change takes effect on the next
     * request without rebuilding any interceptor.
     */
    public boolean mEnable = false;

    private AppMockManager() {
    }

    /**
     * The instance comes from SingletonHolder, whose class is initialized only on first use, so
     * exactly one AppMockManager is created, lazily.
     */
    public static AppMockManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "be314837d14e511d61773f6b696a1408",
                4611686018427387904L) ? (AppMockManager) PatchProxy
                .accessDispatch(objArr, null, changeQuickRedirect2, true,
                        "be314837d14e511d61773f6b696a1408") : SingletonHolder.INSTANCE;
    }

    public boolean enable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public Interceptor getOkHttpInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30709dc098e41551d228fc11c5acc02c", 4611686018427387904L)) {
            return (Interceptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30709dc098e41551d228fc11c5acc02c");
        }
        // A fresh interceptor is made on each call; it has no instance fields, so separate
        // instances behave the same.
        return new OkAppMockInterceptor();
    }

    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final AppMockManager INSTANCE = new AppMockManager();

        public SingletonHolder() {
        }
    }

}
