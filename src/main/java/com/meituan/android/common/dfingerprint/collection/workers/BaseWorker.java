package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;

import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

/** What every collector holds: the context, its manager and the error report. */
public class BaseWorker {
    public static final String EMPTY_STRING = "";

    protected Context mContext;
    protected IDFPManager mManager;

    public BaseWorker(Context context) {
        mContext = context;
    }

    public BaseWorker(IDFPManager manager) {
        this(manager.getContext());
        mManager = manager;
    }

    protected void report(Throwable e) {
        DFPLog.error(e);
    }
}
