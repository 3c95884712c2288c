package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

import java.util.LinkedList;
import java.util.List;

/**
 * 截屏
 * Single Instance
 *
 */
public class ScreenCaptureUtil {
    /**
     * Only the last five change times are kept, and the oldest is dropped first.
     */
    private static final int MAX_QUEUE_SIZE = 5;

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    private LinkedList<String> mLinkedList;

    private ContentResolver contentResolver;
    Handler mHandler = null;
    private volatile static ScreenCaptureUtil sInstance;

    /**
     * The observers use a main-looper handler, so onChange and its list changes run on the main
     * thread. If registration fails, the error is logged and the list stays empty.
     */
    private ScreenCaptureUtil(Context applicationContext) {
        mLinkedList = new LinkedList<>();
        if (applicationContext != null) {
            try {
                contentResolver = applicationContext.getContentResolver();
                mHandler = new Handler(Looper.getMainLooper());
                externalObserver = new MediaContentObserver(mHandler, mLinkedList);
                internalObserver = new MediaContentObserver(mHandler, mLinkedList);
                contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
            } catch (Throwable e) {
                DFPLog.error(e);
            }
        }
    }

    /**
     * Double-checked locking on a volatile field. Only the first call's context is used, and later
     * contexts are ignored.
     */
    public static ScreenCaptureUtil getInstance(Context context) {
        if (null == sInstance) {
            synchronized (ScreenCaptureUtil.class) {
                if (null == sInstance) {
                    sInstance = new ScreenCaptureUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 返回之前的时间列表
     */
    public List<String> getTimeList() {
        // A non-empty list is returned as a copy, but an empty one is returned as the shared list
        // itself.
        LinkedList<String> linkedList;
        if (mLinkedList.isEmpty()) {
            linkedList = mLinkedList;
        } else {
            linkedList = new LinkedList<>();
            for (int i = 0; i < mLinkedList.size(); i++) {
                linkedList.add(mLinkedList.get(i));
            }
        }
        return linkedList;
    }


    /**
     * Both observers share one list, so the five-entry cap covers both image URIs combined.
     */
    static class MediaContentObserver extends ContentObserver {

        private LinkedList<String> mLinkedList;

        public MediaContentObserver(Handler handler, LinkedList<String> linkedList) {
            super(handler);
            mLinkedList = linkedList;
        }

        public void checkAndValidate() {
            // Runs before each add, so the size never exceeds MAX_QUEUE_SIZE.
            if (mLinkedList != null && mLinkedList.size() == MAX_QUEUE_SIZE) {
                mLinkedList.removeFirst();
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            checkAndValidate();
            // Any change notification on either URI records the current epoch milliseconds as a
            // string.
            mLinkedList.add(String.valueOf(System.currentTimeMillis()));
        }
    }

}
