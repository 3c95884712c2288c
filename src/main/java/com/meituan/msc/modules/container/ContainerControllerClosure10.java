/*
 * Preloads page resources for a container and then pre-parses CSS for non-WebView pages, after
 * several gates.
 */
package com.meituan.msc.modules.container;

import com.meituan.msc.modules.page.render.RendererType;
import com.meituan.msc.modules.preload.MSCHornPreloadConfig;
import com.meituan.msc.modules.reporter.MSCLogger;

/**
 * 加载前提前预解析css
 */
public final class ContainerControllerClosure10 implements Runnable {
    public final ContainerController container;

    public ContainerControllerClosure10(ContainerController container) {
        this.container = container;
    }

    @Override
    public final void run() {
        // Only the disabled case logs, while the deferred, config-not-ready and null-config cases
        // return silently before any preloading.
        if (MSCHornPreloadConfig.isPreParseCssDisabled()) {
            MSCLogger.log(container.tag, "disable pre parse css file");
            return;
        }

        if (MSCHornPreloadConfig.isPreParseCssDeferred()) {
            return;
        }

        if (!container.runtime.configModule.isConfigReady()) {
            return;
        }

        if (container.runtime.configModule.getConfig() == null) {
            return;
        }
        ContainerController.preloadPageResources(container);
        // WebView-rendered pages still get the resource preload above but skip CSS pre-parsing.
        if (container.runtime.configModule.getRendererType(container.pagePath) == RendererType.WEBVIEW) {
            return;
        }
        container.runtime.preParseCss();
    }
}
