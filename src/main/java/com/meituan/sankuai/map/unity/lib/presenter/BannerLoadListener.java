package com.meituan.sankuai.map.unity.lib.presenter;

import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;

import java.util.List;

/**
 * 公交页运营位的加载结果
 */
public interface BannerLoadListener {
    void onLoadSuccess(List<BannerItem> list);

    void onLoadFailed();
}
