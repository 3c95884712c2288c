/*
 * Gives callers a map channel's hosting Fragment, its channel name and its KNBWebCompat web
 * container.
 */
package com.meituan.sankuai.map.unity.lib.interfaces.bizinterface;

import androidx.fragment.app.Fragment;

import com.sankuai.meituan.android.knb.KNBWebCompat;

public interface IMapChannelModule {

    Fragment getFragment();

    String getChannelName();

    KNBWebCompat getKnbWebCompat();
}
