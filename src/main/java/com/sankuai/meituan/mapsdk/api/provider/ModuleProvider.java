/*
 * Factory for the SDK's pluggable modules: a native-library loader provider and an HTTP client
 * provider, both declared non-null.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import androidx.annotation.NonNull;

/**
 * maps-sdk module接口,sdk内部有实现类
 */

public interface ModuleProvider {

    @NonNull
    LibraryLoaderProvider createLibraryLoaderProvider();

    @NonNull
    HttpUtilProvider createHttpUtilProvider();
}
