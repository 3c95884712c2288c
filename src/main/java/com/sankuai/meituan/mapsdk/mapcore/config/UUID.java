package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 一组设备 uuid 与它们使用的地图类型
 */
@Keep
public class UUID implements Parcelable {
    @Keep
    public List<String> ids;
    @Keep
    public int type;

    public UUID(Parcel in) {
        ids = in.createStringArrayList();
        type = in.readInt();
    }

    public static final Creator<UUID> CREATOR = new Creator<UUID>() {
        @Override
        public UUID createFromParcel(Parcel in) {
            return new UUID(in);
        }

        @Override
        public UUID[] newArray(int size) {
            return new UUID[size];
        }
    };

    public boolean isInclude(String uuid) {
        return ids != null && ids.contains(uuid);
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ids);
        dest.writeInt(type);
    }
}
