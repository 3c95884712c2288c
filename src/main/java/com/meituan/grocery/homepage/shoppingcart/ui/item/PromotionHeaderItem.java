/*
 * Renders the promotion banner row above the cart products. The holder inflates a layout with a
 * tag, a title and a tappable link area. On bind it fills them from a PromotionInfo, picks a
 * background from the promotion's position among its cart's product collections, and sends a
 * tracking event through the item's adapter. Null texts become empty strings: an empty tag
 * collapses its view, and an empty title keeps its space.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.PromotionInfo;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackBuilder;
import com.meituan.grocery.homepage.shoppingcart.utils.ValueWrapper;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.youxuan.R;

/**
 * 购物车商品列表头部的满减满赠item
 */
public class PromotionHeaderItem extends BaseItem<PromotionInfo> implements Item<PromotionInfo> {

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_global_promotion";
    }

    @Override
    public final ItemViewHolder<PromotionHeaderItem, PromotionInfo> getAdapter() {
        return new PromotionHeaderHolder();
    }

    static final class PromotionHeaderHolder extends ItemViewHolder<PromotionHeaderItem, PromotionInfo> {

        /**
         * 容器
         */
        public View container;

        /**
         * 满减满赠标签
         */
        public TextView tagView;

        /**
         * 满减满赠内容
         */
        public TextView titleView;

        /**
         * 跳转楼层的容器
         */
        public LinearLayout linkContainer;

        /**
         * 楼层内容
         */
        public TextView linkView;

        private PromotionHeaderHolder() {}

        @Override
        public final void bindData(PromotionHeaderItem item, PromotionInfo data, int position) {
            // The adapter is read once and shared by the click listener and both tracking calls
            // below.
            final ItemAdapter adapter = item.adapter;
            // The background is set first; it depends only on the collection links in data, not on
            // the texts.
            setBackGround(data);

            // Null fields become "", so the emptiness checks and setText calls below never see
            // null.
            final String tag = ValueWrapper.ofNullable(data.promotionTag).orElse("");
            final String title = ValueWrapper.ofNullable(data.promotionContent).orElse("");
            final String link = ValueWrapper.ofNullable(data.promotionDestNotice).orElse("");

            if (TextUtils.isEmpty(tag)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(tag);
                tagView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(title)) {
                // INVISIBLE rather than GONE keeps the title's space in the row, while a missing
                // tag is removed from the layout entirely.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }

            // Visibility follows the URL, not the notice text. A URL with a null notice shows the
            // link area with empty text, and a notice without a URL stays hidden.
            linkContainer.setVisibility(TextUtils.isEmpty(data.promotionDestUrl) ? View.GONE : View.VISIBLE);
            linkView.setText(link);
            linkContainer.setOnClickListener(e.a(this, data, adapter));

            // promotion_type carries the raw data.promotionTag, which can be null, unlike the
            // wrapped tag used for display above.
            if (isGlobalPromotion(data)) {
                adapter.track("", TrackBuilder.create().put("promotion_type", data.promotionTag).params);
            } else {
                adapter.track("", TrackBuilder.create().put("promotion_type", data.promotionTag).params);
            }
        }

        @Override
        public final View createView(ViewGroup parent, LayoutInflater inflater) {
            // The inflated root is kept in a field because setBackGround later changes its
            // background on every bind.
            container = inflater.inflate(R.layout.shoppingcart_promotion_header_layout, parent, false);
            tagView = (TextView) container.findViewById(R.id.promotion_header_tag);
            titleView = (TextView) container.findViewById(R.id.promotion_header_title);
            linkContainer = (LinearLayout) container.findViewById(R.id.promotion_header_link_container);
            linkView = (TextView) container.findViewById(R.id.promotion_header_link);
            return container;
        }

        /**
         * 是否是全局满减满赠
         */
        public boolean isGlobalPromotion(PromotionInfo headerItem){
            // A promotion counts as global when it is not attached to any product collection.
            return headerItem.belongProductCollection == null;
        }

        /**
         * 找出 promotion 的 背景 bg
         */
        private void setBackGround(PromotionInfo data) {
            //满减满赠header
            if (data.belongProductCollection != null && !CollectionUtils2.isEmpty(data.belongProductCollection.productList)) {

                // This is the collection's position within its cart's productCollectionList.
                int index = data.belongProductCollection.index;

                // 是否有上一个 promotions
                boolean hasUpPromotions = index != 0 && data.belongProductCollection.belongCart != null &&
                        !CollectionUtils2.isEmpty(data.belongProductCollection.belongCart.productCollectionList
                                .get(index - 1).promotionInfoList);

                if (hasUpPromotions) {
                    container.setBackgroundResource(R.drawable.shoppingcart_item_bg_pink);
                } else {
                    container.setBackgroundResource(R.drawable.shoppingcart_item_bg_pink_white_round_top);
                }
            } else { //如果没有product则默认
                // This branch covers both global promotions (no collection) and collections whose
                // product list is empty.
                container.setBackgroundResource(R.color.shoppingcart_page_background_white);
            }
        }
    }
}
