/*
 * Declares the realtime render config, registered under msc_render_realtime_android with an empty
 * Config type, and shares one lazily created instance. It relies entirely on RealtimeConfigBase
 * for fetching and change handling, adding only the key, the type and the singleton access.
 */
package com.meituan.msc.modules.page.render.config;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MSCRenderRealtimeConfig extends RealtimeConfigBase<MSCRenderRealtimeConfig.Config> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile for the same double-checked locking that getInstance uses below.
     */
    public static volatile MSCRenderRealtimeConfig instance;

    static {
        com.meituan.android.paladin.b.a(-7602496677753195942L);
    }

    public MSCRenderRealtimeConfig() {
        super("msc_render_realtime_android", Config.class);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -6741674843928435148L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -6741674843928435148L);
        }
    }

    public static MSCRenderRealtimeConfig getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, 4573605907253664976L)) {
            return (MSCRenderRealtimeConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, 4573605907253664976L);
        }
        // The check is repeated inside the lock, so two threads racing past the first null test
        // still create only one instance.
        if (instance == null) {
            synchronized (MSCRenderRealtimeConfig.class) {
                if (instance == null) {
                    instance = new MSCRenderRealtimeConfig();
                }
            }
        }
        return instance;
    }

    @Keep
    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
