/*
 * Keeps the process-wide ModuleProvider for native library loading and HTTP requests, starting
 * from a ModuleProviderImpl default. setModuleProvider swaps it and pushes the new provider's
 * library loader and HTTP provider into the static holders of LibraryLoader and HttpUtil.
 */
package com.sankuai.meituan.mapsdk.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.api.module.http.HttpUtil;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

public abstract class ModuleManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认是ModuleProviderImpl
     * 定制情况下，可以通过外部调用 {@link ModuleManager#setModuleProvider(ModuleProvider)}
     */
    public static final ModuleProvider DEFAULT = new ModuleProviderImpl();

    /**
     * Volatile, so a provider set on one thread is visible to readers on other threads.
     */
    public static volatile ModuleProvider moduleProvider = DEFAULT;

    /**
     * 设置动态库加载及网络请求的全局{moduleProvider}
     *
     * @param provider 指定动态库加载器及网络请求
     */
    public static void setModuleProvider(ModuleProvider provider) {
        Object[] objArr = {provider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "321dafd92a64af3b083f30c00a253baf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "321dafd92a64af3b083f30c00a253baf");
            return;
        }
        // Stored first because the next two lines read the field, not the parameter. A null
        // provider is stored and then throws NullPointerException on the next line.
        moduleProvider = provider;
        LibraryLoader.setLibraryLoader(moduleProvider.createLibraryLoaderProvider().getLibraryLoader());
        HttpUtil.setHttpUtilProvider(moduleProvider.createHttpUtilProvider());
    }
}
