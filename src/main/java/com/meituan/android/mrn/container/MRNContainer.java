package com.meituan.android.mrn.container;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.debug.module.MRNDebugPackage;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.update.UpdateManager;
import com.meituan.android.mrn.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.jarvis.Jarvis;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Shows one MRN page in an activity: the page's uri names the business (mrn_biz), the bundle entry
 * (mrn_entry, bundle {@code rn_<biz>_<entry>}) and the component (mrn_component). The container gets
 * an engine of the business with the app's package of native modules and view managers, runs the
 * bundle's JS in it (fetching a bundle not on disk from the update server) and starts the component in a root view.
 */
public class MRNContainer implements MRNPage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int nextContainerId = 1;

    public final int containerId = nextContainerId++;
    public final Activity activity;
    public boolean forceReload;
    public MRNEngine engine;
    public ReactRootView rootView;
    private Uri uri;

    public MRNContainer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    public static String getBundleName(String biz, String entry) {
        return "rn_" + biz + "_" + entry;
    }

    public void prepare() {
        uri = activity.getIntent().getData();
        List<ReactPackage> packages = Collections.<ReactPackage>singletonList(new MRNDebugPackage());
        engine = MRNEngineManager.getInstance().obtainEngine(uri.getQueryParameter("mrn_biz"), packages);
        engine.attach(containerId, this);
        engine.currentModuleName = uri.getQueryParameter("mrn_component");
        getReactContext().onHostResume(activity);
    }

    public ReactContext getReactContext() {
        return engine.reactInstanceManager.getCurrentReactContext();
    }

    /** Runs the page's bundle; one not on disk is first fetched from the update server, off the main thread. */
    public void load(Bundle savedInstanceState) {
        final String bundleName = getBundleName(uri.getQueryParameter("mrn_biz"), uri.getQueryParameter("mrn_entry"));
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(bundleName);
        if (bundle != null) {
            start(bundle);
            return;
        }
        showMessage("Loading bundle " + bundleName);
        Jarvis.newThread("mrn_fetch_bundle", new Runnable() {
            @Override
            public void run() {
                MRNBundle fetched = null;
                try {
                    fetched = UpdateManager.getInstance().download(bundleName, null);
                } catch (RuntimeException e) {
                    LogUtils.getInstance().log("ReactNativeJNI", "W", "fetch " + bundleName + ": " + e);
                }
                final MRNBundle loaded = fetched;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            start(loaded);
                        } else {
                            showError("Could not find bundle " + bundleName);
                        }
                    }
                });
            }
        }).start();
    }

    private void start(MRNBundle bundle) {
        if (activity.isDestroyed()) {
            return;
        }
        try {
            engine.loadBundle(bundle, forceReload);
        } catch (IOException e) {
            showError("Could not load bundle " + bundle.name + ": " + e.getMessage());
            return;
        }
        forceReload = false;
        Bundle props = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            props.putString(name, uri.getQueryParameter(name));
        }
        props.putInt("containerId", containerId);
        rootView = new ReactRootView(activity);
        rootView.setId(containerId);
        activity.setContentView(rootView);
        rootView.startReactApplication(engine.reactInstanceManager, engine.currentModuleName, props);
    }

    private void showMessage(String message) {
        TextView text = new TextView(activity);
        text.setText(message);
        activity.setContentView(text);
    }

    private void showError(String message) {
        LogUtils.getInstance().log("ReactNativeJNI", "E", message);
        showMessage(message);
    }

    public void detach() {
        ReactContext reactContext = getReactContext();
        if (reactContext != null && reactContext.getCurrentActivity() == activity) {
            reactContext.onHostPause();
            reactContext.onHostDestroy();
        }
        engine.detach(containerId);
        if (rootView != null && rootView.getParent() != null) {
            ((android.view.ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
