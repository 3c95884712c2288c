package com.meituan.android.yoda.plugins;

import com.meituan.android.yoda.YodaFaceDetectionResponseListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the app plugs into Yoda: the listeners of face detection failures.
 */
public final class YodaPlugins {

    private static final YodaPlugins INSTANCE = new YodaPlugins();

    public final List<YodaFaceDetectionResponseListener> faceDetectionListeners = new CopyOnWriteArrayList<>();

    public static YodaPlugins getInstance() {
        return INSTANCE;
    }
}
