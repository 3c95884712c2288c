package com.sankuai.meituan.mapsdk.api.module.loader;

import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;

/**
 * 默认的 so 加载：System.loadLibrary，失败时抛出的 UnsatisfiedLinkError 由 LibraryLoader.load() 处理
 */
public class LibraryLoaderProviderImpl implements LibraryLoaderProvider {

    @Override
    public LibraryLoader getLibraryLoader() {
        return new LibraryLoader() {
            @Override
            public boolean load(String libName) {
                System.loadLibrary(libName);
                return true;
            }
        };
    }
}
