package com.meituan.android.common.dfingerprint.store;

import android.content.Context;

/** The ids the guard keeps: DFP id, local id, xid, and named values. */
public class SyncStoreManager extends BaseSharedPref {

    public static class IdValue {
        public final String id;

        IdValue(String id) {
            this.id = id;
        }
    }

    public SyncStoreManager(Context context) {
        super(context, "sec_dfp_ids");
    }

    public IdValue getXid() {
        return new IdValue(getString("xid"));
    }

    public void setXid(String xid) {
        putString("xid", xid);
    }

    public String getValue(String key) {
        return getString("value_" + key);
    }

    public void saveValue(String key, String value) {
        putString("value_" + key, value);
    }

    public String getLocalDFPId() {
        return getString("local_dfp_id");
    }

    public void setLocalDFPId(String id) {
        putString("local_dfp_id", id);
    }

    public String getLocalId() {
        return getString("local_id");
    }

    public void setLocalId(String id) {
        putString("local_id", id);
    }
}
