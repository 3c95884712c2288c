package com.meituan.android.yx.search.category.grocery.sku.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.android.yx.sr.core.base.utils.CartNumberUtils;
import com.sankuai.youxuan.R;

/** The SKU card: title, reason, price and the cart button with the count already in the cart. */
public class CategoryItemA {

    public enum ClickButtonType {
        CARD, REC_TAG
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView recReasonView;
        public final TextView priceView;
        public final View cartButton;
        public final TextView cartView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sku_title);
            recReasonView = itemView.findViewById(R.id.sku_rec_reason);
            priceView = itemView.findViewById(R.id.sku_price);
            cartButton = itemView.findViewById(R.id.sku_cart_button);
            cartView = itemView.findViewById(R.id.sku_cart_number);
        }
    }

    public final CategoryContext categoryContext;

    public CategoryItemA(CategoryContext categoryContext) {
        this.categoryContext = categoryContext;
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_sku_item, parent, false));
    }

    public void bind(ViewHolder holder, CategorySkuItem item) {
        Context context = holder.itemView.getContext();
        holder.titleView.setText(item.title == null ? null : item.title.text);
        boolean hasReason = item.recReasons != null && !TextUtils.isEmpty(item.recReasons.text);
        holder.recReasonView.setVisibility(hasReason ? View.VISIBLE : View.GONE);
        if (hasReason) {
            holder.recReasonView.setText(item.recReasons.text);
            holder.recReasonView.setOnClickListener(new CategoryItemAClosure3(this, context, item.recReasons, item));
        }
        holder.priceView.setText(item.price == null ? null
                : (item.price.symbol == null ? "" : item.price.symbol) + (item.price.text == null ? "" : item.price.text));
        CartNumberUtils.setCartNumber(holder.cartView, item.cartNumber);
        holder.itemView.setOnClickListener(new CategoryItemAClosure(this, context, item));
        holder.cartButton.setOnClickListener(new CategoryItemAClosure2(this, item, holder, context));
    }

    public static Object getCardClickContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getCardArgsContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getCartButtonContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getNormalSellContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getPreSellContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getRecTagClickContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    public static Object getRecTagArgsContext(CategoryItemA owner) {
        return owner.categoryContext;
    }

    /** The goods the cart service adds: one of the SKU, at the page's POI. */
    public static ProductInfo getCartParams(CategoryItemA owner, CategorySkuItem item) {
        CategoryArguments arguments = owner.categoryContext.argumentsProvider.getArguments();
        ProductInfo product = new ProductInfo();
        product.biz = "youxuan";
        product.sourceType = "CLASSIFACTION";
        product.skuId = String.valueOf(item.id);
        product.poiId = String.valueOf(arguments.poiId);
        product.poiIdStr = arguments.poiIdStr;
        product.quantity = 1;
        return product;
    }

    public static int changeCartNumber(CategoryItemA owner, int number, boolean add) {
        return add ? number + 1 : Math.max(number - 1, 0);
    }

    /** Shows the new count at once and asks the cart service; a failure puts the count back. */
    public static void addToCart(CategoryItemA owner, CategorySkuItem item, TextView cartView, ProductInfo product, CategoryArguments arguments) {
        IShoppingCartService service = owner.categoryContext.shopCartProvider.getShopCartController().getCartService();
        if (!item.cartClickable || service == null) {
            return;
        }
        item.cartClickable = false;
        item.cartNumber = changeCartNumber(owner, item.cartNumber, true);
        CartNumberUtils.setCartNumber(cartView, item.cartNumber);
        owner.categoryContext.shopCartProvider.onShopCartClick(cartView);
        service.addToCart(product, SkuPageUtil.getCid(arguments.entrance), new CategoryItemAClosure4(owner, item, cartView, arguments));
    }
}
