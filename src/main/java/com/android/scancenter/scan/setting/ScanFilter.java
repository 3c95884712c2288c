package com.android.scancenter.scan.setting;

import java.util.UUID;

/** Which devices a scan reports (those advertising one of {@code serviceUuids}; all when empty) and for how long (ms). */
public final class ScanFilter {
    public final UUID[] serviceUuids;
    public final int scanPeriod;

    private ScanFilter(UUID[] serviceUuids, int scanPeriod) {
        this.serviceUuids = serviceUuids;
        this.scanPeriod = scanPeriod;
    }

    public static final class Builder {
        public UUID[] serviceUuids = new UUID[0];
        private int scanPeriod = 10000;

        public Builder setScanPeriod(int scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(serviceUuids, scanPeriod);
        }
    }
}
