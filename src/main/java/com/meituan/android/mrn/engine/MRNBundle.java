package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.utils.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * An installed bundle: a folder holding {@code meta.json} (name, version, biz, entry, bundleType,
 * manualStopLoading, dependencies) and the bundle's JS, {@code index.js}. A {@code .lock} file locks it.
 */
public class MRNBundle {
    public static final String META_FILE = "meta.json";
    public static final String JS_FILE = "index.js";

    public String name;
    public String version;
    public String biz;
    public String entry;
    public int bundleType;
    public boolean manualStopLoading;
    public List<MRNBundleDependency> dependencies = new ArrayList<>();
    public transient long timestamp;
    transient File location;

    public static class MRNBundleDependency {
        public String name;
        public String version;
    }

    static MRNBundle read(File dir) throws IOException {
        File meta = new File(dir, META_FILE);
        if (!meta.isFile() || !new File(dir, JS_FILE).isFile()) {
            throw new IOException("not an MRN bundle: " + META_FILE + " or " + JS_FILE + " missing");
        }
        MRNBundle bundle = JsonUtils.fromJson(new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8), MRNBundle.class);
        if (bundle == null || bundle.name == null || bundle.version == null) {
            throw new IOException("not an MRN bundle: no name or version in " + META_FILE);
        }
        if (bundle.dependencies == null) {
            bundle.dependencies = new ArrayList<>();
        }
        bundle.location = dir;
        bundle.timestamp = meta.lastModified();
        return bundle;
    }

    File lockFile() {
        return new File(location, ".lock");
    }

    public boolean isLocked() {
        return lockFile().exists();
    }

    public String getBundlePath() {
        return new File(location, JS_FILE).getAbsolutePath();
    }

    public String getCompleteName() {
        return name + "_" + version;
    }

    public InputStream getJSFileInputStream() throws IOException {
        return new FileInputStream(getBundlePath());
    }
}
