package com.sankuai.waimai.alita.platform.horn;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AlitaHornResponse {
    @SerializedName("enableAlita")
    public boolean enableAlita = true;

    @SerializedName("enableModelPredict")
    public boolean enableModelPredict = true;
}
