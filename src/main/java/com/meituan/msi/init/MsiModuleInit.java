package com.meituan.msi.init;

import android.content.Context;

/** An app part that starts MSI: run once from the app's start. */
public interface MsiModuleInit {
    void a(Context context);
}
