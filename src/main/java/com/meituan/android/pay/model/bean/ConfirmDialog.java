/*
 * Describes a confirmation popup: a tip text and a list of ConfirmButton entries.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class ConfirmDialog implements Serializable {
    private static final long serialVersionUID = 5804719054171992200L;

    private String tip;  //提示内容
    private List<ConfirmButton> buttons; //按钮

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Runs CollectionUtils.check on the list, then returns the stored reference itself, so edits
     * by a caller change this bean's buttons.
     */
    public List<ConfirmButton> getButtons() {
        CollectionUtils.check(buttons);
        return buttons;
    }

    public void setButtons(List<ConfirmButton> buttons) {
        this.buttons = buttons;
    }

}
