package com.meituan.grocery.homepage.shoppingcart.business;

/** The page that hosts the shopping cart, known to the cart by its page name. */
public interface ShoppingCartPresenter {

    String getPageName();
}
