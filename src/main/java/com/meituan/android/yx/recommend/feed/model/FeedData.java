/*
 * Holds one page of the feed response as Gson maps it, and @Keep keeps the field names that
 * mapping depends on.
 */
package com.meituan.android.yx.recommend.feed.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class FeedData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays -1 unless the response supplies a value.
     */
    public int preNum = -1;

    public String globalId;

    //数据
    public List<FeedSkuItem> data;

    //顶部数据
    public List<FeedSkuItem> topData;

    //mge全局参数
    public JsonObject mge;

    //是否是最后一页
    public boolean bottom;

}
