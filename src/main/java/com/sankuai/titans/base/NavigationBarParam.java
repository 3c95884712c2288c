/*
 * Holds navigation bar colours and an animation flag, read from JSON by Gson under the serialized
 * names.
 */
package com.sankuai.titans.base;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationBarParam {
    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @Expose
    @SerializedName("animated")
    public boolean animated;

    /**
     * Null and empty both come back as "", so callers never receive null.
     */
    public String getBackgroundColor() {

        if (TextUtils.isEmpty(backgroundColor)) {
            return "";
        }
        return backgroundColor;
    }

    public String getFgColor() {

        if (TextUtils.isEmpty(color)) {
            return "";
        }
        return color;
    }

}
