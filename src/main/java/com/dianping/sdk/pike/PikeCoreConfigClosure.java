/*
 * Gives NVLinker its identity values: the union ID is fetched from PikeCoreConfig on every call,
 * while the city ID is always the fixed string "1".
 */
package com.dianping.sdk.pike;

import com.meituan.robust.ChangeQuickRedirect;

import dianping.com.nvlinker.NVLinker;

public final class PikeCoreConfigClosure implements NVLinker.ILikner {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getUnionID() {
        return PikeCoreConfig.getUnionId();
    }

    @Override
    public final String getCityID() {
        return "1";
    }
}
