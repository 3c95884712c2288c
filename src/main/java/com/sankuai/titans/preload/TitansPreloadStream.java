/*
 * Serves a WebView response body that first replays bytes already held locally and then reads the
 * network stream. Each network byte is appended to the same output buffer that held the local
 * bytes, so that buffer ends up with local bytes followed by network bytes. The three read methods
 * share the two completion flags, and every buffered read goes through the single-byte read().
 * close() releases both sources and hands the buffer to a weakly held callback, together with a
 * flag that says whether both sources were read to their end.
 */
package com.sankuai.titans.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.paladin.b;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 使用WebResourceResponse时，需要自定义一个InputStream作为返回值。
 * 该返回值将被Android进行识别读取解析，然后渲染WebView。
 *
 * 读取时先读取本地已有的数据，本地数据读完后再读取网络数据，
 * 读取到的网络数据同时写入mOutputStream。
 *
 * 在close()中通过Callback.onClose回调，参数表明是否已经读取完本地数据和网络数据。
 */
public class TitansPreloadStream extends InputStream {

    static {
        b.a("c316855fe65722396dc0b7d185b97be1");
    }

    @Nullable
    public BufferedInputStream mNetStream;
    @Nullable
    public BufferedInputStream mLocalStream;
    @Nullable
    public ByteArrayOutputStream mOutputStream;
    public WeakReference<Callback> mCallbackWeakReference;
    public boolean mNetStreamReadComplete;
    public boolean mLocalStreamReadComplete;

    public interface Callback {
        void onClose(boolean isCompleteData, ByteArrayOutputStream outputStream);
    }

    public TitansPreloadStream(BufferedInputStream netStream, ByteArrayOutputStream localStream,
                        @NonNull Callback callback) {
        // Both flags start true, so a missing source counts as already drained and read() skips
        // it.
        mNetStreamReadComplete = true;
        mLocalStreamReadComplete = true;
        if (netStream != null) {
            this.mNetStream = netStream;
            mNetStreamReadComplete = false;
        }

        if (localStream != null) {
            this.mOutputStream = localStream;
            // The local stream reads a snapshot taken here with toByteArray, so network bytes
            // later written into mOutputStream are not read back a second time.
            this.mLocalStream = new BufferedInputStream(new ByteArrayInputStream(localStream.toByteArray()));
            mLocalStreamReadComplete = false;
        } else {
            //避免由于某些情况，导致调用时，mOutputStream未初始化
            this.mOutputStream = new ByteArrayOutputStream();
        }
        // The callback is held weakly, so if it has been garbage-collected by close() time no
        // report is made.
        mCallbackWeakReference = new WeakReference<>(callback);
    }

    @Override
    public synchronized int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // avoid int overflow check: do not rearrange (byteOffset + byteCount) > buffer.length
        int bufSize = buffer.length;
        // (byteOffset | byteCount) < 0 catches either value being negative, and the subtraction
        // avoids overflowing a sum: with length 10, offset 8 and count 5, 10 - 8 = 2 < 5, so it
        // throws.
        if ((byteOffset | byteCount) < 0 || byteOffset > bufSize || bufSize - byteOffset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // Bytes are pulled one at a time through read(), so the local-then-network switch and the
        // copying of network bytes apply here too.
        for (int i = 0; i < byteCount; ++i) {
            int c;
            try {
                if ((c = read()) == -1) {
                    // -1 is returned only when nothing was read in this call; otherwise the
                    // partial count is returned.
                    return i == 0 ? -1 : i;
                }
            } catch (IOException streamTooLongException) {
                // A failure on the first byte propagates, while a failure after some bytes returns
                // the bytes already copied.
                if (i == 0) {
                    throw streamTooLongException;
                } else {
                    return i;
                }
            }
            buffer[byteOffset + i] = (byte) c;
        }
        return byteCount;
    }

    @Override
    public synchronized int read(@NonNull byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read() throws IOException {
        try {
            int curByte = -1;
            // Once the local flag is set, the local stream is never read again.
            if (mLocalStream != null && !mLocalStreamReadComplete) {
                curByte = mLocalStream.read();
            }
            if (-1 == curByte) {
                //已经读完本地数据，准备读取网络数据
                mLocalStreamReadComplete = true;
                if (mNetStream != null && !mNetStreamReadComplete) {
                    curByte = mNetStream.read();
                    // Only real network bytes are recorded, never the -1 end marker.
                    if (-1 != curByte) {
                        //存取网络数据
                        mOutputStream.write(curByte);
                    } else {
                        //所有数据读完
                        mNetStreamReadComplete = true;
                    }
                }
            }
            return curByte;
        } catch (Throwable sinkExp) {
            // Non-IO throwables are wrapped so callers only ever see an IOException.
            if (sinkExp instanceof IOException) {
                throw sinkExp;
            }
            throw new IOException(sinkExp);
        }
    }

    @Override
    public void close() throws IOException {
        // Keeps the last failure, so if both closes fail, the network stream's error is the one
        // rethrown.
        Throwable exception = null;
        try {
            if (mLocalStream != null) {
                mLocalStream.close();
            }
        } catch (Throwable sinkExp) {
            exception = sinkExp;
        } finally {
            // Cleared even on failure, so a later read() skips this stream.
            mLocalStream = null;
        }

        try {
            if (mNetStream != null) {
                mNetStream.close();
            }
        } catch (Throwable sinkExp) {
            exception = sinkExp;
        } finally {
            mNetStream = null;
        }
        Callback callback = mCallbackWeakReference.get();
        if (null != callback) {
            // isCompleteData is true only if the reader reached the end of both sources; closing
            // early reports false.
            callback.onClose(mLocalStreamReadComplete && mNetStreamReadComplete, mOutputStream);
        }
        mOutputStream = null;
        // The error is rethrown only after the callback has run, so a failed close still reports.
        if (exception != null) {
            if (exception instanceof IOException) {
                throw (IOException) exception;
            } else {
                throw new IOException(exception);
            }
        }
    }
}
