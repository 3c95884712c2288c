/*
 * Wraps one IBinder so it can be written into and read back from a Parcel as a strong binder.
 * CREATOR rebuilds an instance through the private constructor and fills the binder field from the
 * parcel.
 */
package com.android.meituan.multiprocess;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {


    public static final Parcelable.Creator<BinderParcelable> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            BinderParcelable parcelable = new BinderParcelable();
            parcelable.binder = parcel.readStrongBinder();
            return parcelable;
        }

        @Override
        public final Object[] newArray(int i) {
            return new BinderParcelable[i];
        }
    };

    private BinderParcelable(){}

    public BinderParcelable(IBinder iBinder) {
        binder = iBinder;
    }

    IBinder binder = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null binder is still written as a null entry, so readStrongBinder in CREATOR has a
        // matching entry and returns null.
        if (binder != null) {
            parcel.writeStrongBinder(binder);
        } else {
            parcel.writeStrongBinder(null);
        }
    }
}
