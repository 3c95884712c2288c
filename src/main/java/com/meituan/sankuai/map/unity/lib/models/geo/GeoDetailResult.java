/*
 * Data holder for one geographic detail result: name, address, location text, contact and type
 * fields, administrative entries, and a list of extra GeoDetailInfoModel entries with a getter and
 * setter.
 */
package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.models.base.Admin;

import java.util.List;

public class GeoDetailResult extends BaseModel {
    public String id;
    public String name;
    public String address;
    public String location;
    public String tel;
    public String type;
    public String typecode;
    public List<Admin> addr_info;
    /**
     * 扩张信息
     */
    public List<GeoDetailInfoModel> domains;

    public List<GeoDetailInfoModel> getDomains() {
        return domains;
    }

    public void setDomains(List<GeoDetailInfoModel> domains) {
        this.domains = domains;
    }
}
