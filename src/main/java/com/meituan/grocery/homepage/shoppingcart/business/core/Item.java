package com.meituan.grocery.homepage.shoppingcart.business.core;

import androidx.annotation.NonNull;

import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;

/**
 * 购物车里的Item
 */
public interface Item<T> {

    /**
     *  获取每个数据的标识
     * @return 返回数据的标识
     */
    @NonNull
    String getKey();

    /***
     * 设置购物车业务模块的上下文
     * @param context 上下文，获取其他组件
     */
    void setContext(ItemContext context);

    /***
     * 业务数据
     * @param data 返回的数据
     */
    void setData(T data);

    /***
     * 刷新UI
     */
    void refresh();

    /***
     * 获取业务数据
     * @return 返回泛型的业务数据
     */
    @NonNull
    T getData();

    /***
     * 获取购物车的上下文，用来获取其他组件
     * @return 返回上下文对象
     */
    @NonNull
    ItemContext getContext();

    /***
     * 获取Item的Adapter适配器，UI业务逻辑
     * @return 返回ItemViewHolder对象
     */
    ItemViewHolder<? extends Item<T>,T> getAdapter();
}
