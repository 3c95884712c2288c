/*
 * Runnable that builds a join packet for a PikeAggClient from its config's bzId and its current
 * aggId, sets type 0, and hands it to the client's RawClient. Replies go to a PikeAggJoinCallback
 * that holds this task. Through it the callback can update the client and reach the caller's
 * callback.
 */
package com.dianping.sdk.pike.agg;

import com.dianping.sdk.pike.JoinCallback;
import com.dianping.sdk.pike.packet.JoinPacket;
import com.dianping.sdk.pike.service.RawClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PikeAggClientClosure implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caller's callback; it may be null, and PikeAggJoinCallback checks it before forwarding.
     */
    public final JoinCallback callback;
    public final PikeAggClient client;

    public PikeAggClientClosure(PikeAggClient pikeAggClient, JoinCallback joinCallback) {
        this.client = pikeAggClient;
        this.callback = joinCallback;
    }

    @Override
    public final void run() {
        JoinPacket joinPacket = new JoinPacket();
        joinPacket.bzId = PikeAggClient.getConfig(this.client).getBzId();
        joinPacket.aggId = PikeAggClient.getAggId(this.client);
        joinPacket.type = 0;
        // The callback takes this task rather than the bare callback, so it can also reach the
        // client fields.
        PikeAggJoinCallback pikeAggJoinCallback = new PikeAggJoinCallback(this);
        RawClient e = PikeAggClient.getRawClient(this.client);
        Object[] objArr = {joinPacket, pikeAggJoinCallback};
        ChangeQuickRedirect changeQuickRedirect2 = RawClient.changeQuickRedirect;
        // If a patch is registered for join, the dispatch runs in place of e.join, so the packet
        // is sent by only one of the two routes.
        if (PatchProxy.isSupport(objArr, e, changeQuickRedirect2, 6078775158654676326L)) {
            PatchProxy.accessDispatch(objArr, e, changeQuickRedirect2, 6078775158654676326L);
        } else {
            e.join(joinPacket, pikeAggJoinCallback);
        }
    }
}
