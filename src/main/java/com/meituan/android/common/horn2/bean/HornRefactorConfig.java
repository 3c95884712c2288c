/*
 * Holds two settings, a weak-network flag and a report sample rate, read once per process from the
 * locally stored JSON under the "horn_refactor" key. getConfig builds one shared instance on first
 * use, parsing that JSON with Gson when it is present and using field defaults otherwise. Later
 * calls return the cached instance unchanged.
 */
package com.meituan.android.common.horn2.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn2.LocalConfigStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class HornRefactorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean judgeWeakNet;
    /**
     * Default kept when the stored JSON is missing or leaves this field out, since Gson builds the
     * object through the no-argument constructor first.
     */
    public double weakNetReportSample = 0.1;

    /**
     * Volatile so that the double-checked setup in getConfig makes a fully built instance visible
     * to other threads.
     */
    public static volatile HornRefactorConfig innerConfig;

    public boolean isJudgeWeakNet() {
        return judgeWeakNet;
    }

    public void setJudgeWeakNet(boolean judgeWeakNet) {
        this.judgeWeakNet = judgeWeakNet;
    }

    public double getWeakNetReportSample() {
        return weakNetReportSample;
    }

    public void setWeakNetReportSample(double weakNetReportSample) {
        Object[] args = {weakNetReportSample};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, -3047736798371997343L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, -3047736798371997343L);
            return;
        }
        this.weakNetReportSample = weakNetReportSample;
    }

    public static HornRefactorConfig getConfig(){
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, -1613958398208315804L)) {
            return (HornRefactorConfig) PatchProxy.accessDispatch(args, null, changeQuickRedirect, -1613958398208315804L);
        }
        if(innerConfig == null){
            synchronized (HornRefactorConfig .class){
                // This second check inside the lock stops two threads that both saw null from each
                // loading and replacing the instance.
                if(innerConfig == null){
                    String clientConfigJson = LocalConfigStore.get("horn_refactor");
                    // With no stored JSON the defaults apply: judgeWeakNet false and
                    // weakNetReportSample 0.1.
                    if(!TextUtils.isEmpty(clientConfigJson)){
                        innerConfig = new Gson().fromJson(clientConfigJson, HornRefactorConfig.class);
                    }else {
                        innerConfig = new HornRefactorConfig();
                    }
                }
            }
        }
        return innerConfig;
    }
}
