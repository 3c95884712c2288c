package com.meituan.android.yx.recommend.cross.request.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.android.yx.sr.core.base.model.Image;

import java.util.List;

/**
 * 功能描述:软硬试下券联模型
 * <p>
 * "unityTitle": "趴岸蔬果",   // 跨contents Title
 * "unityIcon": {         // 跨contents icon
 * "displayChannels": "",
 * "height": 0,
 * "service": "",
 * "url": "",
 * "width": 0
 * },
 * "globalId": "123456as",    // 跨contents 唯一索引，用于跨contents内容去重，防冲突
 * "bottom": true,     //  是否底部，模块循环高阶能力
 * "data":[{sku item},{sku item}]
 */
@Keep
public class CrossData {
    public String unityTitle;
    public Image unityIcon;
    public String globalId;
    public List<CrossSkuItem> data;
    public boolean bottom;
    public JsonObject mge; /*上报专用请勿解析*/
    /**
     * Stays -1 when the response has no preNum field, because the field initializer runs in the
     * default constructor.
     */
    public int preNum = -1;
}
