// Stand-in for Meituan's Kitefly log record (kitefly.Log and its Builder), the record Babel reports.
package com.meituan.android.common.kitefly;

import java.util.Map;

public class Log {
    public final String tag;
    public final String details;
    public final double value;
    public final Map<String, Object> optional;
    /** Whether the record also goes to the general channel. */
    public final boolean generalChannelStatus;

    Log(Builder builder) {
        tag = builder.tag;
        details = builder.details;
        value = builder.value;
        optional = builder.optional;
        generalChannelStatus = builder.generalChannelStatus;
    }

    @Override
    public String toString() {
        return tag + " " + value + " " + details + " " + optional;
    }

    public static class Builder {
        private final String details;
        private String tag;
        private double value;
        private Map<String, Object> optional;
        private boolean generalChannelStatus;

        public Builder(String details) {
            this.details = details;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder value(double value) {
            this.value = value;
            return this;
        }

        public Builder optional(Map<String, Object> optional) {
            this.optional = optional;
            return this;
        }

        public Builder generalChannelStatus(boolean generalChannelStatus) {
            this.generalChannelStatus = generalChannelStatus;
            return this;
        }

        public Log build() {
            return new Log(this);
        }
    }
}
