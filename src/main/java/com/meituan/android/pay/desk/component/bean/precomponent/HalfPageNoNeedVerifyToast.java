/*
 * Holds the loading display style and loading text for a no-verify toast, both plain strings from
 * JSON. Any value of loading_display_style is stored as given, with no check here.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 免密toast
 *
 */
@JsonBean
public class HalfPageNoNeedVerifyToast implements Serializable {
    public static final long serialVersionUID = -6776478380676285263L;
    /**
     * 加载样式
     */
    @SerializedName("loading_display_style")
    public String loadingDisplayStyle;
    /**
     * 加载文案
     */
    @SerializedName("loading_text")
    public String loadingText;

    /**
     * Both getters return the stored strings as is, so callers get null when the matching key is
     * missing.
     */
    public String getLoadingDisplayStyle() {
        return loadingDisplayStyle;
    }

    public void setLoadingDisplayStyle(String loadingDisplayStyle) {
        this.loadingDisplayStyle = loadingDisplayStyle;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

}
