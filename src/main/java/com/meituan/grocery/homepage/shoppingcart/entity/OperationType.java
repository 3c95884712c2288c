package com.meituan.grocery.homepage.shoppingcart.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 操作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {

    /***
     * 没有操作
     */
    int TYPE_NULL = 0;

    /***
     * 添加商品
     */
    int TYPE_ADD = 1;

    /***
     * 删除商品
     */
    int TYPE_DELETE = 2;

    /***
     * 增加数量
     */
    int TYPE_INCREASE = 3;

    /***
     * 减少数量
     */
    int TYPE_DECREASE = 4;

    /***
     * 购物车商品勾选
     */
    int TYPE_SELECT = 5;

    /***
     * 取消购物车商品勾选
     */
    int TYPE_DESELECT = 6;

    /***
     * 转菜，新的商品重新加入购物车
     */
    int TYPE_EXCHANGE_DISH = 7;

    /***
     * 修改商品属性
     */
    int TYPE_MODIFY = 8;

    /***
     * 添加收藏
     */
    int TYPE_FAVORITE = 101;

}
