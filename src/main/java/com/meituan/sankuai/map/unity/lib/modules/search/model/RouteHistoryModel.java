package com.meituan.sankuai.map.unity.lib.modules.search.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.AddressInfo;

import java.util.List;

/**
 * 常用地址设置页（MRN）收到的家、公司与其他常用地址
 */
@Keep
public class RouteHistoryModel {
    public AddressInfo home;
    public AddressInfo company;
    public List<AddressInfo> others;

    public static RouteHistoryModel create(AddressInfo home, AddressInfo company, List<AddressInfo> others) {
        RouteHistoryModel model = new RouteHistoryModel();
        model.home = home;
        model.company = company;
        model.others = others;
        return model;
    }
}
