/*
 * Plain data holder for one favorited group-buy deal. It has no logic and holds only public values
 * that callers read directly, such as price, end time, status, distance, booking flag, display
 * tags and the used count.
 */
package com.sankuai.android.favorite.rx.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/**
 * 收藏单个团单
 *
 */
@NoProguard
public class FavoriteDeal {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String stid;
    public String title;
    public long end;
    public String iurl;
    public int uniqueType;
    public double price;
    public int status;
    public String imgurl;
    public String distance;
    public String brandname;
    public String campaigntag;
    public String mlls;
    /**
     * Stored as an int flag, not a boolean, so callers compare it against numeric values.
     */
    public int nobooking;
    public String cate;
    public int value; //门市价
    public String channel; //deal 或者gc 上面打标
    public String optionalattrs;
    //是特惠商品或者通宝
    public String showType;
    //2 预订单
    public int dtype;
    //已消费团购数量
    public int useNum;
}
