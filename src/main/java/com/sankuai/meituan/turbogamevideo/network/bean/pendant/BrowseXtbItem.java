package com.sankuai.meituan.turbogamevideo.network.bean.pendant;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** One watch stage of /video/login's browse configs. */
@Keep
public class BrowseXtbItem {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("limitTimes")
    private int limitTimes;
    @SerializedName("speed")
    private int speed;
    @SerializedName("num")
    private int num;
    @SerializedName("totalLimitTimes")
    private int totalLimitTimes;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public int getSpeed() {
        return speed;
    }

    public int getNum() {
        return num;
    }

    public int getTotalLimitTimes() {
        return totalLimitTimes;
    }
}
