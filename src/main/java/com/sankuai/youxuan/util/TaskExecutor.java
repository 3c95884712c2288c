package com.sankuai.youxuan.util;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

/** Runs the app's background tasks. */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Jarvis.newCachedThreadPool("yx-task", Thread::new);

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
