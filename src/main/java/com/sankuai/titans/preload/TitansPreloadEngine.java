/*
 * Coordinates preloading of URLs and serves the results to WebView interception. Each URL gets a
 * task whose state goes 0 (new), 1 (queued), 2 (downloading) or 3 (finished). Tasks start on the
 * download executor while the running count is within the limit; otherwise they wait in an
 * insertion-ordered queue. Every finished task pulls the next queued one. getWebResourceResponse
 * marks a task intercepted, waits briefly for its stream, and wraps it in a WebResourceResponse.
 */
package com.sankuai.titans.preload;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.RequiresApi;

import com.sankuai.titans.preload.inter.ITitansPreloadCallback;
import com.sankuai.titans.preload.inter.TitansPreloadCallbackAdapter;
import com.sankuai.titans.preload.util.TitansPreloadThreadService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TitansPreloadEngine {
    public static final int TITANS_PRELOAD_MAX_NUM_OF_DOWNLOADING_TASK = 10;
    /**
     * URL to task registry read during interception; an entry is dropped once its stream is
     * reported used.
     */
    public final ConcurrentMap<String, TitansPreloadTask> mResourceTasks = new ConcurrentHashMap<>();
    public final TitansPreloadQueue mPreloadQueue = new TitansPreloadQueue(); //下载队列
    public final AtomicInteger mNumOfDownloadingTask = new AtomicInteger(0); //正在下载的数量

    public TitansPreloadTask download(String url, ITitansPreloadCallback callback) {
        if (url == null) {
            return null;
        }

        // Only tasks still waiting in the queue are reused here; addPreloadResource separately
        // skips URLs already registered.
        synchronized (mPreloadQueue) {
            if (mPreloadQueue.containsKey(url)) {
                return mPreloadQueue.get(url);
            }
        }

        TitansPreloadTask task = new TitansPreloadTask(url);

        task.addCallback(callback);
        task.addCallback(new TitansPreloadCallbackAdapter() {
            @Override
            public void onUsed(String url, byte[] data, Map<String, String> headers) {
                mResourceTasks.remove(url);
            }

            @Override
            public void onFinish(String url) {
                // getAndSet(3) makes the count go down at most once per task, even though onFinish
                // can fire after onSuccess and again after onUsed.
                if (task.state.getAndSet(3) != 3) {
                    mNumOfDownloadingTask.decrementAndGet();
                }
                //下载完成以 或者 转WebView流程完成，从队列中拉取新任务下载
                TitansPreloadThreadService.executeOnQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (!mPreloadQueue.isEmpty()) {
                            TitansPreloadTask preloadTask = mPreloadQueue.dequeue();
                            startDownload(preloadTask);
                        }
                    }
                });
            }
        });

        // The counter is incremented only when the download runnable runs, not at this check.
        if (mNumOfDownloadingTask.get() <= TITANS_PRELOAD_MAX_NUM_OF_DOWNLOADING_TASK) {
            startDownload(task);
        } else {
            TitansPreloadThreadService.executeOnQueue(new Runnable() {
                @Override
                public void run() {
                    //入队，等待新任务空闲
                    mPreloadQueue.enqueue(task);
                    // State 1 is set after the task is in the queue, on the queue executor.
                    task.state.set(1);
                }
            });

        }
        return task;
    }

    /**
     * Returns null when the URL is not registered, the task is new or queued, no stream exists
     * after waiting up to 1000 ms, or building the response throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse getWebResourceResponse(String url) {
        if (mResourceTasks.isEmpty()) {
            return null;
        }
        if (!mResourceTasks.containsKey(url)) {
            return null;
        }

        TitansPreloadTask task = mResourceTasks.get(url);
        // Setting the flag first stops the client's read loop, so the WebView gets buffered bytes
        // plus the rest of the live body. If the loop had not started, the whole body stays live.
        task.wasInterceptInvoked.set(true);
        if (task.state.get() == 0
            || task.state.get() == 1) {
            //直接转WebView，前置取消下载任务
            return null;
        }

        // The wait ends on the client's notify or after 1000 ms; either way the null check below
        // decides.
        if (task.inputStream == null) {
            synchronized (task.wasInterceptInvoked) {
                try {
                    //WebView截取了，但是InputStream还未生成，需要前置申请
                    task.wasInterceptInvoked.wait(1000);
                } catch (Exception e) {

                }
            }
        }
        if (task.inputStream == null) {
            //下载失败
            return null;
        }

        InputStream inputStream = task.inputStream;
        Map<String, String> headers = task.responseHeaders;
        String mimeType = task.mime;
        try {
            // Status 200 "OK" and charset "UTF-8" are fixed here, whatever the server sent;
            // headers and MIME come from the task.
            return new WebResourceResponse(mimeType, "UTF-8", HttpURLConnection.HTTP_OK, "OK", headers, inputStream);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each URL not yet registered is stored with the task that download returns.
     */
    public void addPreloadResource(List<String> resourceUrls, ITitansPreloadCallback callback) {
        if (resourceUrls == null || resourceUrls.size() == 0) {
            return;
        }
        for (String url : resourceUrls) {
            if (!mResourceTasks.containsKey(url)) {
                mResourceTasks.put(url, download(url, callback));
            }
        }
    }

    /**
     * Resets the counter, empties the queue and registry, and shuts down the executors.
     */
    public void onDestroy() {
        mNumOfDownloadingTask.set(0);
        mPreloadQueue.clear();
        TitansPreloadThreadService.shutDown();
        mResourceTasks.clear();
    }

    /**
     * The counter and state 2 are set on the download thread, which then runs the whole client
     * download synchronously.
     */
    private void startDownload(TitansPreloadTask task) {
        TitansPreloadThreadService.executeOnDownload(new Runnable() {
            @Override
            public void run() {
                mNumOfDownloadingTask.incrementAndGet();
                task.state.set(2);
                TitansPreloadClient client = new TitansPreloadClient(task);
                client.download();
            }
        });
    }

    /**
     * Insertion order makes dequeue return the oldest task; keying by URL means re-enqueueing a
     * URL replaces its task without moving it.
     */
    static class TitansPreloadQueue extends LinkedHashMap<String, TitansPreloadTask> {
        private TitansPreloadQueue() {
            super();
        }

        /**
         * Removes and returns the first task by its URL, or null when empty.
         */
        public synchronized TitansPreloadTask dequeue() {
            if (values().iterator().hasNext()) {
                return remove(values().iterator().next().getResourceUrl());
            }
            return null;
        }

        /**
         * Tasks that are null or have an empty URL are ignored.
         */
        public synchronized void enqueue(TitansPreloadTask download) {
            if (download != null
                && !TextUtils.isEmpty(download.getResourceUrl())) {
                put(download.getResourceUrl(), download);
            }
        }
    }
}
