package com.meituan.grocery.homepage.shoppingcart.ui.view;

import android.content.Context;
import android.view.View;

import com.meituan.android.pt.homepage.shoppingcart.OperationType;
import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.ItemAdapter;
import com.sankuai.common.utils.NumberParser;

/**
 * A product in the cart's list: its check box selects it for the order and its stepper changes its
 * quantity, each through the cart service.
 */
public class ShoppingCartProductView extends ProductView {

    public ShoppingCartProductView(Context context) {
        super(context);
        checkboxView.setVisibility(View.VISIBLE);
        stepView.setVisibility(View.VISIBLE);
        quantityView.setVisibility(View.GONE);
    }

    @Override
    public void bind(final ProductItem data, final ItemContext context, ItemAdapter adapter) {
        super.bind(data, context, adapter);
        checkboxView.setChecked(data.selected);
        checkboxView.setOnCheckChangeListener(check -> context.operateCart(
                check ? OperationType.TYPE_SELECT : OperationType.TYPE_DESELECT, data, null));
        int step = Math.max(data.step, 1);
        stepView.setStep(step);
        stepView.setMinValue(0);
        stepView.setMaxValue(data.maxCount > 0 ? data.maxCount : Integer.MAX_VALUE);
        stepView.setValue(NumberParser.parseInt(data.quantity, 0));
        stepView.setPlusEnable(data.canEdit);
        stepView.setMinusEnable(data.canEdit);
        stepView.setPlusClickListener(new ShoppingCartStepView.ClickListener() {
            @Override
            public void onStepChanged(View view, String value) {
                context.operateCart(OperationType.TYPE_INCREASE, data, NumberParser.parseInt(value, 0));
            }
        });
        stepView.setMinusClickListener(new ShoppingCartStepView.ClickListener() {
            @Override
            public void onStepChanged(View view, String value) {
                // below the least that can be bought, the product leaves the cart
                int quantity = NumberParser.parseInt(value, 0);
                boolean delete = quantity < Math.max(data.minCount, 1);
                context.operateCart(delete ? OperationType.TYPE_DELETE : OperationType.TYPE_DECREASE, data, delete ? 0 : quantity);
            }
        });
    }
}
