package com.meituan.android.common.dfingerprint.impl;

import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.network.MResponse;
import com.meituan.android.common.dfingerprint.network.NetWorkUtils;
import com.meituan.android.common.dfingerprint.store.SyncStoreManager;
import com.meituan.android.common.mtguard.Code;
import com.meituan.android.common.mtguard.MTGuard;
import com.sankuai.android.jarvis.Jarvis;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The xid: the server's id for this device's DFP id, kept once fetched. The server is the one that the
 * setting {@code youxuan.api.host} names, at {@value #PATH}.
 */
public class XidCollector {
    static final String PATH = "/v1/xid";

    private final DFPManager mManager;
    private final DFPIdCallBack mCallBack;

    public XidCollector(DFPManager manager, DFPIdCallBack callBack) {
        mManager = manager;
        mCallBack = callBack;
    }

    public void scheduleRequest(long delay) {
        Jarvis.newScheduledThreadPool("dfp-xid", 1).schedule(new Runnable() {
            @Override
            public void run() {
                request(0L);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    public void request(long delay) {
        SyncStoreManager store = mManager.getIdStore();
        String cached = store.getXid().id;
        if (!TextUtils.isEmpty(cached)) {
            success(cached, Code.MSG_GET_XID_FROM_CACHE);
            return;
        }
        String host = System.getProperty("youxuan.api.host");
        HashMap<String, String> header = new HashMap<>();
        header.put("dfpid", MTGuard.DfpId);
        MResponse response = TextUtils.isEmpty(host) ? null : NetWorkUtils.getM(host + PATH, header, true);
        if (response == null) {
            failed(Code.EXCEPTION_REQUEST_ERROE, Code.MSG_REQUEST_ERROR);
            return;
        }
        try {
            String xid = new JSONObject(new String(response.data, StandardCharsets.UTF_8)).getJSONObject("data").getString("xid");
            if (response.code != 200 || TextUtils.isEmpty(xid)) {
                throw new IllegalStateException("no xid");
            }
            store.setXid(xid);
            success(xid, Code.MSG_GET_XID_FROM_SERVER);
        } catch (Exception e) {
            failed(Code.EXCEPTION_RESPONSE_ERROE, Code.MSG_RESPONSE_ERROR);
        }
    }

    private void success(String xid, String msg) {
        if (mCallBack != null) {
            mCallBack.onSuccess(xid, msg);
        }
    }

    private void failed(int code, String msg) {
        if (mCallBack != null) {
            mCallBack.onFailed(code, msg);
        }
    }
}
