/*
 * Product description passed to addToCart: business and shop ids, SKU and SPU ids, recipient
 * details and promotion lists. It is Serializable and Cloneable, and clone gives a shallow copy.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class ProductInfo implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String biz;
    public String sourceType;
    public String subBizName;
    public String poiId;
    public String skuId;
    public String spuId;
    public String recipientPhone;
    /**
     * The boxed Double and Integer fields, deliveryType included, can hold null, while quantity
     * and isMultiSpec always hold a value.
     */
    public Double recipientAddressLatitude;
    public Double recipientAddressLongitude;
    public String recipientAddress;
    public String locationWay;
    public String poiIdStr;
    public Map<String, Object> extras;
    public List<JsonObject> productList;
    public List<BasePromotionInfo> itemPromotionList;
    public List<BasePromotionInfo> promotionList;
    public Integer deliveryType;
    /**
     * A new instance starts with quantity 1 and isMultiSpec true.
     */
    public int quantity = 1;
    public boolean isMultiSpec = true;

    @Override
    public ProductInfo clone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no Robust patch, Object.clone copies each field by reference, so extras,
        // productList and both promotion lists stay shared between copy and original. The class
        // implements Cloneable, so that call does not throw and the null fallback is not returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5038171d0239b27dbec848d83def831c", 4611686018427387904L)) {
            return (ProductInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5038171d0239b27dbec848d83def831c");
        }
        ProductInfo productInfo = null;
        try {
            productInfo = (ProductInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return productInfo;
    }

    @Override
    public String toString() {
        // Prints the recipient and location fields but leaves out poiIdStr, extras, productList,
        // both promotion lists and quantity.
        return "ProductInfo{biz='" + this.biz + "', subBizName='" + this.subBizName + "', sourceType='" + this.sourceType + "', poiId='" + this.poiId + "', skuId='" + this.skuId + "', spuId='" + this.spuId + "', recipientPhone='" + this.recipientPhone + "', recipientAddressLatitude=" + this.recipientAddressLatitude + ", recipientAddressLongitude=" + this.recipientAddressLongitude + ", recipientAddress='" + this.recipientAddress + "', locationWay='" + this.locationWay + "', deliveryType=" + this.deliveryType + ", isMultiSpec=" + this.isMultiSpec + '}';
    }
}
