/*
 * Describes one SKU in a cross-recommendation response as a Gson-mapped model. JSON keys starting
 * with an underscore map to renamed fields, while other fields hold display data, cart count and
 * button state.
 */
package com.meituan.android.yx.recommend.cross.request.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.android.yx.sr.core.base.model.Image;
import com.meituan.android.yx.sr.core.base.model.MixedTag;
import com.meituan.android.yx.sr.core.base.model.PriceInfo;

import java.util.List;

/**
 * 功能描述:跨contents单个sku模型
 */
@Keep
public class CrossSkuItem {
    /**
     * skuId
     */
    @SerializedName("_id")
    public long id;

    /**
     * Filled from the JSON key "_from"; the field name differs from the key, so changing the
     * annotation value changes what gets parsed.
     */
    @SerializedName("_from")
    public String dtype;

    /**
     * eg.activity
     */
    @SerializedName("_type")
    public String type;

    /**
     * intent的值
     */
    @SerializedName("_iUrl")
    public String jumperUrl;

    /**
     * 原来老模板的title标识
     */
    public String templateName;

    /**
     * yx unity接口返回的skuTitle
     */
    public String title;

    /**
     * sku左上角的icon
     */
    public Image unityIcon;

    /**
     * 类Title
     */
    public String unityTitle;

    /**
     * title拼接icon
     */
    public Image yxAppImageTag;
    /**
     * sku mainMessage拼接icon
     */
    public Image yxAppImageUpTag;

    /**
     * sku标题下方的标签
     */
    public List<BaseTag> yxAppSubTitle;
    /**
     * sku上方的标签,
     * 比如“良品铺子直降5分钱”
     */
    public Image yxAppBeforeTitle;
    /**
     * sku主要tag
     */
    public PriceInfo yxAppMainMessage;
    /**
     * sku主要信息上方的图像
     */
    public List<MixedTag> yxAppOverMainMessage;
    /**
     * sku图片
     */
    public Image yxAppImageUrl;
    /**
     * sku按钮
     */
    public BaseTag yxAppBottomButton;

    /**
     * cart 此contentItem在购物车里的个数
     */
    public int cartNumber;

    /**
     * 该item是否需要展示商品change动画
     */
    public boolean exposed;

    /**
     * 曝光、点击、购物车等等公共打点信息
     */
    @SerializedName("mge")
    public JsonObject traceInfo;

    /**
     * Gson skips transient fields by default, so these three are not read from the response and
     * must be set by client code after parsing.
     */
    public transient String globalId;
    public transient CustomErrorData errorData;
    public transient int realIndex;


    /**
     * Kept as a raw JsonObject under the snake_case key, so its content is not mapped into typed
     * fields.
     */
    @SerializedName("render_trace_info")
    public JsonObject render_trace_info;
    /**
     * Unlike realIndex, index is not transient, so a JSON key named index would fill it during
     * parsing.
     */
    public int index;
    /**
     * 购物车控制是否展示
     */
    public boolean cartClickable = true;//初始值为true

    /**
     * 加购按钮的默认文案
     */
    public String cardButtonStatus;
    /**
     * 购物车加号右下角
     */
    public String subMessage;
}
