package com.meituan.grocery.homepage.shoppingcart.utils;

import java.util.HashMap;
import java.util.Map;

/** The fields of one cart analytics event, put one by one. */
public class TrackBuilder {

    public final Map<String, Object> params = new HashMap<>();

    public static TrackBuilder create() {
        return new TrackBuilder();
    }

    public TrackBuilder put(String name, Object value) {
        params.put(name, value);
        return this;
    }
}
