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
}
