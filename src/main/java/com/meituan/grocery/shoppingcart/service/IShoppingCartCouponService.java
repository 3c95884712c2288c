package com.meituan.grocery.shoppingcart.service;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 购物车领券接口
 */
public interface IShoppingCartCouponService {
    /**
     * 1、入参
     */
    final class CouponRequest {
        /**
         * 结算信息缓存的唯一键
         */
        public String poiIdStr;

        /**
         * 领券场景
         */
        public String exhibitionPage;
    }

    /**
     * 2、领券请求
     */
    void takeCoupon(String sourceView, @NonNull CouponRequest request, List<String> lotteryAssignIds, CouponCallback callback);
}
