package com.sankuai.titans.widget;

/**
 * Stand-in for the Titans media widget's picker options; the picker screen reads the request code and count.
 */
public class PickerBuilder {
    public int requestCode;
    public int maxCount;

    public PickerBuilder mediaType(String mediaType) {
        return this;
    }

    public PickerBuilder source(String... sources) {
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
        return this;
    }

    public PickerBuilder accessToken(String accessToken) {
        return this;
    }
}
