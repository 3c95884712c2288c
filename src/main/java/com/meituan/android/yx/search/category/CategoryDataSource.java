/*
 * Requests category and SKU data over Retrofit. All instances share one service, which is built on
 * the first loadCategory call. isMoreCategoryType tells whether a request type is one of the
 * expand, append or fold types for second-level categories. RequestType and StateType are empty,
 * source-only marker annotations.
 */
package com.meituan.android.yx.search.category;

import android.text.TextUtils;

import com.meituan.android.yx.search.category.model.CategoryData;
import com.meituan.android.yx.search.category.request.CategoryRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class CategoryDataSource {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static and built lazily, so every instance uses one Retrofit service and one OkHttpClient.
   */
  private static CategoryRetrofitService service;

  public CategoryContext categoryContext;

  public static boolean isMoreCategoryType(@RequestType String type) {
    if (PatchProxy.isSupport(
        new Object[]{type}, null, changeQuickRedirect, true,
        "b305865f8f97511269e7f50e43ddbfdb", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(
          new Object[]{type}, null, changeQuickRedirect, true,
          "b305865f8f97511269e7f50e43ddbfdb");
    }
    // Returns true for exactly four literal types; any other value, null included, gives false.
    return TextUtils.equals(type, "SECOND_ALL_CATE_MORE")
        || TextUtils.equals(type, "SECOND_OTHER_CATE_MORE")
        || TextUtils.equals(type, "APPEND_SECOND_OTHER_NEW_CATE")
        || TextUtils.equals(type, "SECOND_ALL_CATE_FOLD");
  }

  public CategoryDataSource(CategoryContext source) {
    this.categoryContext = source;
  }

  /** Asks {@link CategoryRetrofitService} for the categories and SKUs; the call, so that it can be cancelled. */
  public Call<CategoryData> loadCategory(@RequestType String type, Map<String, Object> params, Callback<CategoryData> callback) {
    if (service == null) {
      service = new Retrofit.Builder()
          .baseUrl("https://apimobile.meituan.com/")
          .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
          .addConverterFactory(GsonConverterFactory.create())
          .build()
          .create(CategoryRetrofitService.class);
    }
    Call<CategoryData> call = service.getCategoryData(params);
    // The call is enqueued, so it runs asynchronously and the callback receives the result.
    call.enqueue(callback);
    return call;
  }

  /**
   * An empty marker kept only in source; it tags the type arguments of loadCategory and
   * isMoreCategoryType.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface RequestType {

  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface StateType {

  }
}
