package com.meituan.android.mrn;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.debug.MRNDevLoadActivity;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.singleton.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Starts MRN pages under Robolectric and calls their native modules as JS would. */
public final class MRNTestHost {
    private MRNTestHost() {
    }

    public static Application init() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        return app;
    }

    /** A bundle zip as the update server hands it: meta.json and index.js. */
    public static File bundleZip(String name, String version, String js) throws IOException {
        File zip = File.createTempFile(name + "_" + version, ".zip", RuntimeEnvironment.getApplication().getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("meta.json"));
            out.write(("{\"name\":\"" + name + "\",\"version\":\"" + version + "\",\"biz\":\"mrn\",\"entry\":\"mrn-debug\",\"bundleType\":1,"
                    + "\"dependencies\":[{\"name\":\"rn_mrn_base\",\"version\":\"1.0.0\"}]}").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("index.js"));
            out.write(js.getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    /** Starts the dev container with {@code data} (none: its debug entry), as the launcher does. */
    public static MRNDevLoadActivity start(Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevLoadActivity.class).setData(data);
        return Robolectric.buildActivity(MRNDevLoadActivity.class, intent).setup().get();
    }

    /** The dev container on its debug entry, installed first (so that nothing is fetched). */
    public static MRNDevLoadActivity startDebugPage() throws IOException {
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(bundleZip("rn_mrn_mrn-debug", "1.2.0", "var app;")));
        return start(null);
    }

    public static CatalystInstanceImpl catalyst(MRNBaseActivity activity) {
        return (CatalystInstanceImpl) activity.getContainer().getReactContext().getCatalystInstance();
    }

    /** {@code NativeModules.<module>.<method>(args)} from JS; the promise once settled. */
    public static PromiseImpl call(MRNBaseActivity activity, String module, String method, Object... args) throws InterruptedException {
        return ((PromiseImpl) catalyst(activity).invoke(module, method, args)).await(10);
    }
}
