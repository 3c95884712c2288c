package com.android.scancenter.scan.setting;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public final class ScanSetting {

    public final String name;

    public final int scanMode;

    public final ScanCallback scanCallback;

    public final ScanOptions options;

    @NonNull
    public String tag;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceConnectMode {
    }

    private ScanSetting(int scanMode, ScanCallback callback, String name, ScanOptions options) {
        this.tag = "lib-blescan";
        this.scanMode = scanMode;
        this.scanCallback = callback;
        this.name = name;
        this.options = options;
    }

    public static final class ScanOptions {

        public boolean enabled;

        public int rssiThreshold;

        public boolean dedupe;


        public int timeoutSeconds;

        private ScanOptions() {
        }

        public static final class Builder {

            boolean enabled = true;

            int rssiThreshold = 50;

            private boolean dedupe = true;

            private int timeoutSeconds = 6;

            public final ScanOptions build() {
                ScanOptions options = new ScanOptions();
                options.timeoutSeconds = this.timeoutSeconds;
                options.dedupe = this.dedupe;
                options.enabled = this.enabled;
                options.rssiThreshold = this.rssiThreshold;
                return options;
            }
        }

        /**
         * @param enable    ignored, the options are always enabled
         * @param threshold the RSSI threshold
         */
        @Deprecated
        public static ScanOptions create(boolean enable, int threshold) {
            ScanOptions.Builder builder = new ScanOptions.Builder();
            builder.enabled = true;
            builder.rssiThreshold = threshold;
            return builder.build();
        }

    }

    public final static class Builder {

        public String name = "default";

        public int mode = 2;

        ScanCallback callback;

        public ScanOptions options;

        public Builder(@NonNull ScanCallback callback) {
            this.callback = callback;
        }

        public final ScanSetting build() {
            if (options == null) {
                options = new ScanOptions.Builder().build();
            }

            return new ScanSetting(mode, callback, name, options);
        }

    }


    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }
        ScanSetting setting = (ScanSetting) o;

        return (this.scanMode == setting.scanMode) && this.scanCallback.equals(setting.scanCallback) && this.name.equals(setting.name) && this.options.equals(setting.options);

    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.scanMode, this.scanCallback, this.name, this.options});
    }
}
