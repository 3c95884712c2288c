/*
 * Response model for the barcode payment page, filled from JSON through the Gson @SerializedName
 * keys. Pay-type options, menus and open entries arrive as nested lists, and the polling and
 * refresh settings arrive as ints. Accessors only read and write the fields directly, with no
 * validation.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class BarcodePageInfo implements Serializable {

    /**
     * Fixed Java serialization version; altering it breaks reading instances serialized with the
     * current value.
     */
    public static final long serialVersionUID = 4992484644869905088L;
    @SerializedName("title")
    public String title;
    @SerializedName("user_class")
    public String userClass;
    /**
     * The key is the singular "menu" while the field is menus, and its accessors are getMenu and
     * setMenu, so renaming either side needs care to keep them aligned.
     */
    @SerializedName("menu")
    public ArrayList<Menu> menus;
    @SerializedName("select_paytype")
    public String selectPayType;
    /**
     * Like menus and openInfo, this list stays null when the key is missing from the response, so
     * callers must check it before iterating.
     */
    @SerializedName("pay_info")
    public ArrayList<PayInfo> payInfos;
    @SerializedName("open_info")
    public ArrayList<OpenInfo> openInfo;

    @SerializedName("query_token")
    public String queryToken;
    /**
     * A missing query_interval leaves this at 0, the int default, rather than null.
     */
    @SerializedName("query_interval")
    public int queryInterval;
    /**
     * Also 0 when the key is absent.
     */
    @SerializedName("refresh_interval")
    public int refreshInterval;
    public String guide;
    @SerializedName("bindcard_url")
    public String bindcardUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserClass() {
        return userClass;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public ArrayList<Menu> getMenu() {
        return menus;
    }

    public void setMenu(ArrayList<Menu> menus) {
        this.menus = menus;
    }

    public String getSelectPayType() {
        return selectPayType;
    }

    public void setSelectPayType(String selectPayType) {
        this.selectPayType = selectPayType;
    }

    public ArrayList<PayInfo> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(ArrayList<PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    public ArrayList<OpenInfo> getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(ArrayList<OpenInfo> openInfo) {
        this.openInfo = openInfo;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public int getQueryInterval() {
        return queryInterval;
    }

    public void setQueryInterval(int queryInterval) {
        this.queryInterval = queryInterval;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getBindcardUrl() {
        return bindcardUrl;
    }

    public void setBindcardUrl(String bindcardUrl) {
        this.bindcardUrl = bindcardUrl;
    }

}
