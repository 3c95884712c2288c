/*
 * Cart screen activity that gives the shadow framework its state object and page name. Both use
 * the literal "grocery-shoppingcart-activity", so changing one without the other leaves the state
 * and the page with different identifiers.
 */
package com.meituan.grocery.homepage.shoppingcart.ui;

import com.meituan.grocery.common.shadow.activity.ActivityShadowState;
import com.meituan.grocery.common.shadow.activity.ShadowActivity;
import com.meituan.grocery.homepage.shoppingcart.business.ShoppingCartPresenter;

public class ShoppingCartActivity extends ShadowActivity<ActivityShadowState> implements ShoppingCartPresenter {

    @Override
    public final ActivityShadowState createShadowActivity() {
        return new ActivityShadowState("grocery-shoppingcart-activity", this);
    }

    @Override
    public final String getPageName() {
        return "grocery-shoppingcart-activity";
    }
}
