package com.meituan.android.yx.search.searchbox.utils;

import com.meituan.android.yx.search.searchbox.SearchBoxController;
import com.meituan.grocery.common.biz.utils.Analytics;

import java.util.HashMap;
import java.util.Map;

/** Reports a search box click: the entrance, the word searched and the default words' id. */
public final class SearchBoxStats {

    private SearchBoxStats() {
    }

    public static void report(int entrance, String keyword, SearchBoxController controller) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("entrance_id", entrance);
        lab.put("keyword", keyword);
        if (controller != null && controller.defaultWords != null) {
            lab.put("global_id", controller.defaultWords.globalId);
        }
        Analytics.trackClick("c_yx_search_box", "b_yx_search_box_click", lab);
    }
}
