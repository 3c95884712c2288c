/*
 * Process-wide store for cashier router config strings with two independent tiers: an in-memory
 * map on a lazily created singleton, and a named persistent storage reached through static
 * methods. Nothing links the tiers, so saveMemory never writes to disk and saveDisk never fills
 * the map; callers choose which tier to read. Each method with a PatchProxy guard hands the call
 * to PatchProxy.accessDispatch and skips its own body when isSupport returns true.
 */
package com.meituan.android.paycommon.lib.config;

import com.meituan.android.paybase.utils.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ServerlessCashierRouterConfigManager {
    public final static String STORAGE_NAME = "finance_pay_cashier_router_storage_name";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain HashMap with no locking, so concurrent saveMemory calls from several threads are not
     * coordinated; saving a repeated key overwrites the earlier value.
     */
    public final HashMap<String, String> mConfigMap = new HashMap<>();
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ServerlessCashierRouterConfigManager mServerlessCashierRouterConfigManager;

    public static ServerlessCashierRouterConfigManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ca02c1172ef24cc68f05e68eaaa1b8c", 4611686018427387904L)) {
            return (ServerlessCashierRouterConfigManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ca02c1172ef24cc68f05e68eaaa1b8c");
        } else {
            // Checked once without the lock for the common path, then again inside it, so two
            // racing first callers create only one instance.
            if (null == mServerlessCashierRouterConfigManager) {
                synchronized (ServerlessCashierRouterConfigManager.class) {
                    if (null == mServerlessCashierRouterConfigManager) {
                        mServerlessCashierRouterConfigManager = new ServerlessCashierRouterConfigManager();
                    }
                }
            }
            return mServerlessCashierRouterConfigManager;
        }
    }

    public final void saveMemory(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "8cc4e82e689ef47e855bb14d5406f1c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "8cc4e82e689ef47e855bb14d5406f1c3");
            return;
        }
        mConfigMap.put(key, value);
    }

    public final String readFromMemory(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "b2453f00a5c4c31ed32cd3251f3b9cc6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "b2453f00a5c4c31ed32cd3251f3b9cc6");
        } else {
            // Null when the key was never saved or the map has been cleared.
            return mConfigMap.get(key);
        }
    }

    public final void clearMemoryCache() {
        // Empties only the map; values written with saveDisk stay.
        mConfigMap.clear();
    }

    public static void saveDisk(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, "cb640adfb9525af19677b8681be21ec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, "cb640adfb9525af19677b8681be21ec7");
            return;
        }
        StorageUtils.getStorage(STORAGE_NAME).putString(key, value);
    }

    public static String readFromDisk(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "6a7d1a530b5eed025de75db98a62dbac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "6a7d1a530b5eed025de75db98a62dbac");
        } else {
            // A missing key reads as the empty string, so an empty stored value and an absent one
            // look the same.
            return StorageUtils.getStorage(STORAGE_NAME).getString(key, "");
        }
    }
}
