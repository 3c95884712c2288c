/*
 * Records 16 kHz mono 16-bit PCM audio into a file on a pool thread and reports the outcome
 * through IRecordCallback. startRecord, holding the instance lock, rejects a new request while a
 * recorder exists or one is pending, then hands a task to the KNBRuntime thread pool. That task
 * creates the recorder, writes samples until the running flag drops or MAX_DURATION is reached,
 * and reports completion or failure. stopRecord only sets interruptCode and clears running, so the
 * recording loop sees the change on its next pass and finishes the work itself. One shared
 * instance holds audioRecord, running, recordPending, file, duration and interruptCode for both
 * the caller threads and the recording thread.
 */
package com.dianping.titans.js.jshandler.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import androidx.annotation.NonNull;

import com.dianping.titans.utils.TitansReporter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.f;
import com.sankuai.meituan.android.knb.KNBRuntime;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 录音工具管理类，将audioRecord录音过程封装到当前类中,对外提供了iRecordCallback回调
 */
public class KNBAudioManager {
    public static final int SOURCE = 0;
    public static final int FREQUENCY = 16000;
    public static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Cap in milliseconds: 60000 is 60 seconds. The completion callback gets the duration in whole
     * seconds.
     */
    public static int MAX_DURATION = 60000;
    /**
     * Lower bound for readSize, which is used both as the buffer size passed to createAudioRecord
     * and as the length of the short sample array.
     */
    public static int DEFAULT_BUFFER_COUNT = 2048;


    /**
     * interruptCode is set to INTERCEPT_CODE_TITANS when recording begins, and stopRecord switches
     * it to INTERCEPT_CODE_BUSINESS. StartRecordJsHandler reports INTERCEPT_CODE_OUTER_EVENT
     * instead when it was paused.
     */
    public static final int INTERCEPT_CODE_BUSINESS = 0;//打断code 正常业务录音结束
    public static final int INTERCEPT_CODE_OUTER_EVENT = 1;//打断code 外部打断
    public static final int INTERCEPT_CODE_TITANS = 2;//打断code 容器内打断

    /**
     * Error codes passed to IRecordCallback.onFail.
     */
    public static final int ERROR_CODE_UNKOWN = 3250;
    public static final int ERROR_CODE_ALREADY_RECORD = 3251;
    public static final int ERROR_CODE_ILLEGAL_STATE = 3252;
    public static final int ERROR_CODE_ILLEGAL_STATE_STOP_RECORD = 3257;
    public static final int ERROR_CODE_RECORD_NO_INIT = 3258;
    public static final int ERROR_CODE_UNKOWN_STOP_RECORD = 3259;

    public f audioRecord;
    public int duration;
    public File file;
    public boolean running = false;
    public int interruptCode;
    /**
     * Covers the gap between startRecord returning and the pool task assigning audioRecord, so a
     * second startRecord in that window is still rejected.
     */
    private volatile boolean recordPending = false;

    interface IRecordCallback {
        void onStart();

        void onCompleted(File file, int interruptCode, int duration);

        void onFail(String msg, int errCode);
    }

    /**
     * Holder idiom: the instance is created when Holder is first loaded, and the JVM's class
     * initialization makes that creation happen only once.
     */
    public static KNBAudioManager getInstance() {
        return Holder.instance;
    }


    private KNBAudioManager() {
        duration = 0;
        running = false;
    }


    static class Holder {
        public static final KNBAudioManager instance = new KNBAudioManager();
    }


    /**
     * 开启录音，此过程终止时会回调callback,在首尾状态会有对应打印
     */
    public void startRecord(@NonNull IRecordCallback callback, @NonNull File file, String sceneToken) {
        synchronized (this) {
            // Either a live recorder or a queued task means a recording is in progress. The new
            // caller fails and the existing one is left untouched.
            if (audioRecord != null || recordPending) {
                callback.onFail("already recording", ERROR_CODE_ALREADY_RECORD);
                return;
            }
            recordPending = true;
            this.file = file;
            Runnable recordTask = makeRecordTask(sceneToken, callback);
            executeTask(recordTask);
        }
    }


