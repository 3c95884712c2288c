/*
 * Supplies a LibraryLoader; LibraryLoader's static DEFAULT comes from one of these at class
 * initialization.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;

/**
 * maps-sdk so库加载的module
 */

public interface LibraryLoaderProvider {

    LibraryLoader getLibraryLoader();
}
