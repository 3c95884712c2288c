package com.meituan.android.yx.recommend.feed.utils;

import android.content.Context;

import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.grocery.common.biz.utils.Analytics;

import java.util.HashMap;
import java.util.Map;

/** Reports the feed cards' clicks. */
public final class FeedReportUtils {

    public static final String CID = "c_group_sinking_shouye";
    public static final String CLICK_BID = "b_group_sinking_feed_card_mc";

    private FeedReportUtils() {
    }

    /** A click on a card at {@code position}; {@code buttonType} is a FeedItemA.ClickButtonType, -999 when none. */
    public static void reportClick(Context context, FeedSkuItem skuItem, int position, int buttonType) {
        Map<String, Object> vars = new HashMap<>();
        vars.put("index", position);
        vars.put("sku_id", skuItem.id);
        vars.put("title", skuItem.title);
        vars.put("button_type", buttonType);
        vars.put("trace_info", skuItem.traceInfo == null ? "-999" : skuItem.traceInfo.toString());
        Analytics.trackClick(context, CLICK_BID, vars, CID);
    }
}
