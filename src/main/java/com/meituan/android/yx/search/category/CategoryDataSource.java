package com.meituan.android.yx.search.category;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CategoryDataSource {

  public static ChangeQuickRedirect changeQuickRedirect;

  public CategoryContext source;

  public static boolean isMoreCategoryType(@RequestType String type) {
    if (PatchProxy.isSupport(
        new Object[]{type}, null, changeQuickRedirect, true,
        "b305865f8f97511269e7f50e43ddbfdb", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(
          new Object[]{type}, null, changeQuickRedirect, true,
          "b305865f8f97511269e7f50e43ddbfdb");
    }
    return TextUtils.equals(type, "SECOND_ALL_CATE_MORE")
        || TextUtils.equals(type, "SECOND_OTHER_CATE_MORE")
        || TextUtils.equals(type, "APPEND_SECOND_OTHER_NEW_CATE")
        || TextUtils.equals(type, "SECOND_ALL_CATE_FOLD");
  }

  public CategoryDataSource(CategoryContext source) {
    this.source = source;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RequestType {

  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface StateType {

  }
}
