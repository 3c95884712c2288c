/*
 * Pairs an enable flag with a result string set in the constructor; the fields are public and can
 * also be written directly.
 */
package com.sankuai.meituan.android.knb.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class HornResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enable;
    public String result;

    public HornResult(boolean enable, String result) {
        this.enable = enable;
        this.result = result;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getResult() {
        return result;
    }
}
