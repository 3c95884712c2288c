package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One block of the half-page order information.
 */
@JsonBean
public class MTHalfPageOrderInfoBlock implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
