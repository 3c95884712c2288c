package com.meituan.android.yx.recommend.cross.contract;

import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;

import java.util.List;

/** What the presenter tells the cross-sell strip's provider: new recommendations, and cart counts. */
public interface CrossProviderContract {

    /** The recommendations changed after a request of {@code event} (INIT, PULL_TO_REFRESH, LOAD_MORE). */
    void onDataChanged(String event, String data);

    /** The cart counts are unknown: each recommendation shows none. */
    void resetCartCount();

    /** These recommendations' cart counts changed. */
    void updateCartCount(List<CrossSkuItem> allItemList);
}
