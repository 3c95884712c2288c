/*
 * Handles a click on a tag inside a FeedItemA card. It opens the tag's own URL rather than the
 * card's, then reports a REC_TAG click for the card's item at its current position.
 */
package com.meituan.android.yx.recommend.feed.sku.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.android.yx.recommend.feed.utils.FeedReportUtils;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;

public final class FeedItemAClosure3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedItemA feedItemA;
    public final Context context;
    public final BaseTag tag;
    public final FeedSkuItem skuItem;

    @Override
    public final void onClick(View view) {
        // The context is cast without a check, so it must be an Activity. Unlike the card handler,
        // this one does not test for an empty URL before opening it.
        DebugSwitch.openUrl((Activity) context, tag.url);
        FeedReportUtils.reportClick(context, skuItem, FeedItemA.getItemPosition(feedItemA), FeedItemA.ClickButtonType.REC_TAG);
    }

    public FeedItemAClosure3(FeedItemA feedItemA_, Context context_, BaseTag baseTag, FeedSkuItem feedskuItem_) {
        super();
        feedItemA = feedItemA_;
        context = context_;
        tag = baseTag;
        skuItem = feedskuItem_;
    }

}
