package com.sankuai.titans.webkit.x5.adapt;

import android.webkit.WebSettings;

/**
 * Converts the web settings' enums between the system WebView and X5; the constants match by name.
 */
public class X5AdapterUtils {

    public static com.tencent.smtt.sdk.WebSettings.ZoomDensity from(WebSettings.ZoomDensity zoom) {
        return zoom == null ? null : com.tencent.smtt.sdk.WebSettings.ZoomDensity.valueOf(zoom.name());
    }

    public static WebSettings.ZoomDensity from(com.tencent.smtt.sdk.WebSettings.ZoomDensity zoom) {
        return zoom == null ? null : WebSettings.ZoomDensity.valueOf(zoom.name());
    }

    /** X5 has no TEXT_AUTOSIZING: it gets NARROW_COLUMNS, the other mode that fits text to the screen. */
    public static com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm from(WebSettings.LayoutAlgorithm algorithm) {
        if (algorithm == null) {
            return null;
        }
        if (algorithm == WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING) {
            return com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        }
        return com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.valueOf(algorithm.name());
    }

    public static WebSettings.LayoutAlgorithm from(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm algorithm) {
        return algorithm == null ? null : WebSettings.LayoutAlgorithm.valueOf(algorithm.name());
    }

    public static com.tencent.smtt.sdk.WebSettings.PluginState from(WebSettings.PluginState state) {
        return state == null ? null : com.tencent.smtt.sdk.WebSettings.PluginState.valueOf(state.name());
    }

    public static WebSettings.PluginState from(com.tencent.smtt.sdk.WebSettings.PluginState state) {
        return state == null ? null : WebSettings.PluginState.valueOf(state.name());
    }

    public static com.tencent.smtt.sdk.WebSettings.RenderPriority from(WebSettings.RenderPriority priority) {
        return priority == null ? null : com.tencent.smtt.sdk.WebSettings.RenderPriority.valueOf(priority.name());
    }
}
