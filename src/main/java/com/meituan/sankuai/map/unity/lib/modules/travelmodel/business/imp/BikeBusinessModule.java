/*
 * Supplies the map channel named "riding": each request for its page builds a new
 * BikeBusinessFragment, and it offers no web compatibility object.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.BikeBusinessFragment;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class BikeBusinessModule implements IMapChannelModule {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public final Fragment getFragment() {
        // Each call makes a fresh fragment and gives it an empty Bundle as arguments, so
        // getArguments on it returns a bundle rather than null.
        BikeBusinessFragment fragment = new BikeBusinessFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getChannelName() {
        return "riding";
    }

    @Override
    public final KNBWebCompat getKnbWebCompat() {
        // Callers always get null here and must handle that.
        return null;
    }
}
