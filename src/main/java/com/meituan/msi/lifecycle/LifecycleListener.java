package com.meituan.msi.lifecycle;

/** An API class told of its container's lifecycle. */
public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}
