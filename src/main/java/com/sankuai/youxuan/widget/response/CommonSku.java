package com.sankuai.youxuan.widget.response;

/** A product the widget shows. */
public class CommonSku {
    private String skuId;
    private String skuTitle;
    private String skuImage;
    private String sellPrice;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getSellPrice() {
        return sellPrice;
    }
}
