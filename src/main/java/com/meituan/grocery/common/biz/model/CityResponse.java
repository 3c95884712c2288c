/*
 * Serializable envelope that pairs a numeric response code with a CityResData payload; toString
 * nests the payload's own toString.
 */
package com.meituan.grocery.common.biz.model;

import java.io.Serializable;

public class CityResponse implements Serializable {
    public int code;

    public CityResData data;

    @Override
    public String toString() {
        return "CityResponse{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
