package com.meituan.android.pay.common.payment.data;

import com.meituan.android.barcodecashier.barcode.entity.CardInfo;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.io.Serializable;
import java.util.List;

/**
 * A payment of Meituan Pay's lists: balance, bank card, credit pay and the like, with its state
 * (0 usable, 1 unusable, 2 usable with a warning, 4 over its limit).
 */
public interface IBankcardData extends PaymentData, Serializable {

    String getPayTypeUniqueKey();

    String getName();

    Icon getIcon();

    int getStatus();

    String getStatusInfo();

    List<PayLabel> getLabels();

    CardInfo getCardInfo();

    String getExceedDesc();

    String getBankTypeId();
}
