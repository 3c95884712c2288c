package com.sankuai.ehwebview;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.ehcore.tools.ConfigStore;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;

/**
 * The back-jump page: where a loaded page's rule ({@code backV2.url}) says going back leads. A screen
 * opened with {@code eh_backJump} for that page shows it full-screen, without EH's layout.
 */
public class BackJumpHelper {

    private static String backUrl;

    /** Keeps the back-jump page of the page's rule, if it names one. */
    public static void record(ConfigStore store) {
        if (store == null) {
            return;
        }
        String url = JsonUtils.getString(JsonUtils.getChild(store.getData().get("backV2"), "url"), null);
        if (!TextUtils.isEmpty(url)) {
            backUrl = url;
        }
    }

    /** A container for the kept back-jump page, or null when the URL is not that page. */
    public static KNBWebCompat create(Activity activity, String url) {
        if (url == null || !url.equals(backUrl)) {
            return null;
        }
        backUrl = null;
        return KNBWebCompactFactory.getKNBCompact(1, activity);
    }
}
