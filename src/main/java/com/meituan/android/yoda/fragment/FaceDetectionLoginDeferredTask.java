package com.meituan.android.yoda.fragment;

/**
 * Runs the retry after the dialog's click has been handled.
 */
final class FaceDetectionLoginDeferredTask implements Runnable {

    private final FaceDetectionLoginFragmentClosure3 closure;

    FaceDetectionLoginDeferredTask(FaceDetectionLoginFragmentClosure3 closure) {
        this.closure = closure;
    }

    @Override
    public void run() {
        FaceDetectionLoginFragmentClosure3.dismissAndRetry(closure, null);
    }
}
