/*
 * Walking travel fragment that reuses the base fragment's behaviour and view, and differs only by
 * turning traffic off at construction.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 步行导航的业务Fragment
 */
public class WalkingBusinessFragment extends BaseTravelFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WalkingBusinessFragment() {
        super();
        // Set after super() so it overrides whatever value the base constructor leaves.
        trafficEnabled = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base view unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
