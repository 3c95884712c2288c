/*
 * Downloads one preload task's resource and hands the result to that task as a readable stream.
 * download opens the connection, checks for HTTP 200 and copies headers and MIME onto the task. It
 * then buffers body bytes into mOutputStream until the body ends or the task's wasInterceptInvoked
 * flag turns true. Finally it publishes a TitansPreloadStream holding the buffered bytes plus, if
 * unfinished, the live body. The same AtomicBoolean is both the stop flag and the monitor used to
 * wake a thread waiting for that stream.
 */
package com.sankuai.titans.preload;

import com.sankuai.titans.preload.inter.ITitansPreloadCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TitansPreloadClient implements TitansPreloadStream.Callback {
    public static final int READ_BUFFER_SIZE = 2048;
    /**
     * Set true only when the read loop reaches end of body; the published stream then gets no live
     * input, just the buffer.
     */
    public boolean mIsDownloadFinished;
    public TitansPreloadTask mDownloadTask;
    public TitansPreloadConnection mDownloadConnection;
    /**
     * Collects every byte read before interception; passed to TitansPreloadStream, which receives
     * later bytes too.
     */
    public ByteArrayOutputStream mOutputStream;

    public TitansPreloadClient(TitansPreloadTask downloadTask) {
        mIsDownloadFinished = false;
        mDownloadTask = downloadTask;
        mDownloadConnection = new TitansPreloadConnection(downloadTask.getResourceUrl());
        mOutputStream = new ByteArrayOutputStream();
    }

    /**
     * Returns CODE_SUCCESS, the connection's CODE_FAIL, the HTTP status itself (for example 404),
     * or CODE_UNKNOWN. Each error path fires onError, which also fires onFinish.
     */
    public int download() {
        onStart();

        int status = mDownloadConnection.download();
        if (status != TitansPreloadConstants.CODE_SUCCESS) {
            onError(status, "网络连接失败");
            return status;
        }

        status = mDownloadConnection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            onError(status, "网络返回结果失败");
            return status;
        }

        // Headers and MIME are stored before the stream is published, so a reader that sees a
        // non-null task.inputStream also sees them.
        mDownloadTask.responseHeaders = mDownloadConnection.getResponseHeaders();
        mDownloadTask.mime = mDownloadConnection.getResponseMime();

        boolean getResponse = getResponseStream(mDownloadTask.wasInterceptInvoked);
        if (getResponse) {
            return TitansPreloadConstants.CODE_SUCCESS;
        } else {
            return TitansPreloadConstants.CODE_UNKNOWN;
        }
    }

    /**
     * When the body was fully read, a null live stream is passed so only buffered bytes are
     * served.
     */
    private synchronized boolean getResponseStream(AtomicBoolean wasInterceptInvoked) {
        boolean readResponse = readServerResponse(wasInterceptInvoked);
        if (readResponse) {
            BufferedInputStream inputStream = null;
            if (!mIsDownloadFinished) {
                inputStream = mDownloadConnection.getResponseStream();
            }
            mDownloadTask.inputStream = new TitansPreloadStream(inputStream, mOutputStream, this);
            // notify must be called while holding this monitor; it wakes the engine thread blocked
            // in wait(1000) on the same object.
            synchronized (mDownloadTask.wasInterceptInvoked) {
                mDownloadTask.wasInterceptInvoked.notify();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false only when there is no body stream or reading throws; stopping early on
     * interception still returns true.
     */
    private synchronized boolean readServerResponse(AtomicBoolean wasInterceptInvoked) {
        BufferedInputStream inputStream = mDownloadConnection.getResponseStream();
        if (inputStream == null) {
            return false;
        }

        try {
            byte[] buffer = new byte[READ_BUFFER_SIZE];
            int downloadReadBytes = 0;
            int totalReadBytes = 0;
            // Is -1 when unknown, and progress is reported only for a positive length.
            int desLength = mDownloadConnection.getContentLength();

            // The flag is checked before each read. With content-length 5000 and a 2048 buffer,
            // progress reports 2048, 4096 and 5000, then read returns -1 and the loop ends.
            while (wasInterceptInvoked == null || !wasInterceptInvoked.get()) {
                downloadReadBytes = inputStream.read(buffer);
                if (-1 == downloadReadBytes) {
                    break;
                }
                mOutputStream.write(buffer, 0, downloadReadBytes);
                totalReadBytes += downloadReadBytes;
                if (desLength > 0) {
                    onProgress(totalReadBytes, desLength);
                }
            }

            // If the flag was already set, no read happens and downloadReadBytes stays 0, so the
            // download is not treated as finished.
            if (downloadReadBytes == -1) {
                mIsDownloadFinished = true;
                onSuccess(mOutputStream.toByteArray(), mDownloadConnection.getResponseHeaders());
            }
        } catch (Exception e) {
            // Notifying here lets a waiting caller go on before its timeout; task.inputStream
            // stays null, so it gets no response.
            onError(TitansPreloadConstants.CODE_UNKNOWN, "网络读取失败");
            synchronized (mDownloadTask.wasInterceptInvoked) {
                mDownloadTask.wasInterceptInvoked.notify();
            }
            return false;
        }
        return true;
    }

    /**
     * Called by TitansPreloadStream on close; reports the bytes its output buffer holds as used,
     * then fires onFinish. isAll is not read.
     */
    @Override
    public void onClose(boolean isAll, ByteArrayOutputStream outputStream) {
        onUsed(outputStream.toByteArray(), mDownloadConnection.getResponseHeaders());
    }

    /**
     * Each notifier below skips null callbacks and passes the task URL first.
     */
    private void onStart() {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onStart(mDownloadTask.getResourceUrl());
            }
        }
    }

    private void onProgress(int currentSize, int totalSize) {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onProgress(mDownloadTask.getResourceUrl(), currentSize, totalSize);
            }
        }
    }

    private void onSuccess(byte[] data, Map<String, String> headers) {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onSuccess(mDownloadTask.getResourceUrl(), data, headers);
            }
        }
        // onFinish follows success, so a task whose stream is later closed gets onFinish twice.
        onFinish();
    }


    private void onUsed(byte[] data, Map<String, String> headers) {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onUsed(mDownloadTask.getResourceUrl(), data, headers);
            }
        }
        onFinish();
    }

    private void onError(int errorCode, String msg) {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onError(mDownloadTask.getResourceUrl(), errorCode, msg);
            }
        }
        onFinish();
    }

    /**
     * Runs after every onSuccess, onUsed and onError; the engine's task callback counts finished
     * downloads here.
     */
    private void onFinish() {
        for (ITitansPreloadCallback callback : mDownloadTask.getCallbacks()) {
            if (callback != null) {
                callback.onFinish(mDownloadTask.getResourceUrl());
            }
        }
    }

}
