package com.meituan.sankuai.map.unity.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;

/**
 * 页面跳转：门脸大图、单车页
 */
public final class IntentUtils {
    public static void openUri(Context context, String uri) {
        view(context, Uri.parse(uri));
    }

    /** 单车页 */
    public static final String BIKE_PAGE = "imeituan://www.meituan.com/bike/home";

    private IntentUtils() {
    }

    private static void view(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有页面能打开它
        }
    }

    /** 打开终点的第一张门脸原图 */
    public static void openFrontImage(Context context, FrontAndCommentsResult result, String title, String address, String mapSource,
                                      String poiId, String source) {
        if (context == null || result == null || result.getFronts() == null || result.getFronts().isEmpty()) {
            return;
        }
        String url = result.getFronts().get(0).picUrl;
        view(context, Uri.parse(TextUtils.isEmpty(url) ? result.getFronts().get(0).getSmallPicUrl() : url));
    }

    /** 单车页：upTimes 时带上计次来源，pageId 为入口 */
    public static void openPage(Context context, String upTimes, String pageId) {
        Uri.Builder builder = Uri.parse(BIKE_PAGE).buildUpon().appendQueryParameter("pageid", pageId);
        if (upTimes != null) {
            builder.appendQueryParameter("uptimes", upTimes);
        }
        view(context, builder.build());
    }

    /** 乘车码页 */
    public static void launchTransitCard(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            view(context, Uri.parse(url));
        }
    }

    /** 路线页：起终点（名称与 "lng,lat"，起点没有坐标时为我的位置），mode 为出行方式 */
    public static void openRoutePage(Context context, com.meituan.sankuai.map.unity.lib.models.poi.POI start,
                                     com.meituan.sankuai.map.unity.lib.models.poi.POI end, String mapSource, String mode) {
        if (context == null || end == null) {
            return;
        }
        Uri.Builder builder = Uri.parse("imeituan://www.meituan.com/mapchannel/route").buildUpon()
                .appendQueryParameter("mapsource", mapSource).appendQueryParameter("mode", mode);
        appendPoint(builder, "s", start);
        appendPoint(builder, "d", end);
        view(context, builder.build());
    }

    private static void appendPoint(Uri.Builder builder, String prefix, com.meituan.sankuai.map.unity.lib.models.poi.POI poi) {
        com.sankuai.meituan.mapsdk.maps.model.LatLng latLng = poi == null ? null : LocationUtils.parseLatLng(poi.getLocation());
        if (latLng == null) {
            // 没有坐标的点（我的位置）只带名称，路线页用定位补上
            if (poi != null && !TextUtils.isEmpty(poi.getName())) {
                builder.appendQueryParameter(prefix + "name", poi.getName());
            }
            return;
        }
        builder.appendQueryParameter(prefix + "name", poi.getName()).appendQueryParameter(prefix + "lat", String.valueOf(latLng.latitude))
                .appendQueryParameter(prefix + "lon", String.valueOf(latLng.longitude));
        if (!TextUtils.isEmpty(poi.getPoiId())) {
            builder.appendQueryParameter(prefix + "poi_id", poi.getPoiId());
        }
    }

    /** 搜索页：target 为搜索业务（select_travel、select_origin_dest），结果回到 activity 的 requestCode */
    public static void startSearchActivity(android.app.Activity activity, String city, String mapSource, String target,
                                           com.meituan.sankuai.map.unity.lib.models.base.SearchParamModel start,
                                           com.meituan.sankuai.map.unity.lib.models.base.SearchParamModel end,
                                           int searchType, String mode, int requestCode) {
        Intent intent = new Intent(activity, com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity.class);
        intent.setData(Uri.parse("imeituan://www.meituan.com/mapchannel/search?target=" + target));
        intent.putExtra(com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity.KEY_SEARCH_CITY, city);
        intent.putExtra(com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity.KEY_MAP_SOURCE, mapSource);
        intent.putExtra(com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity.KEY_MODE, mode);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("search_type", searchType);
        activity.startActivityForResult(intent, requestCode);
    }
}
