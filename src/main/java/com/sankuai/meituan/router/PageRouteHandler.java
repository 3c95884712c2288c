/*
 * The base handler declines every route by returning false. getRouteHosts returns null, not an
 * empty array, so any caller must check for null before iterating.
 */
package com.sankuai.meituan.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 默认实现不处理任何路由, 由子类覆盖.
 */
public class PageRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean handleRoute(Context context, Intent intent, int requestCode, Bundle bundle) {
        return false;
    }

    public String[] getRouteHosts() {
        return null;
    }
}
