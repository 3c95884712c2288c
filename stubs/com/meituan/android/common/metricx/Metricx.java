// Stand-in for Meituan's Metricx performance SDK entry (Metricx): gives this run's identifier.
package com.meituan.android.common.metricx;

import java.util.UUID;

public class Metricx {

    private static final Metricx INSTANCE = new Metricx();

    private final String identifier = UUID.randomUUID().toString();

    public static Metricx getInstance() {
        return INSTANCE;
    }

    /** Names this process's reports and dump files. */
    public String getIdentifier() {
        return identifier;
    }
}
