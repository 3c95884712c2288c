package com.sankuai.youxuan.widget.util;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.youxuan.widget.HomeWidget;

import java.util.HashMap;
import java.util.Map;

/** The widget's analytics: its page view, its view and each product's view, on the app's channel. */
public class TrackUtils {
    private static final String CHANNEL = "youxuan";
    private static final String PAGE = "c_youxuan_widget";

    public static void trackPageView(HomeWidget widget, String poiId) {
        Statistics.getChannel(CHANNEL).writePageView(PAGE, PAGE, lab(poiId));
    }

    public static void trackWidgetView(HomeWidget widget, String poiId) {
        Statistics.getChannel(CHANNEL).writeModelView(PAGE, "b_youxuan_widget_mv", lab(poiId), PAGE);
    }

    public static void trackSkuView(HomeWidget widget, int index, int moduleType, String skuId, String salePrice,
                                    String poiId, String requestId) {
        Map<String, Object> lab = lab(poiId);
        lab.put("index_id", index);
        lab.put("module_type", moduleType);
        lab.put("sku_id", skuId);
        lab.put("sale_price", salePrice);
        lab.put("requestid", requestId);
        Statistics.getChannel(CHANNEL).writeModelView(PAGE, "b_youxuan_widget_sku_mv", lab, PAGE);
    }

    private static Map<String, Object> lab(String poiId) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("poi_id", poiId);
        return lab;
    }
}
