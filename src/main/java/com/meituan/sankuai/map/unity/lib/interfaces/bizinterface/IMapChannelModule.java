package com.meituan.sankuai.map.unity.lib.interfaces.bizinterface;

import android.support.v4.app.Fragment;

import com.sankuai.meituan.android.knb.KNBWebCompat;

public interface IMapChannelModule {

    Fragment getFragment();

    String getChannelName();

    KNBWebCompat getKnbWebCompat();
}
