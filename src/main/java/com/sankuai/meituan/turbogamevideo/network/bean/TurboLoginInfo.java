/*
 * Payload of the login reply: access token, current assets, award and guide state, an experiment
 * flag, and configuration lists split into newGuy and oldGuy variants. Browse lists hold
 * BrowseXtbItem entries and login lists hold LoginConfig entries; text configuration arrives as id
 * and value pairs. Every field is mapped through @SerializedName to a key of the same name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.BrowseXtbItem;

import java.util.List;

@Keep
public class TurboLoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("assetsInfo")
    public TurboAssets assetsInfo;
    @SerializedName("awardStatus")
    public int awardStatus;
    @SerializedName("constantTextConfig")
    public List<ClientConfig> constantTextConfig;
    @SerializedName("entranceList")
    public List<EntranceConfig> entranceList;
    @SerializedName("guideIndex")
    public int guideIndex;
    /**
     * A primitive boolean, so it stays false when the "hitExp" key is absent.
     */
    @SerializedName("hitExp")
    public boolean hitExp;
    @SerializedName("id")
    public int id;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("newGuyBrowseConfig")
    public List<BrowseXtbItem> newGuyBrowseConfig;
    @SerializedName("newGuyBrowseXtbConfig")
    public List<BrowseXtbItem> newGuyBrowseXtbConfig;
    @SerializedName("newGuyLoginConfig")
    public List<LoginConfig> newGuyLoginConfig;
    @SerializedName("newGuyXtbConfig")
    public List<LoginConfig> newGuyXtbConfig;
    @SerializedName("oldGuyBrowseConfig")
    public List<BrowseXtbItem> oldGuyBrowseConfig;
    @SerializedName("oldGuyLoginConfig")
    public List<LoginConfig> oldGuyLoginConfig;
    /**
     * rollNum and xtbRollNum are plain ints and default to 0 when their keys are absent.
     */
    @SerializedName("rollNum")
    public int rollNum;
    @SerializedName("tableType")
    public int tableType;
    @SerializedName("userType")
    public int userType;
    @SerializedName("xtbRollNum")
    public int xtbRollNum;
}
