/*
 * Runnable that carries out one alias request for a PikeBaseClient. An add of an alias already
 * present in the client's alias cache is answered at once with a success notice and a log line.
 * Every other case goes through PikeBaseClient.updateAlias with the same callback. This includes
 * every non-add request, any cache miss, and any run while caching is switched off or the alias is
 * excluded.
 */
package com.dianping.sdk.pike;

import com.dianping.sdk.pike.service.CallbackNotifier;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;

public final class PikeBaseClientClosure7 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String alias;
    public final JoinCallback callback;
    public final PikeBaseClient client;
    /**
     * Direction passed to updateAlias; only true can be answered from the cache.
     */
    public final boolean add;

    public PikeBaseClientClosure7(PikeBaseClient pikeBaseClient, String str, boolean z, JoinCallback joinCallback) {
        this.client = pikeBaseClient;
        this.alias = str;
        this.add = z;
        this.callback = joinCallback;
    }

    @Override
    public final void run() {
        // Adds are served from the client-side alias cache unless caching is off or the alias is excluded
        if (!PikeCoreConfig.aliasCacheEnabled || PikeCoreConfig.aliasCacheExcludes.contains(this.alias)) {
            PikeBaseClient.updateAlias(this.client, this.alias, this.add, this.callback);
        } else if (this.add) {
            if (this.client.aliasCache.containsAlias(this.alias)) {
                // The alias is recorded under the client's bzId before success is reported, and no
                // updateAlias call is made on this path.
                this.client.aliasCache.addAliases(this.client.config.getBzId(), Collections.singletonList(this.alias));
                CallbackNotifier.getInstance().notifySuccess(this.callback, "add alias success");
                PikeLogger.log("PikeBaseClient", "add alias success in client cache, bizId: " + this.client.config.getBzId() + ", alias: " + this.alias);
                return;
            }
            // Cache miss: the add takes the full update path.
            PikeBaseClient.updateAlias(this.client, this.alias, true, this.callback);
        } else {
            PikeBaseClient.updateAlias(this.client, this.alias, false, this.callback);
        }
    }
}
