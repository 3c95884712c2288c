/*
 * A plugin whose only job is to pass loading options to the X5 web core through QbSdk once Titans
 * is ready. It contributes no lifecycles or debug view, so the framework gets null for each.
 */
package com.sankuai.titans.webkit.x5;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

@TitansPlugin(events = {}, name = "X5InitPlugin", version = "20.10.8")
public class X5TitansInitPlugin implements ITitansPlugin {

    @Override
    public void onTitansReady(ITitansContext titansContext) {
        // X5 core loading options
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Both options are set to true and handed over in a single map, and this call runs every
        // time onTitansReady fires.
        QbSdk.initTbsSettings(map);
    }

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        return null;
    }

    @Override
    public View getDebugItem(Activity activity) {
        return null;
    }
}
