package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import java.util.List;

/** The order module of the mine page's templates: one badge for each order state. */
@Keep
public class OrderBadgeData {
    public List<CommonBadgeData.BadgeData> orderList;
}
