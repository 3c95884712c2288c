/*
 * Supplies the map channel named "walking": each request for its page gets a new
 * WalkingBusinessFragment, and the web compatibility object is null. The first two methods each
 * check the static changeQuickRedirect first. When PatchProxy reports support for that method,
 * they return the patched result and skip the body below.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.WalkingBusinessFragment;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class WalkingBusinessModule implements IMapChannelModule {
    /**
     * The field is static, so all instances share it; each guarded method copies it into a local
     * once and passes that same value to both the support check and the dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Fragment getFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8235f34430f2c1dfa51bd9ab3f92e371", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, redirect, false, "8235f34430f2c1dfa51bd9ab3f92e371");
        }
        // The code reaches this point only when no patch handles the call; the empty Bundle keeps
        // getArguments on the fragment non-null.
        WalkingBusinessFragment fragment = new WalkingBusinessFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getChannelName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2188d748300491cf1b65380a24a72bb0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "2188d748300491cf1b65380a24a72bb0");
        }
        return "walking";
    }

    @Override
    public final KNBWebCompat getKnbWebCompat() {
        return null;
    }
}
