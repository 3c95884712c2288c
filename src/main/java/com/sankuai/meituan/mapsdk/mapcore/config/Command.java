/*
 * Plain holder for an intent code and a description; both setters return the same instance, so
 * calls chain, e.g. new Command().setIntent(1).setDesc("x").
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Command {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public int intent;
    @Keep
    public String desc;

    @Keep
    public int getIntent() {
        return intent;
    }

    @Keep
    public Command setIntent(int intent) {
        this.intent = intent;
        return this;
    }

    @Keep
    public String getDesc() {
        return desc;
    }

    @Keep
    public Command setDesc(String desc) {
        this.desc = desc;
        return this;
    }

}
