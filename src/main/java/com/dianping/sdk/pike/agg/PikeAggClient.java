package com.dianping.sdk.pike.agg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dianping.sdk.pike.JoinCallback;
import com.dianping.sdk.pike.PikeBaseClient;
import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.service.RawClient;

import java.util.concurrent.atomic.AtomicReference;

/** A Pike client in one aggregation room at a time: join, then receive the room's messages. */
public class PikeAggClient extends PikeBaseClient {

    public enum JoinState {
        Joining, Joined, Left
    }

    public interface AggMessageListener {
        void onMessage(String aggId, String message);
    }

    private final AtomicReference<JoinState> joinState = new AtomicReference<>(JoinState.Left);
    private volatile String aggId = "";
    private volatile PikeAggMessageBundle messageBundle;
    private volatile AggMessageListener listener;

    public PikeAggClient(Context context, PikeConfig config) {
        super(context, config);
    }

    public void joinAgg(String aggId, JoinCallback callback) {
        this.aggId = aggId;
        this.messageBundle = new PikeAggMessageBundle(aggId);
        joinState.set(JoinState.Joining);
        executor.execute(new PikeAggClientClosure(this, callback));
    }

    public void setMessageListener(AggMessageListener listener) {
        this.listener = listener;
    }

    public PikeAggMessageBundle getMessageBundle() {
        return messageBundle;
    }

    public JoinState getJoinState() {
        return joinState.get();
    }

    public static PikeConfig getConfig(PikeAggClient client) {
        return client.config;
    }

    public static String getAggId(PikeAggClient client) {
        return client.aggId;
    }

    public static RawClient getRawClient(PikeAggClient client) {
        return client.rawClient;
    }

    public static AtomicReference<JoinState> getJoinState(PikeAggClient client) {
        return client.joinState;
    }

    public static void setAggId(PikeAggClient client, String aggId) {
        client.aggId = aggId;
    }

    public static void setMessageBundle(PikeAggClient client, PikeAggMessageBundle bundle) {
        client.messageBundle = bundle;
    }

    public static void handleLeft(PikeAggClient client) {
        PikeLogger.log("PikeAggClient", "left the room, bizId: " + client.config.getBzId());
    }

    @Override
    public void onMessage(final String aggId, final String data) {
        PikeAggMessageBundle bundle = messageBundle;
        if (joinState.get() != JoinState.Joined || bundle == null || !bundle.aggId.equals(aggId)) {
            return;
        }
        bundle.messages.add(data);
        final AggMessageListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onMessage(aggId, data);
                }
            });
        }
    }
}
