/*
 * Renders a cart control for a SKU card, showing either an add-to-cart button or a
 * minus/count/plus stepper depending on the count given to setCartNumber. The layout is inflated
 * into this view, and the three tappable children share it as their click listener. Taps become
 * numeric action codes for the registered ClickEventListener. Taps never change the displayed
 * count, so callers must call setCartNumber after each cart change.
 */
package com.meituan.android.yx.recommend.cross.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yx.sr.core.base.ui.DrawableBuilder;
import com.meituan.grocery.common.widget.recyclerview.utils.DimenUtils;
import com.sankuai.youxuan.R;

public class CartButtonView extends LinearLayout implements View.OnClickListener {

    public final String addToCartText = "加入购物车";
    public final String maxCountText = "999+";
    public final int maxCount = 999;
    public final int minCount = 0;

    public ClickEventListener clickListener;
    public View rootView = null;
    public TextView addButton;
    public View plusView;
    public View minusView;
    public View stepView;
    public TextView numberView;

    public CartButtonView(Context context) {
        this(context, null);
    }

    public CartButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout under this LinearLayout and returns
        // this view, so the lookups below search its children.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.cross_sku_tag_cart, this, true);
        }
        addButton = (TextView) rootView.findViewById(R.id.cart_default_view);
        stepView = rootView.findViewById(R.id.cart_step_view);
        minusView = rootView.findViewById(R.id.cart_minus);
        numberView = (TextView) rootView.findViewById(R.id.cart_number);
        plusView = rootView.findViewById(R.id.cart_plus);
        addButton.setOnClickListener(this);
        plusView.setOnClickListener(this);
        minusView.setOnClickListener(this);
    }


    public void setClickEventListener(ClickEventListener clickEventListener) {
        this.clickListener = clickEventListener;
    }

    /**
     * The display follows the count: 0 or less shows the add button, 1 to 999 shows the number,
     * and above 999 shows "999+". So 5 displays "5" and 1200 displays "999+".
     */
    public void setCartNumber(int count) {
        if (count <= 0) {
            // Both gradient ends use the same color resource, which gives a flat fill with 13dp
            // corners; it is reapplied on every non-positive count.
            DrawableBuilder.create().cornerRadius((float) DimenUtils.dp2px(13f)).gradient(GradientDrawable.Orientation.BR_TL, getContext().getResources().getColor(R.color.cart_normal_sell_start_color), getContext().getResources().getColor(R.color.cart_normal_sell_start_color)).into(addButton);
            addButton.setVisibility(VISIBLE);
            addButton.setText(addToCartText);
            stepView.setVisibility(GONE);

        } else if (count > maxCount) {
            addButton.setVisibility(GONE);
            stepView.setVisibility(VISIBLE);
            numberView.setText(maxCountText);

        } else {
            addButton.setVisibility(GONE);
            stepView.setVisibility(VISIBLE);
            numberView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null || clickListener == null) {
            return;
        }
        // Add and plus both report action 3 and minus reports 4, and each call passes plusView as
        // the view argument whichever child was tapped.
        if (v == addButton || v == plusView) {
            clickListener.onCartClick(plusView, 3);
        } else if (v == minusView) {
            clickListener.onCartClick(plusView, 4);
        }
    }

    /**
     * Default no-op callback; callers subclass it and override onCartClick.
     */
    public static class ClickEventListener {
        public void onCartClick(View view, int type) {
        }
    }
}
