package com.meituan.msi.api;

import android.content.Intent;

import com.meituan.msi.bean.MsiContext;

/** An API class that started an activity for a result and answers its call when the result comes back. */
public interface ActivityResultHandler {
    void onActivityResult(int resultCode, Intent data, MsiContext context);
}
