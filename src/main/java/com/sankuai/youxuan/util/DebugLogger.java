package com.sankuai.youxuan.util;

/** The debug log ({@link Logger}), and tasks whose failure is only logged. */
public class DebugLogger extends Logger {
    public static void run(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            AppLogger.info("DebugLogger", "task failed", e);
        }
    }
}
