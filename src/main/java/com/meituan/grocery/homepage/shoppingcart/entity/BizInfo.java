/*
 * Data holder for one cart business line: name, logo, tag, link, menus, counts, store, selection
 * flags and per-ID counts.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class BizInfo {
    public String biz;
    public String bizDestUrl;
    public String bizLogo;
    public String bizName;
    public String bizTag;
    public List<MenuType> productMenuList;
    public int productCount;
    public int promotionProductCount;
    public PoiInfo poiInfo;
    public boolean selectAll;
    public boolean unfoldCart;
    public Map<Long, Integer> productCountMap;

    /**
     * Single shared instance with default values, so a write to its fields reaches every user.
     */
    public static BizInfo EMPTY = new BizInfo();

}
