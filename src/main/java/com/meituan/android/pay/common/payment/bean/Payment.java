package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.barcodecashier.barcode.entity.CardInfo;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.paybase.utils.JsonBean;

import java.util.List;

/**
 * One payment of a payment list, as the pay server describes it.
 */
@JsonBean
public class Payment implements IBankcardData {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("pay_type_unique_key")
    public String payTypeUniqueKey;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public Icon icon;
    @SerializedName("status")
    public int status;
    @SerializedName("status_info")
    public String statusInfo;
    @SerializedName("labels")
    public List<PayLabel> labels;
    @SerializedName("card_info")
    public CardInfo cardInfo;
    @SerializedName("exceed_desc")
    public String exceedDesc;
    @SerializedName("bank_type_id")
    public String bankTypeId;

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getPayTypeUniqueKey() {
        return payTypeUniqueKey;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getStatusInfo() {
        return statusInfo;
    }

    @Override
    public List<PayLabel> getLabels() {
        return labels;
    }

    @Override
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public String getExceedDesc() {
        return exceedDesc;
    }

    @Override
    public String getBankTypeId() {
        return bankTypeId;
    }
}
