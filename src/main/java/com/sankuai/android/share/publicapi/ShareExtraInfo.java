/*
 * A Parcelable subclass of LyingkitExtraInfo that adds no state of its own. Both constructors and
 * writeToParcel delegate to the parent. CREATOR rebuilds instances through the Parcel constructor,
 * and a() returns null.
 */
package com.sankuai.android.share.publicapi;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.meituan.android.nom.lyingkit.LyingkitExtraInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ShareExtraInfo extends LyingkitExtraInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parcelable needs a static field with exactly this name to unmarshal instances. Reading goes
     * through the Parcel constructor, so it mirrors whatever the parent's writeToParcel wrote.
     */
    public static final Parcelable.Creator<ShareExtraInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Object[] objArr = new Object[]{parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a5b77c14cfaaa31b101ecfe8ee4ed04", 4611686018427387904L)) {
                return (ShareExtraInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a5b77c14cfaaa31b101ecfe8ee4ed04");
            }
            return new ShareExtraInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns a typed array of length i with every slot null, as Parcelable.Creator
            // expects.
            return new ShareExtraInfo[i];
        }
    };

    @Override
    public final HashMap<String, Object> a() {
        // Returns null instead of a map, so callers of a() must handle null.
        return null;
    }

    public ShareExtraInfo(Parcel parcel) {
        super(parcel);
    }

    public ShareExtraInfo(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
