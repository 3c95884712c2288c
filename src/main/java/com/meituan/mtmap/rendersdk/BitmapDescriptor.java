/*
 * Holds a map icon bitmap together with its id, a cached pixel size and a rotation flag, and makes
 * it Parcelable. The public constructor reads width and height from the bitmap once, so later
 * changes to the bitmap are not reflected in them. writeToParcel and the Parcel constructor use
 * the same field order, and CREATOR rebuilds instances through that constructor. Exceptions in
 * construction and parceling are passed to SdkExceptionHandler.handleException rather than
 * rethrown here.
 */
package com.meituan.mtmap.rendersdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BitmapDescriptor implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Bitmap mBitmap = null;

  public String mId = "";

  public int mWidth = 0;

  public int mHeight = 0;

  /**
   * 地图上使用的时候是否被旋转
   */
  public boolean hasRotated = false;

  /**
   * 构造BitmapDescriptor
   *
   * @param id     Icon的id
   * @param bitmap 将要设置到地图上的Bitmap
   */
  public BitmapDescriptor(@NonNull String id, @NonNull Bitmap bitmap) {
    Object[] os = {id, bitmap};
    ChangeQuickRedirect changeQuickRedirect = BitmapDescriptor.changeQuickRedirect;
    // When a patch handles construction, the field assignments below do not run here, so the
    // fields stay at their declared defaults unless the patch sets them.
    if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "33ca535a5eeef5ea742013ec15ff4815",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "33ca535a5eeef5ea742013ec15ff4815");
      return;
    }
    // A null bitmap makes getWidth throw after mId and mBitmap are already assigned; the catch
    // hands the error on, and width and height stay 0.
    try {
      this.mId = id;
      this.mBitmap = bitmap;
      this.mWidth = mBitmap.getWidth();
      this.mHeight = mBitmap.getHeight();
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
  }

  /**
   * 获取bitmap所关联的id
   */
  public String getId() {
    return mId;
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public boolean isHasRotated() {
    return hasRotated;
  }

  /**
   * 设置bitmap是否被旋转
   */
  public void setHasRotated(boolean hasRotated) {
    this.hasRotated = hasRotated;
  }

  @Override
  public boolean equals(Object o) {
    // Equality looks only at bitmap and id; width, height and hasRotated are ignored, so two
    // descriptors differing only in rotation compare equal.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BitmapDescriptor that = (BitmapDescriptor) o;

    if (!mBitmap.equals(that.mBitmap)) return false;
    return mId.equals(that.mId);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, keeping hashCode consistent with it, and treats a null
    // field as contributing 0.
    int result = mBitmap != null ? mBitmap.hashCode() : 0;
    result = 31 * result + (mId != null ? mId.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is bitmap, id, width, height, rotation flag. It must match the read order in
    // the Parcel constructor, or every field after a mismatch is read wrongly.
    try {
      dest.writeParcelable(mBitmap, flags);
      dest.writeString(mId);
      dest.writeInt(mWidth);
      dest.writeInt(mHeight);
      // The boolean is stored as an int, 1 for true and 0 for false.
      dest.writeInt(hasRotated ? 1 : 0);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
  }

  public BitmapDescriptor(Parcel in) {
    try {
      this.mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
      this.mId = in.readString();
      this.mWidth = in.readInt();
      this.mHeight = in.readInt();
      // Only an exact 1 reads back as true; any other int, such as 0 or 2, gives false.
      this.hasRotated = in.readInt() == 1 ? true : false;
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
  }

  public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BitmapDescriptor createFromParcel(Parcel source) {
      Object[] os = {source};
      // Copies the anonymous class's own static patch field, which is separate from
      // BitmapDescriptor.changeQuickRedirect.
      ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
      if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "977af10b7f0a90343986189741b23311",
          4611686018427387904L)) {
        return (BitmapDescriptor) PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false,
            "977af10b7f0a90343986189741b23311");
      }
      return new BitmapDescriptor(source);
    }

    @Override
    public BitmapDescriptor[] newArray(int size) {
      Object[] os = {size};
      ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
      if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "3061ca7a578994376f3fc96187ba2a35",
          4611686018427387904L)) {
        return (BitmapDescriptor[]) PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false,
            "3061ca7a578994376f3fc96187ba2a35");
      }
      try {
        // A negative size throws NegativeArraySizeException, which is caught. For example,
        // newArray(-1) falls through and returns an empty array.
        return new BitmapDescriptor[size];
      } catch (Throwable e) {
        SdkExceptionHandler.handleException(e);
      }
      return new BitmapDescriptor[0];
    }
  };
}
