/*
 * Holds a bus card response as an array of BusCardLink entries plus a trace id, read and written
 * through plain accessors; traceId starts as an empty string, so it is null only if set to null.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class BusCardModel extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BusCardLink[] links;
    public String traceId = "";

    public BusCardLink[] getLinks() {
        return links;
    }

    public void setLinks(BusCardLink[] links) {
        this.links = links;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

}
