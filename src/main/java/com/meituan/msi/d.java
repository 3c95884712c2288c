package com.meituan.msi;

import com.google.gson.JsonObject;
import com.meituan.msi.dispatcher.ApiDispatcher;

/** Sends an MSI event from native code to the mini-program containers. */
public final class d {
    private d() {
    }

    /** Sends event {@code name} of {@code scope} with {@code data} to every open container ({@code toAll}) . */
    public static void a(String name, String scope, JsonObject data, boolean toAll) {
        ApiDispatcher.dispatchToAll(name, scope, data);
    }
}
