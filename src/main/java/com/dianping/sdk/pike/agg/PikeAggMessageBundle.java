package com.dianping.sdk.pike.agg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The messages received in the room joined now. */
public class PikeAggMessageBundle {
    public final String aggId;
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public PikeAggMessageBundle(String aggId) {
        this.aggId = aggId;
    }
}
