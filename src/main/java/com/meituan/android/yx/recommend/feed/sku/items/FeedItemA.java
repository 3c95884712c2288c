package com.meituan.android.yx.recommend.feed.sku.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.android.yx.recommend.feed.shopcart.ShopCartManager;
import com.meituan.android.yx.recommend.feed.sku.SkuComponent;
import com.meituan.android.yx.recommend.feed.utils.countdown.CountDownTextLayout;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

/**
 * A feed card: picture, title, price, a marketing tag, the sale's count-down and the cart button
 * with the count in the cart.
 */
public class FeedItemA {

    /** What part of the card a click hit, as reported. */
    public static final class ClickButtonType {
        public static final int CARD = 1;
        public static final int REC_TAG = 3;

        private ClickButtonType() {
        }
    }

    public static final class ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView priceView;
        public TextView tagView;
        public CountDownTextLayout deadTimeView;
        public View cartButton;
        public TextView cartNumberView;
    }

    public final SkuComponent component;
    public final FeedSkuItem skuItem;
    public ViewHolder holder;

    public FeedItemA(SkuComponent component, FeedSkuItem skuItem) {
        this.component = component;
        this.skuItem = skuItem;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(component.context).inflate(R.layout.feed_item_a, parent, false);
        holder = new ViewHolder();
        holder.imageView = view.findViewById(R.id.feed_item_image);
        holder.titleView = view.findViewById(R.id.feed_item_title);
        holder.priceView = view.findViewById(R.id.feed_item_price);
        holder.tagView = view.findViewById(R.id.feed_item_tag);
        holder.deadTimeView = view.findViewById(R.id.feed_item_dead_time);
        holder.cartButton = view.findViewById(R.id.feed_item_cart);
        holder.cartNumberView = view.findViewById(R.id.feed_item_cart_number);

        holder.titleView.setText(skuItem.title);
        if (skuItem.yxAppMainMessage != null) {
            holder.priceView.setText((skuItem.yxAppMainMessage.symbol == null ? "¥" : skuItem.yxAppMainMessage.symbol) + skuItem.yxAppMainMessage.text);
        }
        if (skuItem.yxAppImageUrl != null && !TextUtils.isEmpty(skuItem.yxAppImageUrl.url)) {
            Picasso.i(component.context).c(skuItem.yxAppImageUrl.url).a(holder.imageView);
        }
        if (skuItem.marketingSubTitle != null && !TextUtils.isEmpty(skuItem.marketingSubTitle.text)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(skuItem.marketingSubTitle.text);
            if (!TextUtils.isEmpty(skuItem.marketingSubTitle.url)) {
                holder.tagView.setOnClickListener(new FeedItemAClosure3(this, component.context, skuItem.marketingSubTitle, skuItem));
            }
        }
        if (skuItem.deadTime != null && !TextUtils.isEmpty(skuItem.deadTime.text)) {
            holder.deadTimeView.setVisibility(View.VISIBLE);
            holder.deadTimeView.setData(skuItem.deadTime);
        }
        showCartNumber(skuItem.cartNumber);
        view.setOnClickListener(new FeedItemAClosure(this, skuItem, component.context));
        holder.cartButton.setOnClickListener(new FeedItemAClosure2(this, skuItem, component.context, holder));
        return view;
    }

    public void showCartNumber(int count) {
        skuItem.cartNumber = count;
        ShopCartManager.showCount(holder.cartNumberView, count);
    }

    public static int getItemPosition(FeedItemA item) {
        return item.skuItem.index;
    }

    /** The user was sent to sign in from this card: the cart counts are asked again for the new user. */
    public static void onLoginRequired(FeedItemA item) {
        item.component.refreshCartCounts();
    }

    public static SkuComponent getComponentForCartCheck(FeedItemA item) {
        return item.component;
    }

    public static SkuComponent getComponentForLocatorCheck(FeedItemA item) {
        return item.component;
    }

    public static SkuComponent getComponentForCartManager(FeedItemA item) {
        return item.component;
    }

    public static SkuComponent getComponentForLocation(FeedItemA item) {
        return item.component;
    }
}
