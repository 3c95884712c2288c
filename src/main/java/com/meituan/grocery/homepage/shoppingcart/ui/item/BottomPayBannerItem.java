/*
 * Cart row that shows a pay banner built from a PriceCalcInfo. getAdapter gives a holder that
 * creates a PayBannerView in code. bind then casts the generic item and data back to their
 * concrete types and passes the price info, together with the item's cartData and tracker, to the
 * banner.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.PriceCalcInfo;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.meituan.grocery.homepage.shoppingcart.ui.view.PayBannerView;

public class BottomPayBannerItem extends BaseItem<PriceCalcInfo> implements Item<PriceCalcInfo> {

    @Override
    public final ItemViewHolder<BottomPayBannerItem, PriceCalcInfo> getAdapter() {
        return new PayBannerViewHolder();
    }

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_pay_banner";
    }

    final static class PayBannerViewHolder extends ItemViewHolder {

        public PayBannerView banner;

        private PayBannerViewHolder() {
        }

        @Override
        public final View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            // The banner is kept in a field because bind reads it; a bind before onCreateView
            // would meet a null field.
            banner = new PayBannerView(parent.getContext());
            return banner;
        }

        @Override
        public final void bind(Item item, Object obj, int position) {
            BottomPayBannerItem bannerItem = (BottomPayBannerItem) item;
            PriceCalcInfo calcInfo = (PriceCalcInfo) obj;
            banner.bindData(calcInfo, bannerItem.cartData, bannerItem.tracker);
        }
    }
}
