package com.dianping.sdk.pike;

/** A Pike client's business id. */
public class PikeConfig {
    private final String bzId;

    public PikeConfig(String bzId) {
        this.bzId = bzId;
    }

    public String getBzId() {
        return bzId;
    }
}
