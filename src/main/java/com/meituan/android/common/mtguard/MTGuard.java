package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter;
import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapterImpl;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/** The guard's state and its one adapter, made and initialised on first use. */
public class MTGuard {
    /** The native side is there: here it is the NBridge stand-in, always present. */
    public static volatile boolean isLoaded = true;
    public static volatile boolean initSuccess;
    public static volatile String DfpId = "";
    public static final AtomicBoolean isDaemon = new AtomicBoolean(false);

    private static MTGAdapter sAdapter;

    public static synchronized MTGAdapter adapter(Context context) {
        if (sAdapter == null || sAdapter.mContext != context.getApplicationContext()) {
            initSuccess = false;
            sAdapter = new MTGAdapterImpl(context, MTGConfigs.getMtgVN(), appKey(context), "", "");
            sAdapter.onInit();
        }
        return sAdapter;
    }

    /** The app's key: a UUID of its package name. */
    private static String appKey(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
    }

    /** Whether the guard runs in a verified app: initialised and the package signed. */
    public static boolean verify() {
        return initSuccess && sAdapter != null && sAdapter.pkgSig();
    }

    public static boolean isProxy() {
        Context context = NBridge.getAppContext();
        return context != null && adapter(context).proxy();
    }
}
