/*
 * Handles join results for one PikeAggClientClosure task. It updates the owning client's join
 * state first and forwards to the caller's callback only when that callback is not null.
 */
package com.dianping.sdk.pike.agg;

import com.dianping.sdk.pike.JoinCallback;
import com.meituan.robust.ChangeQuickRedirect;

public final class PikeAggJoinCallback implements JoinCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PikeAggClientClosure task;

    public PikeAggJoinCallback(PikeAggClientClosure pikeAggJoinTask) {
        this.task = pikeAggJoinTask;
    }

    @Override
    public final void onJoined(int i, String str) {
        // State is set to Joined before the caller hears of it, so the caller's onJoined sees it
        // already set.
        PikeAggClient.getJoinState(this.task.client).set(PikeAggClient.JoinState.Joined);
        if (this.task.callback != null) {
            this.task.callback.onJoined(i, str);
        }
    }

    @Override
    public final void onLeft(String str) {
        PikeAggClient.getJoinState(this.task.client).set(PikeAggClient.JoinState.Left);
        // On leave the aggId is cleared to an empty string and the message bundle dropped before
        // handleLeft and the caller's onLeft run, so both see a client already reset.
        PikeAggClient.setAggId(this.task.client, "");
        PikeAggClient.setMessageBundle(this.task.client, (PikeAggMessageBundle) null);
        PikeAggClient.handleLeft(this.task.client);
        if (this.task.callback != null) {
            this.task.callback.onLeft(str);
        }
    }
}
