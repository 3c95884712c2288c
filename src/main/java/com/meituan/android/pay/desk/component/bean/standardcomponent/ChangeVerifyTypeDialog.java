package com.meituan.android.pay.desk.component.bean.standardcomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The dialog after a wrong pay password: its text, buttons and what they offer (1, 2 another verify
 * type; 3, 4 retrieving the password; 2 and 4 with cancel instead of retry).
 */
@JsonBean
public class ChangeVerifyTypeDialog implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("deal_type")
    public int dealType;
    @SerializedName("title")
    public String title;
    @SerializedName("left_button_text")
    public String leftButtonText;
    @SerializedName("right_button_text")
    public String rightButtonText;

    public int getDealType() {
        return dealType;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }
}
