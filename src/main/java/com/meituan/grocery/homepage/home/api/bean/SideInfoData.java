/*
 * Data holder that carries an optional nested RuleAptitudes, which in turn holds a display name
 * and a rule link.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SideInfoData {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 配送权限信息
     */
    public RuleAptitudes ruleAptitudes;

    /**
     * Static nested, so it can be built and parsed without an enclosing SideInfoData.
     */
    public static class RuleAptitudes{
        public static ChangeQuickRedirect changeQuickRedirect;

        public String name;

        public String ruleUrl;


    }
}
