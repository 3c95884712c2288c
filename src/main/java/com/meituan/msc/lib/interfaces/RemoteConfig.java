package com.meituan.msc.lib.interfaces;

import com.meituan.msc.modules.page.render.config.ConfigBase;

/** A config of MSC's served remotely (Horn), told of each change it takes. */
public class RemoteConfig<T> extends ConfigBase<T> {
    public RemoteConfig(String hornKey, Class<T> configClass, boolean followChanges) {
        super(hornKey, configClass, followChanges);
    }

    @Override
    public void onConfigChanged(String json) {
        super.onConfigChanged(json);
        onRemoteConfigChanged(hornKey);
    }

    /** The config under {@code key} changed. */
    public void onRemoteConfigChanged(String key) {
    }
}
