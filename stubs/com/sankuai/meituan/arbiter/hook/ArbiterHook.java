// Stand-in for the Arbiter router's Instrumentation hook (com.sankuai.meituan.arbiter.hook.ArbiterHook): keeps
// the hooks added; no ActivityThread is patched on the JVM.
package com.sankuai.meituan.arbiter.hook;

import com.sankuai.meituan.hook.HookRegistry;

import java.util.ArrayList;
import java.util.List;

public class ArbiterHook {
    private static final List<HookRegistry> HOOKS = new ArrayList<>();

    public static synchronized void addMTInstrumentation(HookRegistry hook) {
        HOOKS.add(hook);
    }

    /** Ready once a hook is in place. */
    public static synchronized boolean isReady() {
        return !HOOKS.isEmpty();
    }

    public static synchronized List<HookRegistry> hooks() {
        return new ArrayList<>(HOOKS);
    }
}
