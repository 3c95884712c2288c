// Stand-in for Meituan Metricx's context holder (metricx.helpers.ContextProvider): gives the app's Application.
package com.meituan.android.common.metricx.helpers;

import android.content.Context;

import com.meituan.android.singleton.AppContext;

public class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.context;
    }
}
