/*
 * Handles a click on a whole FeedItemA card: it opens the card's jump URL and then reports a CARD
 * click with the card's position.
 */
package com.meituan.android.yx.recommend.feed.sku.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.android.yx.recommend.feed.utils.FeedReportUtils;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;

public final class FeedItemAClosure implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedItemA feedItemA;
    public final Context context;
    public final FeedSkuItem skuItem;

    @Override
    public final void onClick(View view) {
        // The URL is opened only when it is non-empty and the context is an Activity, because
        // openUrl takes an Activity. The click report below runs in every case.
        if (!TextUtils.isEmpty(skuItem.jumpUrl) && context instanceof Activity) {
            DebugSwitch.openUrl((Activity) context, skuItem.jumpUrl);
        }

        // The position is read through FeedItemA.getItemPosition when the click happens, not
        // stored when the listener is built.
        FeedReportUtils.reportClick(context, skuItem, FeedItemA.getItemPosition(feedItemA), FeedItemA.ClickButtonType.CARD);
    }

    public FeedItemAClosure(FeedItemA feedItemA_, FeedSkuItem feedskuItem_, Context context_) {
        super();
        feedItemA = feedItemA_;
        skuItem = feedskuItem_;
        context = context_;
    }
}
