/*
 * Serializable holder for a city lookup result: a city id, whether it lies inside the service
 * area, and another city id.
 */
package com.meituan.grocery.common.biz.model;

import java.io.Serializable;

public class CityResData implements Serializable {

    public int cityId;

    public boolean inServiceArea;

    public int mtCityId;

    @Override
    public String toString() {
        return "CityResData{" +
                "cityId=" + cityId +
                ", inServiceArea=" + inServiceArea +
                '}';
    }
}
