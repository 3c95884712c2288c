package com.dianping.sdk.pike;

import android.content.Context;

import com.dianping.sdk.pike.service.CallbackNotifier;
import com.dianping.sdk.pike.service.RawClient;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Collections;
import java.util.concurrent.Executor;

/** A Pike client of one business: its connection, its aliases, and the thread its work runs on. */
public class PikeBaseClient implements RawClient.MessageListener {
    public final PikeConfig config;
    public final AliasCache aliasCache = new AliasCache();
    protected final RawClient rawClient;
    protected final Executor executor = Jarvis.newSingleThreadExecutor("pike");

    public PikeBaseClient(Context context, PikeConfig config) {
        PikeCoreConfig.init(context);
        this.config = config;
        this.rawClient = new RawClient(this);
    }

    public void addAlias(String alias, JoinCallback callback) {
        executor.execute(new PikeBaseClientClosure7(this, alias, true, callback));
    }

    public void removeAlias(String alias, JoinCallback callback) {
        executor.execute(new PikeBaseClientClosure7(this, alias, false, callback));
    }

    /** Adds or removes the alias on the server; what the server confirms goes into the cache. */
    static void updateAlias(final PikeBaseClient client, final String alias, final boolean add, final JoinCallback callback) {
        client.rawClient.alias(client.config.getBzId(), alias, add, new JoinCallback() {
            @Override
            public void onJoined(int code, String msg) {
                if (code == 0 && add) {
                    client.aliasCache.addAliases(client.config.getBzId(), Collections.singletonList(alias));
                } else if (code == 0) {
                    client.aliasCache.removeAlias(alias);
                }
                CallbackNotifier.getInstance().notifyJoined(callback, code, msg);
            }

            @Override
            public void onLeft(String msg) {
                CallbackNotifier.getInstance().notifyLeft(callback, msg);
            }
        });
    }

    @Override
    public void onMessage(String aggId, String data) {
    }
}
