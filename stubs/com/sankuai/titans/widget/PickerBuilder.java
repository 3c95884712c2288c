package com.sankuai.titans.widget;

/**
 * Stand-in for the Titans media widget's picker options (media type, sources, request code, count, size).
 */
public class PickerBuilder {
    public String mediaType;
    public String[] sources;
    public int requestCode;
    public int maxCount;
    public long maxFileSize;
    public String accessToken;

    public PickerBuilder mediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PickerBuilder source(String... sources) {
        this.sources = sources;
        return this;
    }

    public PickerBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PickerBuilder maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PickerBuilder maxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public PickerBuilder accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
