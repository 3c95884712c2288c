/*
 * Handles the cart button on a FeedItemA card by branching on cardButtonStatus. "NORMAL_SELL" adds
 * the item to the cart, and "SAMPLE_ITEM" shows a toast when the context is an Activity. Any other
 * status, including null, does nothing. Both active branches first require a logged-in user.
 * Without one, they start login, notify FeedItemA, report the click with button type -999 and
 * return.
 */
package com.meituan.android.yx.recommend.feed.sku.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.android.yx.recommend.feed.utils.FeedReportUtils;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.ui.widget.ToastBuilder;
import com.sankuai.youxuan.R;

public final class FeedItemAClosure2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedItemA feedItemA;
    public final FeedSkuItem skuItem;
    public final Context context;
    public final FeedItemA.ViewHolder holder;

    @Override
    public final void onClick(View v) {
        if (TextUtils.equals(skuItem.cardButtonStatus, "NORMAL_SELL")) {
            // The login check comes before any cart call, so a logged-out tap never reaches
            // addToCart and is reported here instead.
            if (!UserCenter.getInstance(context).isLogin()) {
                UserCenter.getInstance(context).startLoginActivity(context);
                FeedItemA.onLoginRequired(feedItemA);
                FeedReportUtils.reportClick(context, skuItem, FeedItemA.getItemPosition(feedItemA), -999);
                return;
            }

            // Both the cart manager and the locator must be non-null; if either is missing, the
            // tap is dropped and nothing is reported. addToCart receives the holder's
            // cartNumberView together with the current location and the item position.
            if (FeedItemA.getComponentForCartCheck(feedItemA).shopCartManager != null && FeedItemA.getComponentForLocatorCheck(feedItemA).locator != null) {
                FeedItemA.getComponentForCartManager(feedItemA).shopCartManager.addToCart(skuItem, holder.cartNumberView, FeedItemA.getComponentForLocation(feedItemA).locator.getLocation(), FeedItemA.getItemPosition(feedItemA));
            }
        } else {
            // This branch also needs an Activity, because the toast is built from one. With a
            // plain Context, a SAMPLE_ITEM tap does nothing, not even the login prompt.
            if (TextUtils.equals(skuItem.cardButtonStatus, "SAMPLE_ITEM") && context instanceof Activity) {
                if (!UserCenter.getInstance(context).isLogin()) {
                    UserCenter.getInstance(context).startLoginActivity(context);
                    FeedItemA.onLoginRequired(feedItemA);
                    FeedReportUtils.reportClick(context, skuItem, FeedItemA.getItemPosition(feedItemA), -999);
                    return;
                }

                // A logged-in user gets a toast and a click report here, and the item is never
                // added to the cart.
                ToastBuilder.make((Activity) context, context.getResources().getString(R.string.toast_sample_item), -1).show();
                FeedReportUtils.reportClick(context, skuItem, FeedItemA.getItemPosition(feedItemA), -999);
            }

        }

    }

    public FeedItemAClosure2(FeedItemA feedItemA_, FeedSkuItem feedskuItem_, Context context_, FeedItemA.ViewHolder holder_) {
        super();
        feedItemA = feedItemA_;
        skuItem = feedskuItem_;
        context = context_;
        holder = holder_;
    }


}
