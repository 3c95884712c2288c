package com.sankuai.youxuan.widget.response;

import java.util.List;

/**
 * What the widget shows for a pickup point: its logo, district and "more" link, the background, and first
 * an ad (firstSkuType 1), a flash-sale product (2) or a product, then products.
 */
public class WidgetData {
    private String logoImage;
    private String districtName;
    private String moreTitle;
    private String moreJumpUrl;
    private String bgImage;
    private String bgJumpUrl;
    private String adImage;
    private String adJumpUrl;
    private int firstSkuType;
    private List<SecKillSku> secKillSkuList;
    private List<CommonSku> skuList;

    /** Nothing to sell: no product and no flash-sale product. */
    public boolean noSku() {
        return (skuList == null || skuList.isEmpty()) && (secKillSkuList == null || secKillSkuList.isEmpty());
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getMoreJumpUrl() {
        return moreJumpUrl;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgJumpUrl() {
        return bgJumpUrl;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdJumpUrl() {
        return adJumpUrl;
    }

    public int getFirstSkuType() {
        return firstSkuType;
    }

    public List<SecKillSku> getSecKillSkuList() {
        return secKillSkuList;
    }

    public List<CommonSku> getSkuList() {
        return skuList;
    }
}
