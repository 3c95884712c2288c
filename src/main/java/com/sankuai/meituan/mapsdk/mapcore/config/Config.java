/*
 * Top-level config entity whose only content is the adapter block mapped from the JSON "adapter"
 * field.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Config {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("adapter")
    @Keep
    public Adapter mAdapter;

    @Keep
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Keep
    public void setAdapter(Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