    private Runnable makeRecordTask(String sceneToken, @NonNull IRecordCallback callback) {
        final IRecordCallback callback1 = callback;
        return new Runnable() {
            @Override
            public void run() {

                // getMinBufferSize returns bytes, or a negative error code. Both small and
                // negative results are raised to 2048; for example, a minimum of 1280 becomes
                // 2048.
                int readSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNEL, ENCODING);
                readSize = Math.max(readSize, DEFAULT_BUFFER_COUNT);
                try {
                    int version = Build.VERSION.SDK_INT;
                    audioRecord = Privacy.createAudioRecord(
                            sceneToken, SOURCE, FREQUENCY, CHANNEL,
                            ENCODING, readSize);
                    // After this point the audioRecord != null check guards against a second
                    // start, so the pending flag can be cleared.
                    recordPending = false;

                    // A failure to create the directory or the file throws, which the generic
                    // catch turns into ERROR_CODE_UNKOWN after deleting the file.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // This code stays unchanged unless stopRecord overwrites it, so a recording
                    // ended by MAX_DURATION also reports INTERCEPT_CODE_TITANS.
                    interruptCode = INTERCEPT_CODE_TITANS;
                    audioRecord.a();
                    log("startRecord begin,interruptCode:", interruptCode);
                    callback1.onStart();
                    // running is set only after onStart. A stopRecord call arriving before this
                    // line finds running false and gets ERROR_CODE_ILLEGAL_STATE_STOP_RECORD.
                    running = true;
                    long currentTimestamp;
                    try (FileOutputStream os = new FileOutputStream(file);
                         BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(os);
                         DataOutputStream dos = new DataOutputStream(bufferedOutputStream)) {
                        short[] buffer = new short[readSize];
                        currentTimestamp = System.currentTimeMillis();
                        while (running) {
                            log("startRecord while time:%d", System.currentTimeMillis() - currentTimestamp);
                            // When r is not positive, nothing is written and the loop simply reads
                            // again. DataOutputStream writes each sample as two big-endian bytes.
                            int r = audioRecord.a(buffer, 0, buffer.length);
                            if (r > 0) {
                                for (int i = 0; i < r; i++) {
                                    dos.writeShort(buffer[i]);
                                }
                                // Duration is wall-clock time since the loop began, not a sample
                                // count. With readSize 2048 at 16 kHz, each full read holds about
                                // 128 ms of audio.
                                duration = (int) (System.currentTimeMillis() - currentTimestamp);
                                if (duration >= MAX_DURATION) {
                                    dos.close();
                                    bufferedOutputStream.close();
                                    os.close();
                                    running = false;
                                }
                            }
                        }
                        log("startRecord will stop", null);
                        audioRecord.b();
                        audioRecord.c();
                        audioRecord = null;
                        // The duration is clamped, then converted to seconds with integer
                        // division. For example, 61234 ms becomes 60000 ms, which is reported as
                        // 60.
                        callback1.onCompleted(file, interruptCode, Math.min(duration, MAX_DURATION) / 1000);
                        log("startRecord onCompleted", null);
                    }
                } catch (IllegalStateException stateException) {
                    // IllegalStateException is caught before the general Exception because it is a
                    // subclass. Both paths reset the state, delete the partial file, then fail the
                    // callback.
                    releaseRecorder();
                    file.delete();
                    callback1.onFail(stateException.getMessage(), ERROR_CODE_ILLEGAL_STATE);
                    log("startRecord wrong state，errMsg=" + stateException.getLocalizedMessage(), null);

                } catch (Exception e) {
                    releaseRecorder();
                    file.delete();
                    callback1.onFail(e.getMessage(), ERROR_CODE_UNKOWN);
                    log("startRecord errMsg=" + e.getLocalizedMessage(), null);

                }
            }
        };

    }

    /**
     * Resets all three state fields so a later startRecord is accepted. An exception from c() is
     * swallowed so that the reset still happens.
     */
    private void releaseRecorder() {
        if (audioRecord != null) {
            try {
                audioRecord.c();
            } catch (Exception ignored) {
            }
            audioRecord = null;
        }
        running = false;
        recordPending = false;
    }

    /**
     * msg is formatted only when param is non-null. A message containing format specifiers but
     * passed a null param is logged verbatim.
     */
    public static void log(String msg, Object param) {
        if (param == null) {
            TitansReporter.webviewLog("KNBAudioManager", msg);
        } else {
            TitansReporter.webviewLog("KNBAudioManager", String.format(msg, param));
        }
    }

    /**
     * Does not touch the recorder directly: it only clears running, and the recording thread
     * reports onCompleted to the start callback. Here onStart means the stop was accepted. The
     * callback may be null.
     */
    public void stopRecord(IRecordCallback callback) {
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    log("stopRecord begin", null);
                    if (running) {
                        interruptCode = INTERCEPT_CODE_BUSINESS;
                        running = false;
                        log("stopRecord", null);
                        if (callback != null) {
                            callback.onStart();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("wrong state ", ERROR_CODE_ILLEGAL_STATE_STOP_RECORD);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFail(e.getLocalizedMessage(), ERROR_CODE_UNKOWN_STOP_RECORD);
                    }
                }

            } else {
                if (callback != null) {
                    callback.onFail("no init", ERROR_CODE_RECORD_NO_INIT);
                }

            }
        }
    }

    /**
     * Runs the recording loop off the caller's thread, so startRecord returns before any audio is
     * captured.
     */
    private void executeTask(Runnable recordTask) {
        KNBRuntime.getRuntime().executeOnThreadPool(recordTask);
    }
}
