package com.meituan.android.common.mtguard.utils;

import android.content.Context;

import com.meituan.android.common.dfingerprint.store.BaseSharedPref;

/**
 * Such as get or read settings from SharedPreferences.
 */
public class MTGSharedPref extends BaseSharedPref {

    public MTGSharedPref(Context context) {
        super(context, "sec_mtg_settings");
    }
}
