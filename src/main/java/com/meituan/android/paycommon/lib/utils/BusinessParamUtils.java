package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * The business's own parameters that the cashier's requests carry: the query of the cashier's URI
 * {@code outer_business_params}.
 */
public class BusinessParamUtils {

    public static String getOuterBusinessParams(Activity activity) {
        Uri uri = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        String params = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("outer_business_params");
        return params == null ? "" : params;
    }

    public static void fillParams(Activity activity, Map<String, String> params) {
        String outer = getOuterBusinessParams(activity);
        if (!TextUtils.isEmpty(outer)) {
            params.put("outer_business_params", outer);
        }
    }
}
