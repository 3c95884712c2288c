/*
 * Deprecated Parcelable holder of the JSON "uuid" list, with the same first-match type lookup as
 * Adapter. The uuid list is the only thing written to or read from a parcel, and reading rebuilds
 * it with UUID.CREATOR.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Deprecated
@Keep
public class MapType implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("uuid")
    @Keep
    public List<UUID> uuids;

    public MapType() {
    }

    /**
     * Reads the list from the position where writeToParcel wrote it, so any new field must be
     * added to both methods in the same order.
     */
    public MapType(Parcel in) {
        uuids = in.createTypedArrayList(UUID.CREATOR);
    }

    public static final Creator<MapType> CREATOR = new Creator<MapType>() {
        @Override
        public MapType createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568", 4611686018427387904L)) {
                return (MapType) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568");
            }
            return new MapType(in);
        }

        @Override
        public MapType[] newArray(int size) {
            return new MapType[size];
        }
    };

    public List<UUID> getUuids() {
        return uuids;
    }

    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    public int getRealMapType(String uuid) {
        // Returns Integer.MIN_VALUE for empty input, a null list or no including entry; when
        // several entries include the uuid, the earliest one wins.
        if (TextUtils.isEmpty(uuid) || uuids == null) return Integer.MIN_VALUE;
        for (UUID id : uuids) {
            if (id.isInclude(uuid)) {
                return id.getType();
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, which is the single value the Parcel constructor expects to read
        // back.
        dest.writeTypedList(uuids);
    }
}
