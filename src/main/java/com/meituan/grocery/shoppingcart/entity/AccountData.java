/*
 * Serializable holder for cart settlement figures: item counts, several long amounts, a cache id,
 * button text and assigned lottery ids, read and written through public fields.
 */
package com.meituan.grocery.shoppingcart.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车账户信息
 */
@Keep
public class AccountData implements Serializable {
    /**
     * Fixed so serialized copies stay readable while fields stay compatible.
     */
    public static final long serialVersionUID = 7887128029075857827L;
    public int allItemsCounts;

    public int selectedItemCounts;

    public long totalAmount;

    public long originTotalAmount;

    public long realTotalAmount;

    public long reducedAmount;

    public long reducedAmountV2;

    public String cacheId;

    public String buttonText;

    public List<String> lotteryAssignIds;
}
