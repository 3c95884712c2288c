package com.meituan.grocery.mine.request;

import com.meituan.grocery.mine.request.bean.AssetsBadgeData;
import com.meituan.grocery.mine.request.bean.CommonBadgeData;
import com.meituan.grocery.mine.request.bean.CommonData;
import com.meituan.grocery.mine.request.bean.CouponBubbleData;
import com.meituan.grocery.mine.request.bean.MarketData;
import com.meituan.grocery.mine.request.bean.MemberShipData;
import com.meituan.grocery.mine.request.bean.MessageData;
import com.meituan.grocery.mine.request.bean.OrderBadgeData;
import com.meituan.grocery.mine.request.bean.UserInfoData;
import com.meituan.grocery.mine.request.bean.UserInfoNavigationData;
import com.meituan.grocery.mine.request.bean.WalletData;

import java.util.HashMap;
import java.util.Map;

/** The bean class of each module of the mine page's display answer (and of its cache), by the module's key. */
public class BeanClassRegistry {

    public static final Map<String, Class<?>> classMap = new HashMap<>();

    static {
        classMap.put("userInfoData", UserInfoData.class);
        classMap.put("_userInfoNavigationData", UserInfoNavigationData.class);
        classMap.put("msgUnreadCountData", MessageData.class);
        classMap.put("memberShipCardData", MemberShipData.class);
        classMap.put("walletModuleJsonData", WalletData.class);
        classMap.put("newMarketModuleJsonData", MarketData.class);
        classMap.put("orderModule", OrderBadgeData.class);
        classMap.put("assetsModule", AssetsBadgeData.class);
        classMap.put("serviceModule", CommonBadgeData.class);
        classMap.put("couponBubbleData", CouponBubbleData.class);
        classMap.put("userCenterDataVo", CommonData.class);
    }
}
