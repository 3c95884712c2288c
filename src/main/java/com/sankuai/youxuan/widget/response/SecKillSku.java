package com.sankuai.youxuan.widget.response;

/** A flash-sale product the widget shows first. */
public class SecKillSku {
    private String skuId;
    private String skuImage;
    private String sellPrice;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getSellPrice() {
        return sellPrice;
    }
}
