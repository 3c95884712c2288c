/*
 * Holds order info as a block count plus a list of blocks, read from block_count and block.
 * blockCount is stored separately and never compared with the list size, so the two can differ.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 订单数据信息
 *
 */
@JsonBean
public class MTHalfPageOrderInfo implements Serializable {
    public static final long serialVersionUID = 748620164551674134L;

    /**
     *当前块的数量
     */
    @SerializedName("block_count")
    public int blockCount;

    /*
    * 当前块的数据集合
    * */
    @SerializedName("block")
    public List<MTHalfPageOrderInfoBlock> orderInfoBlocks;


    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    /**
     * Passes the list through CollectionUtils.emptyIfNull instead of returning the field directly;
     * the setter stores its argument as is, null included.
     */
    public List<MTHalfPageOrderInfoBlock> getOrderInfoBlocks() {
        return CollectionUtils.emptyIfNull(orderInfoBlocks);
    }

    public void setOrderInfoBlocks(List<MTHalfPageOrderInfoBlock> orderInfoBlocks) {
        this.orderInfoBlocks = orderInfoBlocks;
    }

}
