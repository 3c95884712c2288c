package com.meituan.mmp.lib;

import java.util.HashMap;

/** Told the launch stages of each mini program that the engine loads (registered in {@code MMPEnvHelper.launchListeners}). */
public interface MPLaunchListener {
    /** The framework's JS is loaded. */
    void a(String appId);

    /** The mini program's own JS is loaded. */
    void b(String appId);

    /** The framework starts its init. */
    void c(String appId);

    /** The framework ended its init. */
    void d(String appId);

    /** The first page rendered. */
    void a(String appId, String path);

    /** The first page rendered, with what the render used (render cache, snapshot template). */
    void a(String appId, String path, HashMap<String, Object> extraParams);
}
