package com.meituan.android.mrn.codecache;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.engine.MRNBundle;

import java.io.File;

/** Code cache files the JS engine writes per bundle, as {@code <name>_<version>.cache}. */
public class CodeCacheManager {
    private static final CodeCacheManager INSTANCE = new CodeCacheManager();
    public final Store cacheStore = new Store();

    public static CodeCacheManager getInstance() {
        return INSTANCE;
    }

    public File getCodeCacheFile(String bundleCompleteName) {
        return new File(new File(AppContextProvider.getContext().getCacheDir(), "mrn_codecache"), bundleCompleteName + ".cache");
    }

    public boolean hasCodeCache(MRNBundle bundle) {
        return cacheStore.findBundleEntity(bundle.getCompleteName()) != null;
    }

    public final class Store {
        public CodeCacheEntry findBundleEntity(String bundleCompleteName) {
            File file = getCodeCacheFile(bundleCompleteName);
            return file.isFile() ? new CodeCacheEntry(file.getAbsolutePath(), file.length()) : null;
        }
    }
}
