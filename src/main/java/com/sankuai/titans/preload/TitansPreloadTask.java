/*
 * Holds one preload request identified by its URL, its result (stream, MIME type, headers) and its
 * progress as an atomic state taken from the five STATE_ constants. Callers register callbacks,
 * kept free of nulls and duplicates, and read them back from the same list.
 */
package com.sankuai.titans.preload;

import com.meituan.android.paladin.b;
import com.sankuai.titans.preload.inter.ITitansPreloadCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TitansPreloadTask {

    static {
        b.a("e603b588c21069b4ace1a33f683c2b8a");
    }

    public final static int STATE_INITIATE = 0;        //预加载任务初始化状态
    public final static int STATE_QUEUEING = 1;        //预加载任务在队列中
    public final static int STATE_DOWNLOADING = 2;     //预加载任务正在下载
    public final static int STATE_DOWNLOADED = 3;      //预加载任务已完成网络请求
    public final static int STATE_LOAD_FROM_CACHE = 4; //预加载任务已从缓存中读取

    //标识预加载任务的链接
    public final String mResourceUrl;
    public final List<ITitansPreloadCallback> mCallbacks;

    //预加载静态资源请求结果
    public InputStream inputStream;
    public String mime;
    public Map<String, String> responseHeaders;
    /**
     * Atomic so that threads can read and update the state without locking; it starts at
     * STATE_INITIATE.
     */
    public final AtomicInteger state = new AtomicInteger(STATE_INITIATE);
    /**
     * Starts false and is atomic so that threads can read and set it without locking.
     */
    public final AtomicBoolean wasInterceptInvoked = new AtomicBoolean(false);

    public TitansPreloadTask(String resourceUrl) {
        mResourceUrl = resourceUrl;
        mCallbacks = new ArrayList<>();
    }

    /**
     * 获取预加载资源的链接
     */
    public String getResourceUrl() {
        return mResourceUrl;
    }

    /**
     * Null and equal callbacks are dropped; the ArrayList itself is not synchronized.
     */
    public void addCallback(ITitansPreloadCallback callback) {
        if (null == callback) {
            return;
        }
        if (mCallbacks.contains(callback)) {
            return;
        }
        mCallbacks.add(callback);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect this task.
     */
    public List<ITitansPreloadCallback> getCallbacks() {
        return mCallbacks;
    }
}
