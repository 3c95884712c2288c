/*
 * Holds one recommendation area parsed from JSON by Gson: a recommend type, a list of floating
 * layers and a pay-type key. getGuideFloatingLayer ties the first two fields together by scanning
 * the list for a layer whose float type equals recommendType, so both must be set before it is
 * called.
 */
package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.FloatingLayer;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

@JsonBean
public class MTHalfPageRecommendArea implements Serializable {
    public static final long serialVersionUID = -8785417956330660930L;

    @SerializedName("recommend_type")
    public int recommendType;
    @SerializedName("float_infos")
    public List<FloatingLayer> floatingLayer;
    @SerializedName("pay_type_unique_key")
    public String payTypeUniqueKey;

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public List<FloatingLayer> getFloatingLayer() {
        return floatingLayer;
    }

    public void setFloatingLayer(List<FloatingLayer> floatingLayer) {
        this.floatingLayer = floatingLayer;
    }

    public String getPayTypeUniqueKey() {
        return payTypeUniqueKey;
    }

    public void setPayTypeUniqueKey(String payTypeUniqueKey) {
        this.payTypeUniqueKey = payTypeUniqueKey;
    }

    /**
     * Returns the first layer whose getFloatType() equals recommendType, or null when
     * CollectionUtils reports the list empty or no layer matches; e.g. recommendType 2 with layers
     * of float types 1, 2, 2 returns the second element.
     */
    public FloatingLayer getGuideFloatingLayer() {
        if (CollectionUtils.isEmpty((Collection) floatingLayer)) {
            return null;
        }

        for (FloatingLayer cur : floatingLayer) {
            if (cur.getFloatType() == recommendType) {
                return cur;
            }
        }

        return null;
    }
}
