/*
 * Factory that hands out the map SDK's HTTP provider and native library loader provider. Each call
 * builds a new RenderHttpManager or LibraryLoaderProviderImpl, unless a PatchProxy dispatch
 * returns a replacement object first.
 */
package com.sankuai.meituan.mapsdk.api.module;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.module.http.RenderHttpManager;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoaderProviderImpl;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

public class ModuleProviderImpl implements ModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public HttpUtilProvider createHttpUtilProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ModuleProviderImpl.changeQuickRedirect;
        // When PatchProxy supports a redirect for this method, its dispatched object is returned
        // and no RenderHttpManager is created.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81f819ecf5112e808ff7a1f17b2e9a16", 4611686018427387904L)) {
            return (HttpUtilProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81f819ecf5112e808ff7a1f17b2e9a16");
        }
        // A fresh instance is made on every call and nothing is cached, so a caller that wants one
        // shared client must keep the returned object itself.
        return new RenderHttpManager();
    }

    @NonNull
    @Override
    public LibraryLoaderProvider createLibraryLoaderProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ModuleProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "666dace75c2efea559a6c934ac7d658f", 4611686018427387904L)) {
            return (LibraryLoaderProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "666dace75c2efea559a6c934ac7d658f");
        }
        // Same pattern as above: a new loader on each call, with no shared instance kept here.
        return new LibraryLoaderProviderImpl();
    }

}
