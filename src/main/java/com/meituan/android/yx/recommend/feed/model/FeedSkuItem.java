/*
 * Describes one feed card as Gson maps it from the response. Annotated fields take wire names such
 * as "_id" and "items", and the other fields match their Java names. Cards can nest other cards
 * through innerSkuItem. errorData and globalId are transient, so Gson skips them and they can only
 * be set in code. isFullSpan derives the card's width from arrangement.
 */
package com.meituan.android.yx.recommend.feed.model;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.yx.recommend.cross.request.bean.CustomErrorData;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.android.yx.sr.core.base.model.Image;
import com.meituan.android.yx.sr.core.base.model.MixedTag;
import com.meituan.android.yx.sr.core.base.model.PriceInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class FeedSkuItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("items")
    public List<FeedSkuItem> innerSkuItem;
    @SerializedName("_id")
    public long id;
    //卡片自带的模版类型
    @SerializedName("_type")
    public String type;
    @SerializedName("mge")
    public JsonObject traceInfo;

    @SerializedName("_iUrl")
    public String jumpUrl;
    public String templateName;


    public String subMessage;

    //标识是否已经上报过
    public boolean exposed;

    public Image yxAppImageTag;

    public Image yxAppImageUpTag;

    public Image yxAppImageUrl;//商品图
    public String title;
    public PriceInfo yxAppMainMessage;//价格

    public int cartNumber;
    //卡片按钮状态
    public String cardButtonStatus;
    public List<MixedTag> yxAppOverMainMessage;

    //双列: double  全宽: single
    public String arrangement;
    @SerializedName("render_trace_info")
    public JsonObject render_trace_info;

    public Image yxAppBeforeTitle;
    public int index;
    public String moduleName;

    @SerializedName("_from")
    public String dtype;

    /**
     * Any value other than exactly "double" gives full span, including null and "single". For
     * example, arrangement "double" returns false, which is the double-column case.
     */
    public boolean isFullSpan() {
        return !TextUtils.equals(arrangement, DOUBLE);
    }

    public static final String DOUBLE = "double";
    public static final String SINGLE = "single";

    /**
     * Starts as true, so cart clicks are allowed unless something clears this flag.
     */
    public boolean cartClickable = true;

    public transient CustomErrorData errorData;

    public transient String globalId;

    public BaseTag marketingSubTitle;
    public BaseTag yxAppBottomButton;
    public BaseTag deadTime;

    public List<BaseTag> yxAppSubTitle;

    public Image icon;
}
