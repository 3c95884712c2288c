package com.meituan.android.yoda.interfaces;

import android.content.Intent;

import com.meituan.android.yoda.retrofit.Error;

/**
 * A page that takes its host's back presses and activity results, and opens its own web pages.
 */
public interface VerifyPageListener {
    boolean isRetryError(String requestCode, Error error);

    void openWebPage(String url);

    void refresh();

    void onVerifyEnd(String requestCode);

    /** Whether the page took the back press itself. */
    boolean handleBackPressed();

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
