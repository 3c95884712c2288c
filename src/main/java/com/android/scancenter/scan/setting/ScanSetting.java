/*
 * Describes one BLE scan request: its mode, callback, name and options, plus a filter, duplicate
 * rule, container id and power level. Instances come only from Builder.build, which fills in
 * defaults for anything left unset. Default options come from ScanOptions.Builder: enabled, RSSI
 * threshold 50, dedupe on and a 6-second timeout. The default filter comes from
 * ScanFilter.Builder, and the default DuplicateFilter has filterDuplicates set to true. equals and
 * hashCode look only at scanMode, scanCallback, name and options.
 */
package com.android.scancenter.scan.setting;

import androidx.annotation.NonNull;

import com.android.scancenter.scan.callback.ScanCallback;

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

    /** The scan's filter, its duplicate rule, the container that asked for it and its power level (1 balanced, 2 high). */
    public ScanFilter filter;
    public DuplicateFilter duplicateFilter;
    public String containerId;
    public int powerLevel;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceConnectMode {
    }

    /**
     * Private, so construction goes through Builder.build, which sets the remaining public fields
     * right after this call.
     */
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

            /**
             * dedupe and timeoutSeconds are private in the Builder and have no setters, so built
             * options always carry dedupe true and a 6-second timeout.
             */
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
            // Only this factory, outside the package, changes the RSSI threshold from its default
            // of 50.
            ScanOptions.Builder builder = new ScanOptions.Builder();
            builder.enabled = true;
            builder.rssiThreshold = threshold;
            return builder.build();
        }

    }

    /** Whether a device already reported by this scan is reported again. */
    public static final class DuplicateFilter {
        public boolean filterDuplicates;

        public static final class Builder {
            public boolean filterDuplicates = true;

            public DuplicateFilter build() {
                DuplicateFilter filter = new DuplicateFilter();
                filter.filterDuplicates = filterDuplicates;
                return filter;
            }
        }
    }

    public final static class Builder {

        public String name = "default";

        /**
         * Builder defaults are name "default", mode 2 and power level 1.
         */
        public int mode = 2;

        ScanCallback callback;

        public ScanOptions options;

        public ScanFilter filter;

        public DuplicateFilter duplicateFilter;

        public String containerId;

        public int powerLevel = 1;

        /**
         * Leaves filter null, and build then supplies the default ScanFilter.
         */
        public Builder(@NonNull ScanCallback callback) {
            this.callback = callback;
        }

        /**
         * Leaves callback null, so the built setting has a null scanCallback; equals and hashCode
         * allow for that.
         */
        public Builder(@NonNull ScanFilter filter) {
            this.filter = filter;
        }

        public final ScanSetting build() {
            // The default is stored back into the builder, so later builds from the same builder
            // share one ScanOptions instance.
            if (options == null) {
                options = new ScanOptions.Builder().build();
            }

            ScanSetting setting = new ScanSetting(mode, callback, name, options);
            // A filter or duplicate rule left unset is replaced here, so the built setting never
            // holds null for either.
            setting.filter = filter != null ? filter : new ScanFilter.Builder().build();
            setting.duplicateFilter = duplicateFilter != null ? duplicateFilter : new DuplicateFilter.Builder().build();
            setting.containerId = containerId;
            setting.powerLevel = powerLevel;
            return setting;
        }

    }


    @Override
    public final boolean equals(Object o) {
        // A null or different-class argument returns false before the identity check.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }
        ScanSetting setting = (ScanSetting) o;

        // ScanOptions does not override equals, so options match only when both settings hold the
        // same instance; two settings from separate default builders are unequal.
        return (this.scanMode == setting.scanMode) && (this.scanCallback == null ? setting.scanCallback == null : this.scanCallback.equals(setting.scanCallback)) && this.name.equals(setting.name) && this.options.equals(setting.options);

    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields equals compares; scanMode is boxed to fit the array.
        return Arrays.hashCode(new Object[]{this.scanMode, this.scanCallback, this.name, this.options});
    }
}
