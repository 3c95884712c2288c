package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.hotel.android.compat.bean.CityData;

/**
 * The city provider of MRN (its short name as the MRN build calls it): the located and the selected
 * city ids and the city records, as the app's city module keeps them in the CIPS store "mrn_city".
 */
public final class c {
    public static final String STORE = "mrn_city";
    private final CIPStorageCenter store;

    private c(Context context) {
        store = CIPStorageCenter.instance(context, STORE);
    }

    public static c a(Context context) {
        return new c(context);
    }

    /** The located city's id, -1 when none is known. */
    public long a() {
        return store.getLong("location_city_id", -1L);
    }

    /** The selected city's id, -1 when none is selected. */
    public long b() {
        return store.getLong("selected_city_id", -1L);
    }

    /** The record of city {@code id}, null when unknown. */
    public CityData a(long id) {
        return JsonUtils.fromJson(store.getString("city_" + id, null), CityData.class);
    }
}
