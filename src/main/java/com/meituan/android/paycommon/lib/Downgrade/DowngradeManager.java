package com.meituan.android.paycommon.lib.Downgrade;

/**
 * Holds the pay configs that remote config (Horn) sends to change or turn down pay features.
 */
public class DowngradeManager {

    /** Whether the app runs against the production configs. */
    public static boolean isProduction = true;

    private static final DowngradeManager INSTANCE = new DowngradeManager();

    /** The UnionPay interconnection hosts, when remote config sets them. */
    public volatile InterconnectionHornConfigBean interconnectionConfig;

    public static DowngradeManager getInstance() {
        return INSTANCE;
    }
}
