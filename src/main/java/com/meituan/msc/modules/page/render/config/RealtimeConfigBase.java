package com.meituan.msc.modules.page.render.config;

/** A config of MSC's that follows each change in Horn. */
public class RealtimeConfigBase<T> extends ConfigBase<T> {
    public RealtimeConfigBase(String hornKey, Class<T> configClass) {
        super(hornKey, configClass, true);
    }
}
