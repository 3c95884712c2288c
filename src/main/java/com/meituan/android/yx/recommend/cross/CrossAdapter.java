package com.meituan.android.yx.recommend.cross;

import android.content.Context;

import java.util.HashMap;

/** Joins the provider to its presenter: the provider's requests, answered back to the provider. */
public class CrossAdapter {

    public final CrossRecommendProvider provider;
    public final CrossPresenter presenter;

    public CrossAdapter(CrossRecommendProvider provider, CrossPresenter presenter) {
        this.provider = provider;
        this.presenter = presenter;
    }

    /** Asks the cart for the counts of the recommendations shown. */
    public void requestShopCount() {
        presenter.requestCartCount(provider);
    }

    /** Asks for the recommendations of {@code scene} in the city. */
    public void refreshShopCount(Context context, String scene, long cityId, HashMap<String, Object> queryMap) {
        presenter.requestList(context, scene, cityId, queryMap, provider);
    }
}
