package com.meituan.grocery.shoppingcart.service;

import androidx.annotation.NonNull;

import com.meituan.grocery.shoppingcart.entity.AccountData;

import java.util.List;

/**
 * 购物车账户信息接口
 */
public interface IShoppingCartAccountService {
    /**
     * 1、用于异步刷新购物车结算信息入参
     */
    final class AccountRequest {
        /**
         * 来源
         */
        public String poiIdStr;

        /**
         * 数据
         */
        public String exhibitionPage;

        /**
         * 结算信息缓存的唯一键
         */
        public String trafficSource;
    }

    /**
     * 2、异步刷新
     */
    void requestAccount(@NonNull AccountRequest request, AccountListener listener);

    /**
     * 3、通过cacheId获取结算信息
     * cacheId 为传入参数
     */
    AccountData getAccount(String cacheId);

    /**
     * 4、通过cacheId获取指定领券列表
     * cacheId 为传入参数
     */
    List<String> getLotteryAssignIds(String cacheId);
}
