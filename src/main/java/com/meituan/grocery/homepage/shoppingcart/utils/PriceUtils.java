package com.meituan.grocery.homepage.shoppingcart.utils;

/** Prices of the cart: yuan from the server, fen (hundredths) for the settlement bar. */
public class PriceUtils {

    /** {@code yuan} in fen, rounded. */
    public static long formatPrice(double yuan) {
        return Math.round(yuan * 100);
    }
}
