/*
 * Collects the items of one Rx stream into a shared MergedResponse and hands that object to a
 * ResponseCallback once the stream ends. onNext sorts each item into result1 when it is a
 * ResponseData or into result2 when it is an APIResponse. onCompleted and onError both pass the
 * same result to onSuccess. The callback and result fields must be set before items arrive.
 * onDestroy, run on ON_DESTROY of the Lifecycle this object observes, clears the callback and
 * unsubscribes so later events deliver nothing.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.response.MergedResponse;
import com.meituan.sankuai.map.unity.lib.network.response.ResponseData;

import rx.Subscriber;

public class GuessMergeHttpSubscriber extends Subscriber<Object> implements LifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ResponseCallback<MergedResponse> callback;
    public MergedResponse result;

    @Override
    public void onNext(Object t) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; every method here with such a
        // check follows this pattern.
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "1fadf7ed1a3342110b24e76dc56f67da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "1fadf7ed1a3342110b24e76dc56f67da");
            return;
        }
        // Items are merged only while a callback is attached, so after onDestroy incoming items
        // are dropped.
        if (this.callback != null) {
            reflex(result, t);
        }
    }

    // Stores the partial response into the merged result according to its type.
    private void reflex(final MergedResponse o, final Object t) {

        if (PatchProxy.isSupport(new Object[]{o, t}, this, changeQuickRedirect, false, "2e8cc730587b0dbee6998c28f220666c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o, t}, this, changeQuickRedirect, false, "2e8cc730587b0dbee6998c28f220666c");
            return;
        }

        // The two checks are independent: an item matching both types fills both fields, a later
        // item of the same type replaces the earlier one, and null or other types change nothing.
        if (t != null && t instanceof ResponseData) {
            o.result1 = (ResponseData) t;
        }
        if (t != null && t instanceof APIResponse) {
            o.result2 = (APIResponse) t;
        }
    }

    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fed271a97d205a7d167adafb3fa5b0e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fed271a97d205a7d167adafb3fa5b0e2");
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {

        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "27f5b0c667b93042327204842784059d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "27f5b0c667b93042327204842784059d");
            return;
        }
        // Whatever was merged so far is still delivered as a success.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9efcb48e9d18ad600a7d5c9d1aa047f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9efcb48e9d18ad600a7d5c9d1aa047f3");
            return;
        }
        // Clearing the callback first means any event still in flight skips delivery even before
        // unsubscribe takes effect.
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

}
