/*
 * Serializable holder for six config strings in two groups, the union* fields and the meituan*
 * fields, each group a scheme plus an auth value and a pay value.
 * UnionPayQrCodeWebViewActivity.getReplacedHost reads it from
 * DowngradeManager.interconnectionConfig and joins a scheme directly to an auth or pay value, with
 * nothing in between, to form a replacement URL.
 */
package com.meituan.android.paycommon.lib.Downgrade;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InterconnectionHornConfigBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps stored or transferred instances readable after compatible
     * edits to this class.
     */
    public static final long serialVersionUID = 2566050517755896155L;
    public String unionScheme;
    public String unionApiAuth;
    public String unionApiPay;
    public String meituanScheme;
    public String meituanApiAuth;
    public String meituanApiPay;

    public String getUnionScheme() {
        return unionScheme;
    }

    public void setUnionScheme(String unionScheme) {
        this.unionScheme = unionScheme;
    }

    public String getUnionApiAuth() {
        return unionApiAuth;
    }

    public void setUnionApiAuth(String unionApiAuth) {
        this.unionApiAuth = unionApiAuth;
    }

    public String getUnionApiPay() {
        return unionApiPay;
    }

    public void setUnionApiPay(String unionApiPay) {
        this.unionApiPay = unionApiPay;
    }

    public String getMeituanScheme() {
        return meituanScheme;
    }

    public void setMeituanScheme(String meituanScheme) {
        this.meituanScheme = meituanScheme;
    }

    public String getMeituanApiAuth() {
        return meituanApiAuth;
    }

    public void setMeituanApiAuth(String meituanApiAuth) {
        this.meituanApiAuth = meituanApiAuth;
    }

    public String getMeituanApiPay() {
        return meituanApiPay;
    }

    public void setMeituanApiPay(String meituanApiPay) {
        this.meituanApiPay = meituanApiPay;
    }
}
