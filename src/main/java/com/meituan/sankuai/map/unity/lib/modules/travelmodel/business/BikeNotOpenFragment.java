/*
 * Stands in for the riding tab where the service is not open: it keeps the base fragment's view,
 * sets bike icons on the bottom panel, and registers as the map channel module "riding_not_open",
 * returning itself as the fragment.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class BikeNotOpenFragment extends BaseTravelFragment implements IMapChannelModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.bottomPanel.setBikeIcons();
        return view;
    }

    @Override
    public final String getChannelName() {
        return "riding_not_open";
    }

    @Override
    public final KNBWebCompat getKnbWebCompat() {
        // No web container belongs to this channel, so callers get null here.
        return null;
    }

    @Override
    public final Fragment getFragment() {
        return this;
    }
}
