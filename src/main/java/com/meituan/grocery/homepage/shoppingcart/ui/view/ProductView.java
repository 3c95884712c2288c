package com.meituan.grocery.homepage.shoppingcart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.PicassoSingleton;
import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.ItemAdapter;
import com.squareup.picasso.RequestCreator;
import com.sankuai.youxuan.R;

import java.text.DecimalFormat;

/**
 * A product of the cart: picture, title, sub-title, limit, price and quantity. As it stands it shows
 * a promotion's product, which is not changed here; {@link ShoppingCartProductView} adds the
 * check box and the stepper.
 */
public class ProductView extends LinearLayout {

    public ShoppingCartCheckboxView checkboxView;
    public ImageView imageView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView limitView;
    public TextView priceView;
    public TextView quantityView;
    public ShoppingCartStepView stepView;

    public ProductView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.shoppingcart_product_view, this, true);
        checkboxView = findViewById(R.id.product_checkbox);
        imageView = findViewById(R.id.product_image);
        titleView = findViewById(R.id.product_title);
        subTitleView = findViewById(R.id.product_sub_title);
        limitView = findViewById(R.id.product_limit);
        priceView = findViewById(R.id.product_price);
        quantityView = findViewById(R.id.product_quantity);
        stepView = findViewById(R.id.product_step_view);
    }

    public void bind(final ProductItem data, final ItemContext context, ItemAdapter adapter) {
        RequestCreator creator = PicassoSingleton.getInstance().c(data.productImgUrl);
        creator.e = R.drawable.shoppingcart_product_item_pic;
        creator.a(imageView);
        titleView.setText(data.title);
        setText(subTitleView, data.subTitle);
        setText(limitView, TextUtils.isEmpty(data.promotionLimitText) ? data.limitLabel : data.promotionLimitText);
        priceView.setText(getResources().getString(R.string.shoppingcart_price, price(data.finalPrice)));
        quantityView.setText("x" + data.quantity);
        if (!TextUtils.isEmpty(data.productDetailUrl)) {
            imageView.setOnClickListener(v -> context.openUrl(data.productDetailUrl));
        }
    }

    /** A price in yuan, as the cart shows it: at most two decimals. */
    public static String price(double yuan) {
        return new DecimalFormat("0.##").format(yuan);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
