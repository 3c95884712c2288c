/*
 * Writes heap dumps into an app storage folder and uploads them in the background, gated by a
 * remotely configured switch. start installs the listener that sets the switch and schedules an
 * upload pass. dumpHprofData checks both gates, names a new archive, dumps it and schedules
 * another pass; uploaded archives are renamed so later passes skip them.
 */
package com.meituan.android.common.metricx.tailor;

import android.os.Debug;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.Metricx;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.StorageUtils;
import com.meituan.shadowsong.mss.MssUploader;
import com.meituan.shadowsong.mss.UploadCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.FileOperations;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class Tailor {
    public final ExecutorService mTailorService = Jarvis.newCachedThreadPool("metrix_tailor");
    public volatile boolean mSoLoaded;
    // 总开关
    public boolean mEnable;
    /**
     * Name of the newest archive attempted; null until the first dump passes both gates, and
     * getHprofPath depends on it.
     */
    public String mOOMHprofFileName;

    public static native void nClose();

    public native static void nOpen(String path, boolean open);

    public static Tailor getInstance() {
        return Tailor.InstanceHolder.getInstance2();
    }

    /**
     * Retries loading on each call until one succeeds; any Throwable, such as a link error, is
     * caught, so a missing library only disables dumping.
     */
    synchronized private boolean ensureSoLoad() {
        if (!mSoLoaded) {
            try {
                System.loadLibrary("metricx_tailor");
                mSoLoaded = true;
            } catch (Throwable t) {
                t.printStackTrace();
                mSoLoaded = false;
            }
        }

        return mSoLoaded;
    }

    public void start() {
        Horn.register("metricx_tailor", new HornCallback() {
            @Override
            public final void onChanged(boolean b, String value) {
                // Only a reported change with a non-empty value is applied; invalid JSON keeps the
                // previous switch, and a missing key turns dumping off.
                if (b && !TextUtils.isEmpty(value)) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);

                        mEnable = jsonObject.optBoolean("enable", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs regardless of the switch, so archives left from an earlier session are still sent.
        uploadZips();
    }

    private void uploadZips() {
        mTailorService.execute(new Runnable() {
            @Override
            public final void run() {
                File dir = tailorDir();
                if (!dir.exists())
                    return;
                File[] files = dir.listFiles();
                if (files == null) return;
                for (final File file : files) {
                    // Renamed .zip.bak files fail this test; files whose upload fails keep their
                    // name and are retried on the next pass.
                    if (file.getName().endsWith(".zip")) {
                        MssUploader.Holder.INSTANCE.upload(file, new UploadCallback() {
                            @Override
                            public final void onSuccess() {
                                HashMap<String, Object> optional = new HashMap<>();
                                optional.put("zip", file.getName());
                                optional.put("tailorVersion", 1);
                                BabelLogger.log(new Log.Builder("")
                                        .tag("metricx_tailor_hprof")
                                        .generalChannelStatus(true)
                                        .optional(optional)
                                        .build());
                                // After logging, the archive is renamed, for example
                                // tailor_a_5_v1.zip to tailor_a_5_v1.zip.bak in the same folder.
                                Logger.getInstance().log("Hprof Upload Success");
                                // 上传成功后改名为 .zip.bak，避免重复上传
                                FileOperations.move(file.getAbsolutePath(),
                                        new File(dir, file.getName().replace(".zip", ".zip.bak")).getAbsolutePath());
                            }

                            @Override
                            public final void onFailure() { }
                        });
                    }
                }
            }
        });
    }

    private File tailorDir() {
        return StorageUtils.getDir(ContextProvider.getInstance().getContext(), "tailor");
    }

    /**
     * Does nothing unless the remote switch is on and the native library loads; synchronized, so
     * concurrent dumps do not overlap.
     */
    synchronized public void dumpHprofData() {
        if (!mEnable)
            return;
        if (!ensureSoLoad())
            return;
        // Example: identifier abc at time 1700 gives tailor_abc_1700_v1.zip; the .zip ending lets
        // the upload pass pick it up.
        mOOMHprofFileName = "tailor_" + Metricx.getInstance().getIdentifier() + "_" + System.currentTimeMillis() + "_v1.zip";
        File dir = tailorDir();
        if (!dir.exists())
            dir.mkdirs();
        File hprofFile = new File(dir, mOOMHprofFileName);
        try {
            dumpHprofData(hprofFile.getAbsolutePath(), true);
            uploadZips();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getHprofPath() {
        // Returns null until a dump has been attempted; afterwards the fixed remote prefix plus
        // the latest archive name.
        if (mOOMHprofFileName == null) {
            return null;
        }
        return "https://s3.storage.example/v1/YOUR_MSS_BUCKET/simple-perf/" + mOOMHprofFileName;
    }

    /**
     * Brackets the platform heap dump with the native open and close calls; reentrant locking lets
     * the public dump method call this while holding the same monitor.
     */
    synchronized private void dumpHprofData(String path, boolean doSample) throws IOException {
        nOpen(path, doSample);
        Debug.dumpHprofData(path);
        nClose();
    }

    /**
     * The JVM creates INSTANCE when this holder class is first used, so one shared Tailor is built
     * lazily without explicit locking.
     */
    final static class InstanceHolder {
        public final static Tailor INSTANCE = new Tailor();

        public static Tailor getInstance2() {
            return INSTANCE;
        }
    }
}
