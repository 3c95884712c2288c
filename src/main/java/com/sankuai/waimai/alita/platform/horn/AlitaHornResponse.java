/*
 * Enable flags mapped by Gson; both default to true, so a key missing from the JSON leaves that
 * feature enabled.
 */
package com.sankuai.waimai.alita.platform.horn;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AlitaHornResponse {
    @SerializedName("enableAlita")
    public boolean enableAlita = true;

    @SerializedName("enableModelPredict")
    public boolean enableModelPredict = true;
}
