/*
 * Data holder for one titled list of item entries, together with a template name, a top-right text
 * and a jump link, each reachable through a getter and a setter. isValid tells a caller whether
 * the data is complete enough to use.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class NewCustomSkuAreaData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String skuAreaTitle;
    public String templateName; //模版名称
    /**
     * isValid needs at least four entries here. A null list counts as zero entries.
     */
    public List<NewCustomAreaData.NewCustomSkuItemData> skuItemDataList;
    //右上角跳转信息
    public String topRightInfo;
    //精选页对应的链接
    public String jumpUrl;

    public void setSkuAreaTitle(String skuAreaTitle) {
        this.skuAreaTitle = skuAreaTitle;
    }

    public void setSkuItemDataList(List<NewCustomAreaData.NewCustomSkuItemData> skuItemDataList) {
        this.skuItemDataList = skuItemDataList;
    }

    public String getSkuAreaTitle() {
        return skuAreaTitle;
    }

    public List<NewCustomAreaData.NewCustomSkuItemData> getSkuItemDataList() {
        return skuItemDataList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTopRightInfo() {
        return topRightInfo;
    }

    public void setTopRightInfo(String topRightInfo) {
        this.topRightInfo = topRightInfo;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Passes only when the title is non-empty and the list holds four or more items. For example,
     * a title with 3 items gives false, a title with 4 gives true, and an empty title gives false
     * whatever the list holds.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(skuAreaTitle) && (skuItemDataList == null ? 0 : skuItemDataList.size()) >= 4;

    }

}
