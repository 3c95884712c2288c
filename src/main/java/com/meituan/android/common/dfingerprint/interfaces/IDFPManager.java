package com.meituan.android.common.dfingerprint.interfaces;

import android.content.Context;

/** What the fingerprint collectors need of their manager. */
public interface IDFPManager {
    Context getContext();
}
