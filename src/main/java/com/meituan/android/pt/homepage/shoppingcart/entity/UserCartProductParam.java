/*
 * Item parameter for operateCart, mapped to JSON keys through SerializedName. Each key matches its
 * field name except deliveryType, which maps to defaultDeliveryType. Numeric fields are boxed and
 * may be null; with Gson's default settings null fields are left out when serializing, so only the
 * values that are set reach the JSON.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class UserCartProductParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("poiIdStr")
    public String poiIdStr;
    @SerializedName("categorySymbol")
    public String categorySymbol;
    @SerializedName("unitRatio")
    public Integer unitRatio;
    @SerializedName("productId")
    public Long productId;
    @SerializedName("defaultDeliveryType")
    public Integer deliveryType;
    @SerializedName("uniqueKey")
    public String uniqueKey;
    @SerializedName("promotionList")
    public List<BasePromotionInfo> promotionList;
    @SerializedName("itemPromotionList")
    public List<BasePromotionInfo> itemPromotionList;
    /**
     * Combo items, attrIds and premiumAttrs stay raw JsonArray values, passed through with no
     * typed model.
     */
    @SerializedName("packageComboItemList")
    public JsonArray packageComboItemList;
    @SerializedName("biz")
    public String biz;
    @SerializedName("productType")
    public String productType;
    @SerializedName("modifyQuantity")
    public Integer modifyQuantity;
    @SerializedName("finalQuantity")
    public Integer finalQuantity;
    @SerializedName("attrIds")
    public JsonArray attrIds;
    @SerializedName("premiumAttrs")
    public JsonArray premiumAttrs;
}
