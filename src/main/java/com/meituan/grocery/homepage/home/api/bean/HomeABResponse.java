/*
 * A/B endpoint envelope; Gson maps the code, data and message keys onto these fields.
 */
package com.meituan.grocery.homepage.home.api.bean;

import com.google.gson.annotations.SerializedName;

public class HomeABResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public HomeABData data;

    @SerializedName("message")
    public String message;
}
