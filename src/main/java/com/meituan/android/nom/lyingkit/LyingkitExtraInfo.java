package com.meituan.android.nom.lyingkit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * What a business hands a Lyingkit panel besides its content: the business and the scene it shows
 * in, carried across activities as a Parcelable; {@link #a()} gives the business's extra fields.
 */
public abstract class LyingkitExtraInfo implements Parcelable {

    public final String business;
    public final String scene;

    public LyingkitExtraInfo(String business, String scene) {
        this.business = business;
        this.scene = scene;
    }

    public LyingkitExtraInfo(Parcel parcel) {
        this.business = parcel.readString();
        this.scene = parcel.readString();
    }

    public abstract HashMap<String, Object> a();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(business);
        parcel.writeString(scene);
    }
}
