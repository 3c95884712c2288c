/*
 * Builds requests for outline configuration and area outline GeoJSON through a Retrofit service
 * created when the class loads. getOutlineConfig fills a query map with an optional version and
 * passes it to the inherited preInject along with the context. It then adds the headers from
 * CommonManager.addHeaders and returns an unexecuted Call for the outlineConfig path.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.RetrofitService;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

public final class OutlineConfigManager extends CommonManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AreaApi areaApi = RetrofitService.INSTANCE.create(AreaApi.class);

    interface AreaApi {
        @GET
        Call<GeoJson> getOutLine(@Url String str);

        @GET
        Call<GeoJson> getOutLine(@Url String str, @HeaderMap Map<String, String> map);

        @GET("outlineConfig")
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> map);

        @GET("outlineConfig")
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> map2);
    }

    public static Call<BaseBean<OutlineConfig>> getOutlineConfig(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Robust hotfix dispatch
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d");
        }
        Map<String, String> hashMap = new HashMap<>();
        // A null or empty version is left out of the query entirely, not sent as an empty value.
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("version", str);
        }
        // Because this runs after version is stored, any entry preInject writes under the key
        // "version" would replace it.
        preInject(context, hashMap);
        // addHeaders receives null as its second argument, and the map it returns is sent as
        // request headers next to the query parameters.
        return areaApi.outlineConfig(hashMap, CommonManager.addHeaders(context, null));
    }
}
