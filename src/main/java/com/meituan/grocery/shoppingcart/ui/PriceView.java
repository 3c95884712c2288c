/*
 * Custom FrameLayout that shows a price as a sign text plus a value text, both inflated from one
 * layout and drawn in fake bold. Callers pick each text's size from three dimension resources,
 * switch sign and colors between a red negative style and a black normal style, and set the value
 * either as ready text or as a double formatted to at most two decimals in the default locale.
 */
package com.meituan.grocery.shoppingcart.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.youxuan.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.NumberFormat;

public class PriceView extends FrameLayout {
    public TextView signView;
    public TextView valueView;

    /**
     * 1 为小号，2 为中号，其他值为大号
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriceSize {
    }

    public PriceView(@NonNull Context context) {
        this(context, null);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true adds the layout's children under this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_shoppingcart_price_view, this, true);
        signView = findViewById(R.id.price_sign);
        valueView = findViewById(R.id.price_value);
        // A failure here leaves the default weight instead of breaking construction.
        try {
            signView.getPaint().setFakeBoldText(true);
            valueView.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            // 设置失败时保持默认字重
        }
    }

    public void setSignSize(@PriceSize int size) {
        float textSize;
        // 1 maps to small and 2 to middle; any other value, including 0, falls through to large.
        if (1 == size) {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_small);
        } else if (2 == size) {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_middle);
        } else {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_large);
        }
        applyTextSize(signView, textSize);
    }

    public void setValueSize(@PriceSize int size) {
        float textSize;
        if (1 == size) {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_small);
        } else if (2 == size) {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_middle);
        } else {
            textSize = getResources().getDimension(R.dimen.shoppingcart_price_size_large);
        }
        applyTextSize(valueView, textSize);
    }

    /**
     * Dimension resources are already in pixels, so COMPLEX_UNIT_PX keeps them from being scaled a
     * second time; a null view is skipped.
     */
    private void applyTextSize(TextView view, float textSize) {
        if (view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Sign text and both colors switch together, so sign and value always share one color.
     */
    public void setNegative(boolean negative) {
        if (negative) {
            signView.setText(R.string.shoppingcart_price_sign_negative);
            signView.setTextColor(getResources().getColor(R.color.shoppingcart_price_red));
            valueView.setTextColor(getResources().getColor(R.color.shoppingcart_price_red));
        } else {
            signView.setText(R.string.shoppingcart_price_sign);
            signView.setTextColor(getResources().getColor(R.color.shoppingcart_price_black));
            valueView.setTextColor(getResources().getColor(R.color.shoppingcart_price_black));
        }
    }

    public void setPrice(String price) {
        valueView.setText(price);
    }

    public void setPrice(double price) {
        try {
            // Uses default-locale grouping and rounding, e.g. 1234.567 shows as "1,234.57" in an
            // English locale; on an exception the old text stays.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            String priceString = numberFormat.format(price);
            valueView.setText(priceString);
        } catch (Exception e) {
            // 格式化失败时不更新价格
        }
    }
}
