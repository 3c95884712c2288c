package com.sankuai.meituan.retrofit2;

/**
 * How a request is cached: under its own key (instead of its URL), valid for validMillisTime after saving.
 */
public final class CacheOrigin {
    public static final long DEFAULT_EXPIRES_MILLIS_TIME = 0L;

    private final String key;
    private final long validMillisTime;
    private final long expiresMillisTime;

    public CacheOrigin(String key, long validMillisTime, long expiresMillisTime) {
        this.key = key;
        this.validMillisTime = validMillisTime;
        this.expiresMillisTime = expiresMillisTime;
    }

    public String key() {
        return key;
    }

    public long validMillisTime() {
        return validMillisTime;
    }

    public long expiresMillisTime() {
        return expiresMillisTime;
    }
}
