/*
 * Provides two lazily created, process-wide executors: a fixed pool of ten threads for downloads
 * and a single-thread executor for queue work, which runs its tasks one at a time in order of
 * submission. Each getter uses double-checked locking on the class over a volatile field, so
 * concurrent first calls create only one executor. shutDown stops both executors and clears the
 * fields, so the next execute call creates a fresh executor.
 */
package com.sankuai.titans.preload.util;

import com.meituan.android.paladin.b;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class TitansPreloadThreadService {

    static {
        b.a("ef31509ad08d630c512edd87383a732a");
    }

    /**
     * Volatile so that a thread sees a fully created executor once another thread has published
     * it.
     */
    public static volatile ExecutorService sDownloadService = null;
    public static volatile ExecutorService sPreloadQueueService = null;

    public static void executeOnDownload(Runnable task) {
        getDownloadService().execute(task);
    }

    public static void executeOnQueue(Runnable task) {
        getPreloadQueueService().execute(task);
    }

    /**
     * shutdown() lets queued tasks finish but accepts no new ones, and the fields are cleared so
     * the getters build new executors afterwards.
     */
    public static void shutDown() {
        if (sDownloadService != null) {
            sDownloadService.shutdown();
            sDownloadService = null;
        }
        if (sPreloadQueueService != null) {
            sPreloadQueueService.shutdown();
            sPreloadQueueService = null;
        }
    }

    public static ExecutorService getDownloadService() {
        if (sDownloadService == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an executor.
            synchronized (TitansPreloadThreadService.class) {
                if (sDownloadService == null) {
                    sDownloadService = Jarvis.newFixedThreadPool("Titans-Preload-Download", 10);
                }
            }
        }
        return sDownloadService;
    }

    public static ExecutorService getPreloadQueueService() {
        if (sPreloadQueueService == null) {
            synchronized (TitansPreloadThreadService.class) {
                if (sPreloadQueueService == null) {
                    sPreloadQueueService = Jarvis.newSingleThreadExecutor("Titans-Preload-Queue");
                }
            }
        }
        return sPreloadQueueService;
    }
}
