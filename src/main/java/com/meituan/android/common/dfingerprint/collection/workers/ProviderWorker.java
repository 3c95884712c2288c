package com.meituan.android.common.dfingerprint.collection.workers;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;

/**
 * Null-tolerant wrapper: with no delegate, every getter returns "ret_null" instead of throwing.
 */
public class ProviderWorker implements DFPInfoProvider {

    private DFPInfoProvider worker = null;

    /**
     * A null argument leaves worker null, and the delegate cannot be set afterwards.
     */
    public ProviderWorker(DFPInfoProvider obj) {
        if (obj != null) {
            worker = obj;
        }
    }

    @Override
    public String getMagicNumber() {
        return worker == null ? "ret_null" : worker.getMagicNumber();
    }

    @Override
    public String getPushToken() {
        return worker == null ? "ret_null" : worker.getPushToken();
    }

    @Override
    public String getChannel() {
        return worker == null ? "ret_null" : worker.getChannel();
    }

    @Override
    public String getUUID() {
        return worker == null ? "ret_null" : worker.getUUID();
    }

    @Override
    public String source() {
        return worker == null ? "ret_null" : worker.source();
    }

    @Override
    public String business() {
        return worker == null ? "ret_null" : worker.business();
    }

    @Override
    public String dpid() {
        return worker == null ? "ret_null" : worker.dpid();
    }

    @Override
    public String optional() {
        return worker == null ? "ret_null" : worker.optional();
    }
}
