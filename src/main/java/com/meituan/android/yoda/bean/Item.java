/*
 * Plain Gson-mapped data holder with five string fields whose JSON keys match the field names;
 * @Keep stops shrinkers from renaming or removing them, so reflective mapping can still find the
 * fields.
 */
package com.meituan.android.yoda.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Item {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("dealid")
    public String dealid;
    @SerializedName("geohash")
    public String geohash;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("locationDesc")
    public String locationDesc;
    @SerializedName("couponTitle")
    public String couponTitle;

    static {
        b.a(-4286175090567833424L);
    }
}
