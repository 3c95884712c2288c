package com.meituan.msc.modules.page.render.config;

/** A config of MSC's that follows Horn's changes when {@code followChanges}, else keeps the one it had at creation. */
public class ConfigProvider<T> extends ConfigBase<T> {
    public ConfigProvider(String hornKey, Class<T> configClass, boolean followChanges) {
        super(hornKey, configClass, followChanges);
    }
}
