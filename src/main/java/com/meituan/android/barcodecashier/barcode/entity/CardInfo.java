/*
 * Bank card entry from the response, holding the card field, its tail number and an extra name,
 * mapped from snake_case JSON keys.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class CardInfo implements Serializable {

    public static final long serialVersionUID = -2784068002088942083L;
    @SerializedName("bank_card")
    public String bankCard;
    /**
     * The JSON key is all lower-case "tailno", while the field and accessors use tailNo.
     */
    @SerializedName("tailno")
    public String tailNo;
    @SerializedName("name_ext")
    public String nameExt;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getTailNo() {
        return tailNo;
    }

    public void setTailNo(String tailNo) {
        this.tailNo = tailNo;
    }

    public String getNameExt() {
        return nameExt;
    }

    public void setNameExt(String nameExt) {
        this.nameExt = nameExt;
    }
}
