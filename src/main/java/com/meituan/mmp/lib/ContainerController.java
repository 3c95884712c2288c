package com.meituan.mmp.lib;

import android.app.Activity;
import android.os.SystemClock;

import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.engine.JsEngine;
import com.meituan.mmp.lib.mp.MMPProcessManager;
import com.meituan.mmp.lib.page.Page;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.update.MMPAppPropLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One mini program in one container activity: its config, its runtime (the JS engine and its lifecycle),
 * its pages and its launch reporter.
 */
public class ContainerController {
    public final HeraActivity activity;
    public final String appId;
    public final AppConfig appConfig;
    public final long startTime = SystemClock.elapsedRealtime();
    public final AppRuntime runtime;
    public final Reporter reporter = new Reporter();
    public final PageManager pageManager = new PageManager();
    /** The last link that the page opened out of the container. */
    public String openedLink;

    public ContainerController(HeraActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        this.appConfig = new AppConfig(appId);
        this.runtime = new AppRuntime();
    }

    /** Gets the mini program's package (MMP keeps its meta) and loads the mini program at {@code path}. */
    public void launch(String path) {
        MMPAppPropLoader.load(activity, appId, true, false);
        pageManager.push(new Page(path));
        runtime.jsEngine.load(path);
    }

    public void onOpenLink(String url) {
        openedLink = url;
        TraceLogger.info(null, appId + " opened " + url);
    }

    public void destroy() {
        runtime.jsEngine.destroy();
        MMPProcessManager.getInstance().onEngineDestroyed(appId);
    }

    /** The runtime of the mini program: its JS engine and the lifecycle that ties it to its activity. */
    public class AppRuntime {
        public final JsEngine jsEngine = new JsEngine(ContainerController.this);
        public final Lifecycle lifecycle = new Lifecycle();
    }

    public class Lifecycle {
        private boolean attached;

        /** The engine now runs for {@code activity}: it counts among the process's alive engines. */
        public void attach(Activity activity) {
            if (!attached) {
                attached = true;
                MMPProcessManager.getInstance().onEngineAttached(ContainerController.this);
            }
        }
    }

    /** The launch report of the container: its tags, then each metric reported with them. */
    public static class Reporter {
        public final Map<String, Object> tags = new HashMap<>();
        public final List<Map<String, Object>> reports = new ArrayList<>();

        public void addTag(String key, Object value) {
            tags.put(key, value);
        }

        public void report(String key, long value, Map<String, Object> extra) {
            Map<String, Object> record = new HashMap<>(tags);
            if (extra != null) {
                record.putAll(extra);
            }
            record.put("key", key);
            record.put("value", value);
            reports.add(record);
            TraceLogger.info("MMPReporter", record.toString());
        }
    }

    /** The page stack; the top page is the one shown. */
    public static class PageManager {
        private final List<Page> pages = new ArrayList<>();

        public Page getTopPage() {
            return pages.isEmpty() ? null : pages.get(pages.size() - 1);
        }

        public void push(Page page) {
            pages.add(page);
        }
    }
}
