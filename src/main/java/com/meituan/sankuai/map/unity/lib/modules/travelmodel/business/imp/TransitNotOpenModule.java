/*
 * Supplies the map channel named "transit_not_open", whose page is a TransitNotOpenFragment; it
 * offers no web compatibility object.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.TransitNotOpenFragment;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class TransitNotOpenModule implements IMapChannelModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Fragment getFragment() {
        // Unlike the other channel modules, this sets no arguments Bundle, so getArguments on this
        // fragment returns null until something sets one.
        return new TransitNotOpenFragment();
    }

    @Override
    public final String getChannelName() {
        return "transit_not_open";
    }

    @Override
    public final KNBWebCompat getKnbWebCompat() {
        return null;
    }
}
