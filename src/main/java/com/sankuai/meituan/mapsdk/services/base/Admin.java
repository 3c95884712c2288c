package com.sankuai.meituan.mapsdk.services.base;

import android.os.Parcel;
import android.os.Parcelable;

public class Admin implements Parcelable {
    public String name;
    public String adcode;
    public int level;

    public Admin() {
    }

    public Admin(Parcel in) {
        name = in.readString();
        adcode = in.readString();
        level = in.readInt();
    }

    public static final Creator<Admin> CREATOR = new Creator<Admin>() {
        @Override
        public Admin createFromParcel(Parcel in) {
            return new Admin(in);
        }

        @Override
        public Admin[] newArray(int size) {
            return new Admin[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(adcode);
        dest.writeInt(level);
    }
}
