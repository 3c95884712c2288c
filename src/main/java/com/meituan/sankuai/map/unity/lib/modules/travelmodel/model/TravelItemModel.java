/*
 * Plain data for one travel tab item: title, icon URL, link URL, tab key and an int isCityOpen
 * flag. It implements Serializable, so Java serialization can write it.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.io.Serializable;

public class TravelItemModel extends BaseModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String iconUrl;
    public int isCityOpen;
    public String tabKey;
    public String title;
    public String url;
}
