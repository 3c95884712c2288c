package com.meituan.sankuai.map.unity.lib.modules.search.business;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;

/**
 * 选起终点（target=select_origin_dest / select_travel）时的搜索页业务代理
 */
public class SearchBusinessConfig extends DefaultSearchDelegate {
    public SearchBusinessConfig(BaseMapActivity activity, String pageInfoKey) {
        super(activity, pageInfoKey);
    }
}
