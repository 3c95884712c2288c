package com.meituan.grocery.homepage.shoppingcart.business.mmp;

import com.meituan.grocery.common.biz.BizLogger;

/** The cart's view of the youxuan mini program's engine: its framework loading, its business JS loaded, ready. */
public class MMPManager {
    private static final MMPManager INSTANCE = new MMPManager();
    public volatile boolean frameworkLoading = true;
    public volatile boolean businessLoaded;

    public static MMPManager getInstance() {
        return INSTANCE;
    }

    public void onReady() {
        BizLogger.log("MMP_MMPManager", "mini program ready, business loaded %s", businessLoaded);
    }
}
