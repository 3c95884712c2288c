/*
 * A Gson data holder for the new-customer area: a list of entries, each carrying display texts, a
 * link, a coupon list and a product list.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 新客区
 */
@Keep
public class NewCustomAreaData {
    public List<NewCustomItem> newPersonArea;

    @Keep
    public static class NewCustomItem {
        public String activityTitle;
        public String activitySubTitle;
        public String templateStyle;
        public String topRightInfo;
        public String productionTitle;
        public String iUrl;
        public List<NewCustomCouponItemData> activityInfos;//优惠券
        public List<NewCustomSkuItemData> items;//商品
    }

    @Keep
    public static class NewCustomSkuItemData {
        public String _id;
        public String imageTag;
        public String mainMessage2;
        public String imageUrl;
        public String _iUrl;
    }

    /**
     * NewCustomCouponAreaData also uses this class as the element type of its coupon list.
     */
    @Keep
    public static class NewCustomCouponItemData {
        /**
         * type is the only numeric field; every other coupon field, price and minConsume included,
         * is kept as a string.
         */
        public int type;
        public String id;
        public String image;
        public String jumpUrl;
        public String price;
        public String statusImage;
        public String title;
        public String subTitle;
        public String minConsume;
        public String imageType;
        public String resourceId;
        public String resourceName;
        public String traceId;
    }
}
