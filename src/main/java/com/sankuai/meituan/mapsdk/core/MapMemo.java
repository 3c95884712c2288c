/*
 * Holds map widget settings and a camera position as public fields, and moves them through an
 * Android Parcel. writeToParcel writes seventeen values in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must always
 * change together. The no-argument constructor leaves every field at its Java default.
 */
package com.sankuai.meituan.mapsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

public final class MapMemo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android looks up this static field by name when it unparcels. If PatchProxy.isSupport
     * reports a handler, createFromParcel hands the call to it; otherwise it builds the object
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<MapMemo> CREATOR = new Parcelable.Creator<MapMemo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public final MapMemo createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3fa4a1f23cdaa073744bb1b829d5944", 4611686018427387904L)) {
                return (MapMemo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3fa4a1f23cdaa073744bb1b829d5944");
            }
            return new MapMemo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final MapMemo[] newArray(int i) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new MapMemo[i];
        }
    };
    public boolean compassEnabled;
    public int count;
    public int[] ids;
    public int[] indices;
    public boolean locked;
    public int[] rotationLevels;
    public int[] tiltLevels;
    public boolean zoomEnabled;
    public boolean enabled;
    public int id;
    public int zoomLevel;
    public int[] zoomLevels;
    public CameraPosition cameraPosition;
    public int tiltLevel;
    public int rotationLevel;
    /**
     * Neither written nor read by the parcel methods, so a copy made through a parcel always has
     * this false.
     */
    public boolean reserved;
    public boolean scrollEnabled;
    public boolean rotateEnabled;

    public MapMemo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. One read out of step shifts every later
     * read and misreads the rest of the parcel. Each boolean comes from one byte, and any nonzero
     * byte means true.
     */
    public MapMemo(Parcel parcel) {
        boolean z = false;
        this.enabled = parcel.readByte() != 0;
        // createIntArray returns null when a null array was written, so every array field may be
        // null after reading.
        this.zoomLevels = parcel.createIntArray();
        this.zoomLevel = parcel.readInt();
        this.rotateEnabled = parcel.readByte() != 0;
        this.tiltLevels = parcel.createIntArray();
        this.tiltLevel = parcel.readInt();
        this.compassEnabled = parcel.readByte() != 0;
        this.rotationLevels = parcel.createIntArray();
        this.rotationLevel = parcel.readInt();
        this.scrollEnabled = parcel.readByte() != 0;
        this.zoomEnabled = parcel.readByte() != 0;
        this.indices = parcel.createIntArray();
        this.count = parcel.readInt();
        this.locked = parcel.readByte() != 0 ? true : z;
        this.ids = parcel.createIntArray();
        this.id = parcel.readInt();
        // Loads the nested object with CameraPosition's own class loader so its type can be
        // resolved. A null position that was written reads back as null.
        this.cameraPosition = (CameraPosition) parcel.readParcelable(CameraPosition.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
        parcel.writeIntArray(this.zoomLevels);
        parcel.writeInt(this.zoomLevel);
        parcel.writeByte((byte) (this.rotateEnabled ? 1 : 0));
        parcel.writeIntArray(this.tiltLevels);
        parcel.writeInt(this.tiltLevel);
        parcel.writeByte((byte) (this.compassEnabled ? 1 : 0));
        parcel.writeIntArray(this.rotationLevels);
        parcel.writeInt(this.rotationLevel);
        parcel.writeByte((byte) (this.scrollEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.zoomEnabled ? 1 : 0));
        parcel.writeIntArray(this.indices);
        parcel.writeInt(this.count);
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeIntArray(this.ids);
        parcel.writeInt(this.id);
        parcel.writeParcelable(this.cameraPosition, i);
    }
}
