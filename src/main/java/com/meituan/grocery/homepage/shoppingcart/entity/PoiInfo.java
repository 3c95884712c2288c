/*
 * Data holder for a store: numeric and string IDs, name, link, open label, nullable select-all
 * flag.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

@Keep
public class PoiInfo {
    public long poiId;
    public String poiIdStr;
    public String poiName;
    public String destUrl;
    public String openLabel;
    public Boolean selectAll;
}
