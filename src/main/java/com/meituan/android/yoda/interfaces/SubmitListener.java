package com.meituan.android.yoda.interfaces;

public interface SubmitListener {
    void onSubmit();
}
